/*
 * Pages channel search results for the string passed as the "keyword" argument into a RecyclerView
 * with load-more. Requests go out through ActionsCreator and their outcome returns on the event
 * bus as success, error or end events from SearchAlbumListStore. Requests are sent only from
 * onLoadMoreRequested and from a tap on the error frame, and curpage holds the next page to ask
 * for. isFirst, isRefresh and isMoreLoad decide whether data is replaced or appended and whether
 * the error frame retries.
 */
package com.pingan.mifi.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.adapter.SearchChannelResultAdapter;
import com.pingan.mifi.music.model.SearchModel;
import com.pingan.mifi.music.stores.SearchAlbumListStore;
import com.pingan.mifi.utils.ToastShortTime;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchAlbumListFragment extends MyBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rvlv_content)
    RecyclerView lvContent;
    @Bind(R.id.tv_error_common)
    TextView tvErrorMessage;
    @Bind(R.id.fl_search_album_error)
    FrameLayout flSearchAlbum;

    private String keywords;
    private SearchChannelResultAdapter adapter;
    private View notLoadingView;
    private boolean isRefresh;
    /**
     * Each send uses this value and then increments it, so after pages 1 and 2 it holds 3.
     */
    private int curpage = 1;
    List<SearchModel.SearchChannelInfo.ChannelUnit> channelInfos = new ArrayList<SearchModel.SearchChannelInfo.ChannelUnit>();
    private boolean isMoreLoad = false;
    private SearchAlbumListStore searchStroe;
    /**
     * Stays true until the first success, so an end event before any data means the search found
     * nothing.
     */
    private boolean isFirst = true;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_album_list, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRegist();
        // The fragment must be created with a "keyword" string argument before its view is made.
        keywords = getArguments().getString("keyword");
        curpage = 1;
        flSearchAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SearchAlbumListFragment.class);
                // Retry works only after a network error; after an empty result isRefresh is false
                // and taps do nothing. A retry reloads page 1 and leaves curpage at 2.
                if (isRefresh) {
                    channelInfos.clear();
                    adapter.notifyDataSetChanged();
                    curpage = 1;
                    showMusicSearch(curpage);
                    curpage++;
                }

            }
        });
        adapter = new SearchChannelResultAdapter(channelInfos, keywords);
        adapter.openLoadAnimation();
        adapter.openLoadMore(0);
        lvContent.setLayoutManager(new LinearLayoutManager(mContext));
        lvContent.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);

        lvContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchModel.SearchChannelInfo.ChannelUnit channelUnit = channelInfos.get(position);
                // Opens the channel's album with source "QtChannel" and the channel id as a
                // string.
                MusicEntranceUtils.enterMusicAlbumActivity(mContext, "QtChannel", channelUnit.id + "");
            }
        });


    }

    private void initRegist() {
        searchStroe = SearchAlbumListStore.getInstance();
        searchStroe.register();
        registerBus(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        searchStroe.unregister();
        unregisterBus(this);
    }


    @Override
    public void onLoadMoreRequested() {

        // The flag stays true from here on, so each later success event appends its docs.
        isMoreLoad = true;
        showMusicSearch(curpage);
        curpage++;

    }

    private void showMusicSearch(int curpage) {
        // The host activity must be a MyBaseActivity because of the cast; "20" and "channel" are
        // fixed arguments.
        ActionsCreator.getInstance().getSearch((MyBaseActivity) (getActivity()), keywords, curpage + "", "20", "channel");
    }

    @Subscribe
    public void onSearchSuccessEvent(SearchAlbumListStore.SearchSuccessEvent event) {
        isFirst = false;
        lvContent.setVisibility(View.VISIBLE);
        flSearchAlbum.setVisibility(View.GONE);
        SearchModel searchModel = event.getSearchModel();
        if (!isMoreLoad) {
            adapter.setNewData(searchModel.channel.docs);
        } else {
            adapter.addData(searchModel.channel.docs);
        }
        lvContent.smoothScrollBy(0, 0);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onSearchErrorEvent(SearchAlbumListStore.SearchErrorEvent event) {
        isRefresh = true;
        lvContent.setVisibility(View.GONE);
        tvErrorMessage.setText("网络不给力,点击屏幕重试");
        flSearchAlbum.setVisibility(View.VISIBLE);
        ToastShortTime.show(MyBaseApplication.sAppContext,"网络出问题了");
    }

    @Subscribe
    public void onSearchEndEvent(SearchAlbumListStore.SearchEndEvent event) {
        // No page has arrived, so the end event shows the empty-result message and offers no
        // retry.
        if (isFirst) {
            isRefresh = false;
            lvContent.setVisibility(View.GONE);
            tvErrorMessage.setText("搜索内容为空");
            flSearchAlbum.setVisibility(View.VISIBLE);
        } else {
            adapter.loadComplete();
            // The footer is inflated once and the same view is reused on later end events.
            if (notLoadingView == null) {
                notLoadingView = View.inflate(mContext, R.layout.foot_load_end, null);
            }
            adapter.addFooterView(notLoadingView);
        }

    }

}
