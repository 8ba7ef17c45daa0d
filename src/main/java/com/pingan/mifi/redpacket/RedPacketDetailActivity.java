/*
 * Lists the user's red-packet entries in a recycler view; the data is fetched by request and
 * delivered back over the event bus. onCreate registers RedPacketDetailStore and this activity on
 * the bus, reads the fast mobile and user id from AppStore, and asks ActionsCreator for the
 * details. The store answers with a success, empty or error event. Success fills the list; empty
 * and error show the shared error view, and tapping that view repeats the request. onDestroy
 * unregisters both.
 */
package com.pingan.mifi.redpacket;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.redpacket.actions.ActionsCreator;
import com.pingan.mifi.redpacket.adapter.RedPacketDetailRecyclerAdapter;
import com.pingan.mifi.redpacket.model.RedPacketDetailModel;
import com.pingan.mifi.redpacket.stores.RedPacketDetailStore;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class RedPacketDetailActivity extends MyBaseActivity {
    @Bind(R.id.recycler_redpacket_detail)
    RecyclerView recyclerRedpacketDetail;
    private String userId;
    private RedPacketDetailStore redPacketDetailStore;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());// 调用被检测的可控源码 开始
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_detail);
        ButterKnife.bind(this);
        setTitleString("\u6536\u652f\u660e\u7ec6");

        redPacketDetailStore = RedPacketDetailStore.getInstance();
        redPacketDetailStore.register();
        registerBus(this);
        // Mobile and user id are read once here and reused by every retry, so a change in AppStore
        // after creation is not picked up.
        mobile = AppStore.getInstance().getFastMobile();
        userId = AppStore.getInstance().getFastUserId();
        showView();
        // view_common_error comes from the base class. A tap on it logs the click to the crash
        // trail and sends the same request again.
        view_common_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RedPacketDetailActivity.class);
                showView();
            }
        });
        ActivityInfo.endTraceActivity(getClass().getName());// 调用被检测的可控源码 结束
    }

    /**
     * Only starts the request; the outcome arrives later through one of the three subscriber
     * methods below.
     */
    private void showView() {
        ActionsCreator.getInstance().getRedPacketDetail(this, userId, mobile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        redPacketDetailStore.unregister();
        unregisterBus(this);
    }

    @Subscribe
    public void onRedPacketDetailSuccesEvent(RedPacketDetailStore.RedPacketDetailSuccessEvent event) {
        // Hides any earlier error view before showing data, so a retry that succeeds replaces the
        // error message.
        hideError();
        RedPacketDetailModel redPacketDetailModel = event.getRedPacketDetailModel();
        List<RedPacketDetailModel.PacketDetail> data = redPacketDetailModel.getData();
        // A new layout manager and adapter are set on each success, so a retried request replaces
        // the whole list rather than adding to it.
        recyclerRedpacketDetail.setLayoutManager(new LinearLayoutManager(this));
        recyclerRedpacketDetail.setAdapter(new RedPacketDetailRecyclerAdapter(this, data));
        recyclerRedpacketDetail.setHasFixedSize(true);
    }

    @Subscribe
    public void onRedPacketDetailEmptyEvent(RedPacketDetailStore.RedPacketDetailEmptyEvent event) {
        showError("\u60a8\u8fd8\u6ca1\u6709\u91d1\u5e01\u4f7f\u7528\u8be6\u60c5");
    }

    @Subscribe
    public void onRedPacketDetailErrorEvent(RedPacketDetailStore.RedPacketDetailErrorEvent event) {
        showError("\u7f51\u7edc\u4e0d\u7ed9\u529b,\u70b9\u51fb\u5c4f\u5e55\u91cd\u8bd5");

    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());//注入被检测的可控源码
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());//注入被检测的可控源码
        super.onPause();

    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());//注入被检测的可控源码
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());//注入被检测的可控源码
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());//注入被检测的可控源码
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());//注入被检测的可控源码
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();//注入被检测的可控源码
    }

}
