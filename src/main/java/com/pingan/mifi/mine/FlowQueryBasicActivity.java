/*
 * Shows a WiFi flow summary for each of the user's devices. onCreate creates and registers a
 * store, subscribes this activity to the event bus and asks ActionsCreator for the list for the
 * current user id. The result comes back as a success or failure event, which either fills
 * list_view through an adapter or shows the common error view; tapping that view repeats the same
 * request. The pay button opens the pay flow for the first device in AppStore, and the lifecycle
 * overrides wrap the superclass calls in tracing calls.
 */
package com.pingan.mifi.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.MiFiEntranceUtils;
import com.pingan.mifi.mine.actions.ActionsCreator;
import com.pingan.mifi.mine.adapter.FlowQueryBasicAdapter;
import com.pingan.mifi.mine.model.BasicFlowQueryModel;
import com.pingan.mifi.mine.stores.BasicFlowQueryStore;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：基础流量查询 Activity<br>
 */
@Instrumented
public class FlowQueryBasicActivity extends MyBaseActivity {

    @Bind(R.id.list_view)
    ListView list_view;

    /**
     * A new store is made for each activity instance, registered in onCreate and unregistered in
     * onDestroy.
     */
    private BasicFlowQueryStore mBasicFlowQueryStore;
    private List<BasicFlowQueryModel.WifiFlow> beans;
    /**
     * The id is kept so that a retry from the error view resends the same request.
     */
    private String userid;

    @OnClick(R.id.btn_pay)
    void onPayClick() {
        // Always pays for the device at index 0 of AppStore's list, so the list must hold at least
        // one entry when the button is pressed.
        MiFiEntranceUtils.enterPayFlowActivity(this, AppStore.getInstance().getDevicesList().get(0).ssid, AppStore.getInstance().getDevicesList().get(0).gmac);
    }

    @OnItemClick(R.id.list_view)
    void onItemClick(int position) {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_flow_query_basic);
        setTitleString("流量查询");

        // Both registrations happen before the request below, so the result event has subscribers
        // when it is posted.
        mBasicFlowQueryStore = new BasicFlowQueryStore();
        mBasicFlowQueryStore.register();
        registerBus(this);

        userid = AppStore.getInstance().getFastUserId();
        ActionsCreator.getInstance().getQueryWifiFlowList(this, userid);

        // view_common_error comes from the base activity. Tapping it reissues the flow request,
        // which is how the user recovers from either error message.
        view_common_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, FlowQueryBasicActivity.class);
                ActionsCreator.getInstance().getQueryWifiFlowList(FlowQueryBasicActivity.this, userid);
            }
        });

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBasicFlowQueryStore.unregister();
        unregisterBus(this);
    }

    @Subscribe
    public void onBasicFlowQuerySuccessEvent(BasicFlowQueryStore.BasicFlowQuerySuccessEvent event) {
        beans = event.getList();
        // For example, a list of three flows hides the error and shows three rows. An empty list
        // keeps the list unset and shows the "no bound devices" message instead.
        if (beans.size() > 0) {
            hideError();
            // A new adapter is built on every success, so a retry replaces any earlier rows rather
            // than appending to them.
            FlowQueryBasicAdapter adapter = new FlowQueryBasicAdapter(FlowQueryBasicActivity.this, beans);
            list_view.setAdapter(adapter);
        } else {
            showError("您没有任何绑定设备");
        }
    }

    @Subscribe
    public void onBasicFlowQueryFailureEvent(BasicFlowQueryStore.BasicFlowQueryFailureEvent event) {
        showError("获取设备流量概况失败");
    }


    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }


    @Override
    public void onPause() {
        // Trace calls bracket the superclass call: pause is traced before super, resume and start
        // are traced on both sides, and stop after super.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }


    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }


    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }


    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

}
