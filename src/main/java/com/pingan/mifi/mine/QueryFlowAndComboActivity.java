/*
 * Shows this month's traffic packets and packages for the device whose gmac arrives in the
 * launching intent. onCreate binds views, registers a store of its own plus this activity on the
 * event bus, then requests the monthly package list. The reply comes back as one of three events.
 * Success shows the scroll view and fills one or both sections. Empty and failure hide the scroll
 * view and show the shared error container with different text. onDestroy unregisters both.
 */
package com.pingan.mifi.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.MiFiEntranceUtils;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mine.actions.ActionsCreator;
import com.pingan.mifi.mine.adapter.QueryComboAdapter;
import com.pingan.mifi.mine.adapter.QueryFlowAdapter;
import com.pingan.mifi.mine.model.FlowQueryPackageListMonthModel;
import com.pingan.mifi.mine.model.PackageFlow;
import com.pingan.mifi.mine.stores.FlowQueryStore;
import com.pingan.mifi.widget.CustomLinearLayoutManager;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class QueryFlowAndComboActivity extends MyBaseActivity {
    @Bind(R.id.recycler_mine_flow)
    RecyclerView recyclerMineFlow;
    @Bind(R.id.recycler_mine_combo)
    RecyclerView recyclerMineCombo;
    @Bind(R.id.rl_mine_flow)
    RelativeLayout rlMineFlow;
    @Bind(R.id.rl_mine_combo)
    RelativeLayout rlMineCombo;
    @Bind(R.id.fl_redpacket_error)
    FrameLayout flRedpacketError;
    @Bind(R.id.sv_query_flow_combo)
    ScrollView svQueryFlowCombo;
    @Bind(R.id.tv_error_common)
    TextView tvErrorCommon;
    /**
     * Read from the "gmac" intent extra; it is null when the caller omits it, and it is passed on
     * unchecked.
     */
    private String gmac;
    /**
     * A fresh store per activity instance, unlike the shared store used by the gold coin screen,
     * so each open screen has its own registration to undo.
     */
    private FlowQueryStore mFlowQueryStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_query_flow_combo);
        // Must follow setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        mFlowQueryStore = new FlowQueryStore();
        mFlowQueryStore.register();
        registerBus(this);
        gmac = getIntent().getStringExtra("gmac");
        setTitleString("流量查询");
        ActionsCreator.getInstance().getMonthPackageList(this, gmac);
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFlowQueryStore.unregister();
        unregisterBus(this);
    }

    @OnClick(R.id.rl_mine_flow)
    void onMineCombo() {
        // Only the first device in the list is checked. With no devices, or a first device whose
        // channelType is null, the user gets the unbound-device toast and no screen opens.
        if (AppStore.getInstance().getDevicesList() != null && AppStore.getInstance().getDevicesList().size() != 0) {
            DeviceltModel.Devicelt devicelt = AppStore.getInstance().getDevicesList().get(0);
            if (devicelt.channelType!=null){
                Intent intent = new Intent(this, MyComboActivity.class);
                startActivity(intent);
            } else {
                ToastUtils.show(this, getString(R.string.mine_unbind_device_tip));
            }
        } else {
            ToastUtils.show(this, getString(R.string.mine_unbind_device_tip));
        }
    }

    @OnClick(R.id.btn_pay)
    void onPay() {
        // Passes 0 as the second argument to the flow package/combo entrance.
        MiFiEntranceUtils.enterFlowPackageOrComboActivity(this, 0);
    }

    @Subscribe
    public void onPackageListMonthSuccessEvent(FlowQueryStore.PackageListMonthSuccessEvent event) {
        // Every success resets the screen from the error state, so a later success after a failure
        // shows the content again.
        svQueryFlowCombo.setVisibility(View.VISIBLE);
        flRedpacketError.setVisibility(View.GONE);
        FlowQueryPackageListMonthModel bean = event.getBean();
        FlowQueryPackageListMonthModel.PackageDetail packetFlow = bean.PacketFlow;
        List<PackageFlow> packageFlowlist = bean.packageFlowlist;
        List<PackageFlow> unusedpfvList = bean.unusedpfvList;
        // The flow section is hidden when the packet detail, its list, or the list's contents are
        // missing. Otherwise a new adapter and layout manager replace any earlier ones.
        if (packetFlow == null || packetFlow.packetList == null || packetFlow.packetList.size() == 0) {
            rlMineFlow.setVisibility(View.GONE);
        } else {
            String flowPacketName = bean.PacketFlow.flowPacketName;
            List<FlowQueryPackageListMonthModel.PackageDetail.PacketFlowShow> packetList = bean.PacketFlow.packetList;
            rlMineFlow.setVisibility(View.VISIBLE);
            QueryFlowAdapter flowAdapter = new QueryFlowAdapter(packetList, flowPacketName);
            recyclerMineFlow.setLayoutManager(new CustomLinearLayoutManager(this));
            recyclerMineFlow.setAdapter(flowAdapter);
        }
        // 未生效的套餐标记为失效后追加到套餐列表
        if (unusedpfvList != null && unusedpfvList.size() != 0) {
            // This mutates the model's own objects and list. Example: 2 active packages plus 1
            // unused gives 3 rows, and the last row has isInvalid set so the adapter can show it
            // as not yet in effect.
            for (PackageFlow packageFlow1 : unusedpfvList) {
                packageFlow1.isInvalid = true;
            }
            // A null active list with unused entries still yields a section made only of the
            // unused ones.
            if (packageFlowlist == null) {
                packageFlowlist = new ArrayList<>();
            }
            packageFlowlist.addAll(unusedpfvList);
        }
        // Checked after the merge, so the package section hides only when both lists were empty or
        // null.
        if (packageFlowlist == null || packageFlowlist.size() == 0) {
            rlMineCombo.setVisibility(View.GONE);
        } else {
            rlMineCombo.setVisibility(View.VISIBLE);
            QueryComboAdapter adapter = new QueryComboAdapter(packageFlowlist);
            recyclerMineCombo.setLayoutManager(new CustomLinearLayoutManager(this));
            recyclerMineCombo.setAdapter(adapter);
        }
    }
    @Subscribe
    public void onPackageListEmptyEvent(FlowQueryStore.PackageListEmptyEvent event) {
        // The empty and failure cases differ only in the message, and neither offers a retry on
        // this screen.
        svQueryFlowCombo.setVisibility(View.GONE);
        flRedpacketError.setVisibility(View.VISIBLE);
        tvErrorCommon.setText("您还没有任何可用流量!");
    }

    @Subscribe
    public void onPackageListFailureEvent(FlowQueryStore.PackageListFailureEvent event) {
        svQueryFlowCombo.setVisibility(View.GONE);
        flRedpacketError.setVisibility(View.VISIBLE);
        tvErrorCommon.setText("获取设备流量失败");
    }

    /**
     * 跟踪activity死亡
     */
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }


    /**
     * 跟踪Activity的pause耗时
     */
    @Override
    public void onPause() {
        // The pause is recorded before super.onPause runs, so the traced span covers the base
        // class's pause work.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    /**
     * 跟踪Activity的resume耗时
     */
    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * 跟踪Activity的start耗时
     */
    @Override
    public void onStart() {
        // Start tracing is keyed by the simple class name, while the finish, pause and resume
        // calls use the fully qualified name.
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    /**
     * 跟踪activity stop状态
     */
    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
