/*
 * Shows one category as a list of subcategory titles beside a grid of channels for the selected
 * title, filled page by page. Requests go out through ActionsCreator and results come back as
 * event-bus events, so the store and bus are registered in onCreate and unregistered in onDestroy.
 * The titles success event fills the list and asks for page one of position 0. Title clicks,
 * pull-to-refresh and scrolling to the grid's end request pages for curPos. curpage, isMoreLoad
 * and flag are shared by the requesters and the handlers that decide whether to replace or append
 * grid data.
 */
package com.pingan.mifi.music;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.adapter.SubChannelContentAdapter;
import com.pingan.mifi.music.adapter.SubChannelTitleAdapter;
import com.pingan.mifi.music.model.Channel;
import com.pingan.mifi.music.model.SubCategoryChannelModel;
import com.pingan.mifi.music.model.SubCategoryModel;
import com.pingan.mifi.music.stores.SubcategoryStore;
import com.pingan.mifi.utils.ToastShortTime;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 二级频道界面
 */
@Instrumented
public class SubChannelActivity extends MyBaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {


    /**
     * These fields are assigned by the generated binder and set back to null by its unbind.
     */
    @Bind(R.id.gv_subchannel_contents)
    GridView mGvSubchannelContents;
    @Bind(R.id.lv_subchannel_titles)
    ListView mLvSubchannelTitles;
    @Bind(R.id.srl_refreshlayout)
    SwipeRefreshLayout mGvRefresh;
    @Bind(R.id.ll_subchannel)
    LinearLayout mLlSubchannel;

    @Bind(R.id.tv_empty_tip)
    TextView emptyTip;
    //内容列表Adapter
    private SubChannelContentAdapter mContentAdapter;
    private SubChannelTitleAdapter mTitleAdapter;
    //左侧列表当前选中位置
    private int curPos;
    private SubcategoryStore mSubcategoryStore;
    //二级频道的id
    private String categoryId;
    //是否是上拉刷新
    private boolean isMoreLoad = false;
    //上拉加载更多当前页
    private int curpage;
    //态锁
    private boolean flag = false;
    /**
     * Sent with each channel-list request; read once in onCreate.
     */
    private String userId;
    /**
     * Last channel-list response; only its data list is copied into subCategorieContents.
     */
    private SubCategoryChannelModel sccm;
    /**
     * Latest subcategory response, null until the first success event; its data list is indexed by
     * title position to get the id sent with each channel request.
     */
    private SubCategoryModel scm;
    //gridview的数据集合
    private List<Channel> subCategorieContents = new ArrayList<>();
    //列表的titles集合
    private List<SubCategoryModel.SubCategory> subCategorieTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subchannel);
        initregist();
        userId = AppStore.getInstance().getFastUserId();
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("categoryId");
        String categoryName = intent.getStringExtra("categoryName");
        setTitleString(categoryName);
        mGvRefresh.setOnRefreshListener(this);
        //设置下来刷新的圈圈开始位置和结束位置
        mGvRefresh.setProgressViewOffset(false, 0, 52);
        // The spinner is shown before the first request; the channel-list handlers and the early
        // return in showSubCategoryChannelView turn it off again.
        mGvRefresh.setRefreshing(true);
        ActionsCreator.getInstance().getSubcatgory(this, categoryId);
        // Both adapters are built over the list fields themselves, so the handlers below update
        // the screen by mutating those lists and calling notifyDataSetChanged.
        mTitleAdapter = new SubChannelTitleAdapter(this, subCategorieTitles);
        mLvSubchannelTitles.setAdapter(mTitleAdapter);
        //内容列表Adapter
        mContentAdapter = new SubChannelContentAdapter(this, subCategorieContents);
        mGvSubchannelContents.setAdapter(mContentAdapter);
        mGvSubchannelContents.setOnScrollListener(this);
        view_common_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SubChannelActivity.class);
                // The tap retries only while the error view shows this exact message, which both
                // error handlers set; the retry always refetches the subcategory titles, not just
                // the channel page.
                if ("网络不给力,点击屏幕重试".equals(tv_error.getText().toString())) {
                    showSubcategoryView(categoryId);
                }
            }
        });
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }


    /**
     * Runs before any request is sent, so the store and this activity's bus subscriptions are in
     * place when result events arrive.
     */
    private void initregist() {
        mSubcategoryStore = SubcategoryStore.getInstance();
        mSubcategoryStore.register();
        registerBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes initregist so the store and bus stop delivering events to a destroyed activity.
        mSubcategoryStore.unregister();
        unregisterBus(this);
    }

    @OnItemClick(R.id.lv_subchannel_titles)
    public void onItemClick(int pos) {
        // Switching titles starts over: the highlight moves to pos, the grid returns to the top,
        // and page 1 replaces the grid contents because isMoreLoad is false.
        mTitleAdapter.updateData(pos);
        curPos = pos;
        mGvSubchannelContents.setSelection(0);
        mGvRefresh.setProgressViewOffset(false, 0, 52);
        mGvRefresh.setRefreshing(true);
        isMoreLoad = false;
        curpage = 1;
        showSubCategoryChannelView(curPos, curpage);
    }

    @OnItemClick(R.id.gv_subchannel_contents)
    public void onGvItemClick(int pos) {

        Channel channel = subCategorieContents.get(pos);
        //跳转到相应专辑列表界面
        MusicEntranceUtils.enterMusicAlbumActivity(this, channel.source, channel.sourcevalue);
    }

    /**
     * 请求初始化Lv
     *
     * @param categoryId 二级频道categoryId
     */
    private void showSubcategoryView(String categoryId) {

        ActionsCreator.getInstance().getSubcatgory(this, categoryId);

    }

    /**
     * 请求二级频道下的频道列表
     *
     * @param pos
     * @param curpage
     */
    private void showSubCategoryChannelView(int pos, int curpage) {
        //二级频道尚未加载或该位置不存在时不请求
        if (scm == null || scm.data == null || pos >= scm.data.size()) {
            // No response event will arrive for a skipped request, so the spinner the caller
            // turned on is stopped here.
            mGvRefresh.setRefreshing(false);
            return;
        }

        // The page number is sent as a string and the page size is fixed at "20"; the subcategory
        // id comes from scm at pos, e.g. pos 2 sends the third title's id.
        ActionsCreator.getInstance().getSubCategoryChannel(this, userId, categoryId, scm.data.get(pos).id, "" + curpage, "20");
    }


    /**
     * 获取频道列表成功
     *
     * @param event 频道列表
     */
    @Subscribe
    public void onSubcategorySuccessEvent(SubcategoryStore.SubcategorySuccessEvent event) {
        hideError();
        scm = event.getSubcategoryModel();
        // An empty title list leaves the previous titles in place, and the channel request below
        // then returns early because position 0 does not exist.
        if (scm != null && scm.data.size() > 0) {
            subCategorieTitles.clear();
            subCategorieTitles.addAll(scm.data);
            mTitleAdapter.notifyDataSetChanged();
        }

        curpage = 1;
        isMoreLoad = false;
        // Loads position 0 after the titles arrive, whatever curPos holds.
        showSubCategoryChannelView(0, curpage);
    }

    @Subscribe
    public void onSubcategoryErrorEvent(SubcategoryStore.SubcategoryErrorEvent event) {

        showError("网络不给力,点击屏幕重试");

    }

    /**
     * 获取二级频道下的频道列表
     *
     * @param event
     */
    @Subscribe
    public void onSubCategoryChannelSuccessEvent(SubcategoryStore.SubCategoryChannelSuccessEvent event) {

        hideError();
        emptyTip.setVisibility(View.GONE);
        sccm = event.getubCategoryChannelModel();
        // With isMoreLoad false the grid is replaced, otherwise the page is appended; an empty
        // data list changes nothing but still stops the spinner and reopens paging.
        if (sccm != null && sccm.data.size() > 0) {
            if (!isMoreLoad) {
                subCategorieContents.clear();
            }
            subCategorieContents.addAll(sccm.data);
            mContentAdapter.notifyDataSetChanged();
        }
        mGvRefresh.setRefreshing(false);
        //放开态锁
        flag = true;
    }

    /**
     * 获取二级频道下的频道列表空数据
     *
     * @param event
     */
    @Subscribe
    public void onSubCategoryChannelEmtpyEvent(SubcategoryStore.SubCategoryChannelEmtpyEvent event) {
        // Only an empty first page clears the grid and shows the empty tip; an empty later page
        // keeps what is already shown.
        if (curpage == 1) {
            subCategorieContents.clear();
            mContentAdapter.notifyDataSetChanged();
            emptyTip.setVisibility(View.VISIBLE);
        }
        mGvRefresh.setRefreshing(false);
        // Steps the page back so the next scroll to the end asks for the same page again, e.g. an
        // empty page 3 leaves curpage at 2 and the next attempt requests 3.
        curpage--;
        //放开态锁
        flag = true;
        ToastShortTime.show(MyBaseApplication.sAppContext, "没有更多的内容了");
    }

    /**
     * 获取二级频道下的频道列表失败
     *
     * @param event
     */
    @Subscribe
    public void onSubCategoryChannelErrorEvent(SubcategoryStore.SubCategoryChannelErrorEvent event) {
        // Sets the same message the error view's tap handler checks for, so tapping it refetches
        // the titles.
        showError("网络不给力,点击屏幕重试");
        ToastShortTime.show(MyBaseApplication.sAppContext, "网络出问题了");
        mGvRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        curpage = 1;
        isMoreLoad = false;
        showSubCategoryChannelView(curPos, curpage);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Fling and touch scrolling do nothing; only the idle state can trigger paging.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Loads the next page only when no request is pending (flag), the grid has at
                // least two items, the last item is visible and its bottom meets the grid's
                // bottom; e.g. 20 items with item 19 flush at the bottom turns curpage 1 into 2
                // and appends.
                if (flag && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getCount() - 1 > 0 && view.getLastVisiblePosition() == view.getCount() - 1 && view.getBottom() == view.getChildAt(view.getChildCount() - 1).getBottom()) {
                    curpage++;
                    isMoreLoad = true;
                    //锁上态锁
                    flag = false;
                    showSubCategoryChannelView(curPos, curpage);
                }
                break;

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The tracing agent's pause and resume hooks run before the base class, and its start and
        // resume end markers after it.
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        // Stop tracing runs after the base onStop, just as finish records the activity after
        // super.finish.
        super.onStop();
        ActivityInfo.stopActivity();
    }

}
