/*
 * Builds a two-tab results page, one tab for albums and one for programs, for the text currently
 * in SearchActivity's search box. The trimmed keyword goes into one Bundle that both child
 * fragments receive as arguments and read as "keyword". The pager adapter pairs fragments with
 * titles by index, and the tab strip takes its tabs from the pager.
 */
package com.pingan.mifi.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.music.adapter.SearchTabVpAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsFragment extends MyBaseFragment{

    @Bind(R.id.tl_indicator)
    TabLayout tlIndicator;
    @Bind(R.id.vp_sub)
    ViewPager vpSub;

    private List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_results, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Title order must match the fragment order below: index 0 is the album list and index 1
        // is the program list.
        titles.add("专辑");
        titles.add("节目");

        // The cast requires the host activity to be SearchActivity and fails for any other host.
        EditText et_search = ((SearchActivity) getActivity()).et_search;
        String keywords = et_search.getText().toString().trim();

        Bundle bundle = new Bundle();
        bundle.putString("keyword",keywords);
        SearchAlbumListFragment searchAlbumListFragment = new SearchAlbumListFragment();
        searchAlbumListFragment.setArguments(bundle);
        SearchProgramListFragment searchProgramListFragment = new SearchProgramListFragment();
        searchProgramListFragment.setArguments(bundle);
        fragments.add(searchAlbumListFragment);
        fragments.add(searchProgramListFragment);
        // The child fragment manager makes the two pages belong to this fragment rather than to
        // the activity.
        vpSub.setAdapter(new SearchTabVpAdapter(getChildFragmentManager(), fragments, titles));
        tlIndicator.setupWithViewPager(vpSub);
    }

}
