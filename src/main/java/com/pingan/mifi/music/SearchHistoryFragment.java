/*
 * Shows saved search keywords in a list, narrows them as the user types, and lets the user clear
 * them or pick one to search again. mStrings is the list shared with the adapter. onCreate fills
 * it from RecordDao, and search and the clear button refill it in place and then notify the
 * adapter. Picking a row writes its text into SearchActivity's search box and asks that activity
 * to show results, so the fragment must be hosted by SearchActivity.
 */
package com.pingan.mifi.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.music.adapter.SearchHistroyAdapter;
import com.pingan.mifi.music.dbmanger.RecordDao;
import com.pingan.mifi.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends MyBaseFragment {
    
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.listView)
    NoScrollListView listView;
    @Bind(R.id.tv_clear)
    TextView tvClear;

    private SearchHistroyAdapter mAdapter;
    private boolean isFirstIn = true;     //如果是第一次进入，首先去数据库拿数据

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirstIn) {
            mStrings.clear();
            // The same empty-keyword query is used again after clearing, so the initial list and
            // the post-clear list come from one source.
            mStrings.addAll(RecordDao.getInstance(MyBaseApplication.sAppContext).queryData(""));
            isFirstIn = false;
        }
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_history, container, false);
    }

    /**
     * A field initializer runs at construction, before onCreate, so the list already exists when
     * onCreate fills it, even though it is declared further down.
     */
    List<String> mStrings = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every later refresh calls clear and addAll on mStrings and then notifies this adapter;
        // no new adapter is ever created.
        mAdapter = new SearchHistroyAdapter(MyBaseApplication.sAppContext, mStrings);
        listView.setAdapter(mAdapter);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SearchHistoryFragment.class);
                // Records are deleted first and then re-read, so the list shows what the store
                // still holds after the deletion rather than assuming it is empty.
                RecordDao.getInstance(MyBaseApplication.sAppContext).deleteData();
                mStrings.clear();
                mStrings.addAll(RecordDao.getInstance(MyBaseApplication.sAppContext).queryData(""));
                mAdapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, SearchHistoryFragment.class);
                // The keyword is read from the tapped row's text view, not taken from mStrings by
                // position.
                TextView textView = (TextView) view.findViewById(R.id.tv_search_histroy_text);
                String keyword = textView.getText().toString();
                EditText et_search = ((SearchActivity) getActivity()).et_search;
                et_search.setText(keyword);
                // The cursor goes after the inserted text: for the keyword "jazz" the selection is
                // 4.
                et_search.setSelection(keyword.length());
                ((SearchActivity) getActivity()).enterSearchResult();
            }
        });
    }

    /**
     * Replaces the list with RecordDao matches for keyword. mAdapter is created in onViewCreated,
     * so this must not run before the view exists.
     */
    public void search(String keyword) {
        /*
        * 当查询到联想词的时候，更新listview
        * */
        mStrings.clear();
        mStrings.addAll(RecordDao.getInstance(MyBaseApplication.sAppContext).queryData(keyword));
        mAdapter.notifyDataSetChanged();

    }
}
