/*
 * Shows the user's subscribed channels in a swipe list, kept current through
 * CollectChannelListStore and an event bus. onCreate registers the store and this subscriber, then
 * requests the list. The success event refills the list shared with the adapter, while the error
 * and empty events show the error view instead. Deleting a swiped row sends a "cancel" request,
 * and its success event, like a collect success, triggers a new list request. Tapping a row opens
 * that channel's album screen, and tapping the error view retries after a network failure.
 */
package com.pingan.mifi.music;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.adapter.MysubscribeAdapter;
import com.pingan.mifi.music.model.Channel;
import com.pingan.mifi.music.stores.CollectChannelListStore;
import com.pingan.mifi.utils.DpToPxUtils;
import com.pingan.mifi.utils.ToastShortTime;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the error view and the menu listener for the swipe list, and
 * keeps the userId read in onCreate for every request.
 */
@Instrumented
public class MySubscribeActivity extends MyBaseActivity implements View.OnClickListener,SwipeMenuListView.OnMenuItemClickListener {

    /**
     * Package-visible so MySubscribeActivity$$ViewBinder can assign the list when the layout is
     * bound.
     */
    @Bind(R.id.smlv_mysubscribe)
    SwipeMenuListView mSmlvMysubscribe;
    private MysubscribeAdapter mAdapter;
    /**
     * Row data shared by the adapter and the click handlers; it is refreshed in place so row
     * positions index it directly.
     */
    private List<Channel> mDatas = new ArrayList<>();
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysubscribe);
        setTitleString("我的订阅");

        //在MySubscribeActivity中注册CollectChannelListStore
        CollectChannelListStore.getInstance().register();
        //注册订阅者
        registerBus(this);

        // The list request below goes out after the store and subscriber are registered, because
        // its result arrives only through the @Subscribe handlers.
        userId = AppStore.getInstance().getFastUserId();
        //请求收藏频道列表接口
        ActionsCreator.getInstance().getCollectChannelList(this, userId);
        mAdapter = new MysubscribeAdapter(this, mDatas);
        mSmlvMysubscribe.setAdapter(mAdapter);

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        MyBaseApplication.sAppContext);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF0, 0x30,
                        0x30)));
                // The menu width is 64 dp converted to pixels. Because the menu has a single item,
                // the index in onMenuItemClick is always 0 and goes unchecked.
                deleteItem.setWidth(DpToPxUtils.dip2px(MySubscribeActivity.this, 64));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(getResources().getColor(R.color.common_text_white));
                menu.addMenuItem(deleteItem);
            }
        };
        mSmlvMysubscribe.setMenuCreator(creator);

        mSmlvMysubscribe.setOnMenuItemClickListener(this);

        view_common_error.setOnClickListener(this);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // For the swiped row, sends a "cancel" request with its sourcevalue, title and source;
        // returning false lets SwipeMenuListView close the menu.
        Channel channel = mDatas.get(position);
        ActionsCreator.getInstance().getCollectChannel(this,userId,channel.sourcevalue,channel.title,channel.source,"cancel");
        return false;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // Retries only when the error view shows the network-failure text from
        // onCollectChannelListErrorEvent; with the empty-list text a tap has no effect.
        if ("网络不给力,点击屏幕重试".equals(tv_error.getText().toString())) {
            ActionsCreator.getInstance().getCollectChannelList(this, userId);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate's store and bus registration so list events stop reaching the destroyed
        // activity.
        super.onDestroy();
        //在MySubscribeActivity中取消注册CollectChannelListStore
        CollectChannelListStore.getInstance().unregister();
        //取消注册订阅者
        unregisterBus(this);
    }

    @OnItemClick(R.id.smlv_mysubscribe)
    public void onItemClick(int position) {
        // Opens the album screen using the tapped channel's source and sourcevalue.
        Channel channel = mDatas.get(position);
        MusicEntranceUtils.enterMusicAlbumActivity(this, channel.source, channel.sourcevalue);
    }

    /**
     * 收藏频道列表接口请求成功
     */
    @Subscribe
    public void onCollectChannelListSuccessEvent(CollectChannelListStore.CollectChannelListSuccessEvent event) {
        // Hiding the error view first lets a successful retry reveal the list. All rows are then
        // replaced with the server's channel list and redrawn.
        hideError();
        mDatas.clear();
        mDatas.addAll(event.getCollectChannelListModel().channel);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 取消收藏频道成功，重新刷新一下收藏频道列表
     */
    @Subscribe
    public void onCollectChannelSuccessEvent(CollectChannelListStore.CancelChannelSuccessEvent event) {
        //重新刷新一下列表
        ActionsCreator.getInstance().getCollectChannelList(this, userId);
    }

    /**
     * 收藏频道成功，重新刷新一下收藏频道列表
     */
    @Subscribe
    public void onCollectChannelSuccessEvent(CollectChannelListStore.CollectChannelSuccessEvent event) {
        //重新刷新一下列表
        ActionsCreator.getInstance().getCollectChannelList(this, userId);
    }

    /**
     * 收藏频道列表接口请求失败(网络问题)
     */
    @Subscribe
    public void onCollectChannelListErrorEvent(CollectChannelListStore.CollectChannelListErrorEvent event) {
        // Must match the text onClick checks, or taps would stop retrying.
        showError("网络不给力,点击屏幕重试");
        ToastShortTime.show(MyBaseApplication.sAppContext, "网络出问题了");
    }

    /**
     * 收藏频道列表接口请求为空
     */
    @Subscribe
    public void onCollectChannelListEmptyEvent(CollectChannelListStore.CollectChannelListEmptyEvent event) {
        // Differs from the retry text, so a tap on this message does not reload.
        showError("暂未订阅任何专辑");
    }

    @Override
    public void finish() {
        super.finish();
        // The finish trace is recorded after super.finish.
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause trace comes before super, while resume and start are each bracketed by a begin
        // and an end trace.
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(),this.getClass().getName());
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
        super.onStop();
        // The stop trace comes after super.onStop.
        ActivityInfo.stopActivity();
    }
}
