/*
 * Lists program search results for the keyword given in its arguments, twenty per page, and opens
 * a program when its row is tapped. Requests go out through ActionsCreator. Results come back as
 * EventBus events from SearchProgramListStore, which is registered in onViewCreated and
 * unregistered in onDestroy. The handlers switch between the list and an error frame, and they
 * either replace or append adapter data depending on isMoreLoad. A tapped row fetches program
 * details, and the success event opens the album screen using the stored parent_id.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.adapter.SearchProgramResultAdapter;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.music.model.SearchModel;
import com.pingan.mifi.music.stores.SearchProgramListStore;
import com.pingan.mifi.utils.ToastShortTime;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchProgramListFragment extends MyBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rvlv_content)
    RecyclerView lvContent;
    @Bind(R.id.fl_search_album_error)
    FrameLayout flSearchError;
    @Bind(R.id.tv_error_common)
    TextView tvErrorMessage;

    private SearchProgramListStore searchStore;
    private boolean isRefresh;
    private SearchProgramResultAdapter adapter;
    /**
     * This is the next page to request. Each request sends curPage and then increments it, so
     * after page 1 is requested it holds 2.
     */
    private int curPage = 1;              //这个字段应该在请求查询接口的时候，有传递页数过去
    List<SearchModel.SearchProgramInfo.ProgramUnit> searchProgramInfos = new ArrayList<>();
    /**
     * onSearchSuccessEvent reads this flag to choose setNewData or addData, and
     * onLoadMoreRequested sets it.
     */
    private boolean isMoreLoad = false;   //区分是加载还是加载更多
    private View notLoadingView;
    private String keywords;
    private String userId;
    private long parent_id;


    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_album_list,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRegister();
        // The "keyword" argument is put there by SearchResultsFragment. If the fragment has no
        // arguments Bundle, this call throws a NullPointerException.
        keywords = getArguments().getString("keyword");
        userId = AppStore.getInstance().getFastUserId();
        adapter = new SearchProgramResultAdapter(searchProgramInfos,keywords);
        adapter.openLoadAnimation();//第一次加载的时候，添加动画
        adapter.openLoadMore(0);//设置需要预先加载多少条的时候，加载更多的接口(Request to load more).
        lvContent.setLayoutManager(new LinearLayoutManager(mContext));
        lvContent.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        lvContent.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {

                SearchModel.SearchProgramInfo.ProgramUnit item = searchProgramInfos.get(position);
                // The row's parent_id is kept because the program details arrive later in
                // onMusicProgramSuccessEvent, which passes it on. Both ids are sent as strings.
                parent_id = item.parent_id;
                showMusicProgram(""+item.parent_id,""+item.id);

            }
        });
    }

    private void initRegister() {
        searchStore = SearchProgramListStore.getInstance();
        searchStore.register();
        registerBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        searchStore.unregister();
        unregisterBus(this);
    }

    @OnClick(R.id.fl_search_album_error)
    public void onError(){
        //只有请求出现状况的时候才能点击
        if(isRefresh) {
            // The reload starts from page 1 with the list emptied, and then curPage becomes 2,
            // matching the load-more flow.
            curPage = 1;
            searchProgramInfos.clear();
            adapter.notifyDataSetChanged();
            showMusicSearch(curPage);   //显示加载出错之后，点击控件，继续请求数据
            curPage++;
        }
    }
    @Override
    public void onLoadMoreRequested() {
        isMoreLoad = true;
        showMusicSearch(curPage);
        curPage++;
    }

    private void showMusicSearch(int curPage) {
        // The page number goes out as a string, with page size "20" and the result type "program".
        ActionsCreator.getInstance().getSearch((MyBaseActivity) getActivity(), keywords, curPage+"","20","program");
    }

    private void showMusicProgram(String sourceValue,String programId) {
        ActionsCreator.getInstance().getMusicProgram((MyBaseActivity) getActivity(), userId, "QtChannel", sourceValue, "QtProgram",programId);
    }
    /**
     * This stays true until the first success event. onSearchEndEvent uses it to tell "no results
     * at all" apart from "no more pages".
     */
    private boolean isFirst = true;
    @Subscribe
    public void onSearchSuccessEvent(final SearchProgramListStore.SearchSuccessEvent event) {
        isFirst = false;
        lvContent.setVisibility(View.VISIBLE);
        flSearchError.setVisibility(View.GONE);
        SearchModel searchModel = event.getSearchModel();
        if(!isMoreLoad) {
            adapter.setNewData(searchModel.program.docs);
        }else {
            adapter.addData(searchModel.program.docs);
        }
        lvContent.smoothScrollBy(0, 0);
        adapter.notifyDataSetChanged();
    }
    @Subscribe
    public void onSearchEndEvent(final SearchProgramListStore.SearchEndEvent event) {
        //说明刚开始就没有数据
        if(isFirst){
            isRefresh = false;
            lvContent.setVisibility(View.GONE);
            tvErrorMessage.setText("搜索内容为空");
            flSearchError.setVisibility(View.VISIBLE);
        }else {
            // Results are already on screen, so the load-more state is ended and a "no more"
            // footer is appended. notLoadingView is inflated only once and then reused.
            adapter.loadComplete();
            if(notLoadingView == null) {
                notLoadingView = View.inflate(mContext, R.layout.foot_load_end, null);
            }
            adapter.addFooterView(notLoadingView);
        }
    }
    @Subscribe
    public void onSearchErrorEvent(final SearchProgramListStore.SearchErrorEvent event) {
        // This marks the error as retryable, so a tap on the error frame runs the reload in
        // onError.
        isRefresh = true;
        lvContent.setVisibility(View.GONE);
        tvErrorMessage.setText("网络不给力,点击屏幕重试");
        flSearchError.setVisibility(View.VISIBLE);
        ToastShortTime.show(MyBaseApplication.sAppContext,"网络出问题了");
    }

    @Subscribe
    public void onMusicProgramSuccessEvent(final SearchProgramListStore.MusicProgramSuccessEvent event) {
        Programinfo item = event.getMusicProgramModel().program;
        // parent_id is the value stored by the most recent row tap, passed on as a string.
        MusicEntranceUtils.enterMusicAlbumForSearchActivity(mContext,item,""+parent_id);
    }

    @Subscribe
    public void onMusicProgramErrorEvent(final SearchProgramListStore.MusicProgramErrorEvent event) {
        ToastUtils.show(mContext,"网络异常");
    }
}
