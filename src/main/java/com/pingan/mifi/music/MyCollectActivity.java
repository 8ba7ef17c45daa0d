/*
 * Shows the user's collected programs in a swipe list and keeps it in step with the server through
 * a store and an event bus. onCreate registers CollectProgramListStore and this subscriber, then
 * asks ActionsCreator for the list. The result comes back as one of the @Subscribe events, which
 * refill the shared list, show a network error, or show an empty message. Deleting a swiped row
 * sends a cancel request; its success event triggers a fresh list request and records the removed
 * program id. Tapping the error view retries only after a network failure, and the lifecycle
 * overrides wrap each stage in ActivityInfo traces.
 */
package com.pingan.mifi.music;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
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
import com.pingan.mifi.music.adapter.MyCollectAdapter;
import com.pingan.mifi.music.model.CollectProgramListModel;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.music.model.UserSelectInfo;
import com.pingan.mifi.music.stores.CollectProgramListStore;
import com.pingan.mifi.music.utils.UserSelectInfoUtils;
import com.pingan.mifi.utils.DpToPxUtils;
import com.pingan.mifi.utils.ToastShortTime;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏
 */
@Instrumented
public class MyCollectActivity extends MyBaseActivity implements View.OnClickListener, SwipeMenuListView.OnMenuItemClickListener {

    /**
     * Package-visible so MyCollectActivity$$ViewBinder can assign these views directly when the
     * layout is bound.
     */
    @Bind(R.id.smlv_mycollect)
    SwipeMenuListView mLvMyCollect;
    @Bind(R.id.tv_mycollect)
    TextView tvMycollect;
    private MyCollectAdapter mAdapter;
    /**
     * Row data for both the adapter and the click handlers. It is refreshed in place with clear
     * and addAll, so the reference handed to the adapter and the positions used by onMenuItemClick
     * and lvItemClick stay in step.
     */
    private List<Programinfo> mDatas = new ArrayList<>();
    private String mUserId;
    /**
     * Set only by onMenuItemClick and read by the cancel and collect success handlers, so those
     * handlers report the last swiped program, or 0 if none was swiped.
     */
    private long mProgromID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pairs with endTraceActivity at the end of onCreate to time the whole method.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollect);
        setTitleString("我的收藏");

        //在MyCollectActivity中注册CollectProgramListStore
        CollectProgramListStore.getInstance().register();
        //注册订阅者
        registerBus(this);

        mUserId = AppStore.getInstance().getFastUserId();

        mAdapter = new MyCollectAdapter(this, mDatas);
        mLvMyCollect.setAdapter(mAdapter);

        // The list arrives through the @Subscribe handlers rather than a return value, which is
        // why the store and this subscriber are registered before the request goes out.
        ActionsCreator.getInstance().getCollectProgramList(this, mUserId);

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        MyBaseApplication.sAppContext);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF0, 0x30,
                        0x30)));
                // The delete button is 64 dp wide, converted to pixels for this screen.
                deleteItem.setWidth(DpToPxUtils.dip2px(MyCollectActivity.this, 64));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(getResources().getColor(R.color.common_text_white));
                // The menu holds a single item, so the index passed to onMenuItemClick is always 0
                // and is not checked.
                menu.addMenuItem(deleteItem);
            }
        };
        mLvMyCollect.setMenuCreator(creator);

        mLvMyCollect.setOnMenuItemClickListener(this);

        view_common_error.setOnClickListener(this);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * Swiping row 2 and tapping delete reads mDatas.get(2) and sends a "cancel" request with that
     * program's fields, with its psrcvalue turned into a string. Returning false tells
     * SwipeMenuListView to close the menu after the click.
     */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        Programinfo programinfo = mDatas.get(position);
        // Kept so onCancelProgramSuccessEvent can pass the removed program's id on once the server
        // confirms.
        mProgromID = programinfo.psrcvalue;
        ActionsCreator.getInstance().getCollectProgram(this, mUserId, programinfo.sourcevalue,
                programinfo.source, programinfo.channelpic, programinfo.psrcvalue + "", programinfo.title, programinfo.psrc, "cancel");
        return false;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // A retry happens only when the error view shows the network-failure text set by
        // onCollectProgramListErrorEvent. With the empty-list message a tap does nothing, so the
        // two copies of this string must stay identical.
        if ("网络不给力,点击屏幕重试".equals(tv_error.getText().toString())) {
            ActionsCreator.getInstance().getCollectProgramList(this, mUserId);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the store and bus registration made in onCreate, so the destroyed activity no
        // longer receives list events.
        super.onDestroy();
        //在MyCollectActivity中取消注册CollectProgramListStore
        CollectProgramListStore.getInstance().unregister();
        //取消注册订阅者
        unregisterBus(this);
    }

    @OnItemClick(R.id.smlv_mycollect)//itemClick
    public void lvItemClick(int positon) {
        // The whole list goes to playback, with the tapped row's index as the selection.
        UserSelectInfo userSelectInfo = new UserSelectInfo(positon, mDatas);
        MusicEntranceUtils.enterMusicPlay(this, userSelectInfo);
    }

    @OnClick(R.id.tv_mycollect)
    public void playAll() {
        // With nothing collected the tap is ignored; otherwise playback gets the full list with
        // index 0 as the selection.
        if (mDatas.size() != 0) {
            UserSelectInfo userSelectInfo = new UserSelectInfo(0, mDatas);
            MusicEntranceUtils.enterMusicPlay(this, userSelectInfo);
        }
    }

    /**
     * 获取用户收藏节目列表接口请求成功事件
     */
    @Subscribe
    public void onCollectProgramListSuccessEvent(CollectProgramListStore.CollectProgramListSuccessEvent event) {
        hideError();
        CollectProgramListModel cplm = event.getCollectProgramListModel();
        // The label shows the count; for example, three programs give "全部播放(3)". The rows are then
        // replaced wholesale and the adapter is told to redraw.
        tvMycollect.setText("全部播放(" + cplm.program.size() + ")");
        mDatas.clear();
        mDatas.addAll(cplm.program);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取用户收藏节目列表接口请求失败(网络问题)事件
     */
    @Subscribe
    public void onCollectProgramListErrorEvent(CollectProgramListStore.CollectProgramListErrorEvent event) {
        // This exact text is what onClick compares to decide on a retry.
        showError("网络不给力,点击屏幕重试");
        ToastShortTime.show(MyBaseApplication.sAppContext, "网络出问题了");
    }

    /**
     * 获取用户收藏节目列表接口请求成功(数据为空)事件
     */
    @Subscribe
    public void onCollectProgramListEmptyEvent(CollectProgramListStore.CollectProgramListEmptyEvent event) {
        // This text differs from the network error, so tapping the error view here does not retry.
        showError("暂未收藏任何节目");
    }

    /**
     * 请求取消收藏节目成功
     */
    @Subscribe
    public void onCancelProgramSuccessEvent(CollectProgramListStore.CancelProgramSuccessEvent event) {
        //重新刷新一下列表
        ActionsCreator.getInstance().getCollectProgramList(this, mUserId);
        // false tells UserSelectInfoUtils that the program with mProgromID is no longer collected.
        UserSelectInfoUtils.setCollectActionFromCollectActivity(false, mProgromID);
    }

    /**
     * 请求收藏节目成功
     */
    @Subscribe
    public void onCollectProgramSuccessEvent(CollectProgramListStore.CollectProgramSuccessEvent event) {
        //重新刷新一下列表
        ActionsCreator.getInstance().getCollectProgramList(this, mUserId);
        // true marks mProgromID as collected, using the id saved by the last swipe.
        UserSelectInfoUtils.setCollectActionFromCollectActivity(true, mProgromID);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause trace is taken before super.onPause, while the resume trace below brackets
        // super.onResume.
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
        // onStart is traced by simple class name, unlike the other hooks, which use the full name.
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        // stopActivity runs after super.onStop and takes no class name.
        super.onStop();
        ActivityInfo.stopActivity();
    }

}
