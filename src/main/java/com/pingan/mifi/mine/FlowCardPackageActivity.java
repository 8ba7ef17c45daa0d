/*
 * Shows the flow entries of one card package named by the cardNum and gmac intent extras. onCreate
 * registers the FlowCardPackageStore and the activity on the bus, then asks ActionsCreator for the
 * list, and a tap on the error view repeats the same request. A success event fills the header,
 * builds the title and shows the using subset, while a failure event shows the error view. Tapping
 * the header row swaps the adapter between the full list and that subset.
 */
package com.pingan.mifi.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.mine.actions.ActionsCreator;
import com.pingan.mifi.mine.adapter.FlowCardPackageListAdapter;
import com.pingan.mifi.mine.model.CardPackageFlowListModel;
import com.pingan.mifi.mine.stores.FlowCardPackageStore;
import com.pingan.mifi.utils.FlowCalculationUtil;
import com.pingan.relax.logic.utils.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class FlowCardPackageActivity extends MyBaseActivity {

    private static final String TAG = "FlowCardPackageActivity";
    @Bind(R.id.list_view)
    ListView list_view;

    @Bind(R.id.tv_top_time)
    TextView tv_top_time;

    @Bind(R.id.tv_top_flow)
    TextView tv_top_flow;

    @Bind(R.id.iv_top)
    ImageView iv_top;

    private FlowCardPackageStore mFlowCardPackageStore;

    /**
     * Read once from the intent in onCreate and reused by every retry; it is null if the extra is
     * missing.
     */
    private String cardNum;
    private String gmac;

    /**
     * Full list from the latest success event; it stays null until the first one arrives.
     */
    private List<CardPackageFlowListModel.CardPackageDetial> totalModels;
    /**
     * Subset taken from the event's getUsingModels; this is the list shown by default.
     */
    private List<CardPackageFlowListModel.CardPackageDetial> usingModels;

    /**
     * True while the list shows totalModels and the arrow points up; onChangeState flips it and
     * each successful load resets it.
     */
    private boolean showAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_flow_card_package);
        //这里给一个默认的title
        setTitleString("流量券详情");

        mFlowCardPackageStore = FlowCardPackageStore.getInstance();
        mFlowCardPackageStore.register();
        registerBus(this);

        Intent intent = getIntent();
        cardNum = intent.getStringExtra("cardNum");
        gmac = intent.getStringExtra("gmac");

        // Retry path: each tap sends the same request again, and the result comes back through the
        // two @Subscribe handlers.
        view_common_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, FlowCardPackageActivity.class);
                ActionsCreator.getInstance().getCardPackageFlowList(FlowCardPackageActivity.this, gmac, cardNum);
            }
        });

        ActionsCreator.getInstance().getCardPackageFlowList(this, gmac, cardNum);

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops store and bus events from reaching the destroyed activity.
        super.onDestroy();
        mFlowCardPackageStore.unregister();
        unregisterBus(this);
    }


    @OnClick(R.id.rl_top)
    void onChangeState() {

        // Each tap builds a new adapter instead of changing the current one. For example, from the
        // collapsed state it shows totalModels and turns the arrow up.
        if (!showAll) {
            showAll = true;
            LogUtil.d(TAG, "显示全部 ----showAll=" + showAll);
            iv_top.setImageResource(R.drawable.icon_home_row_up_blue);
            FlowCardPackageListAdapter listAdapter = new FlowCardPackageListAdapter(this, totalModels);
            list_view.setAdapter(listAdapter);
        } else {
            showAll = false;
            LogUtil.d(TAG, "显示部分 ----showAll=" + showAll);
            iv_top.setImageResource(R.drawable.icon_home_row_down_blue);
            FlowCardPackageListAdapter listAdapter = new FlowCardPackageListAdapter(this, usingModels);
            list_view.setAdapter(listAdapter);
        }
    }

    @Subscribe
    public void onFlowCardSuccess(FlowCardPackageStore.CardPackageFlowListSuccessEvent event) {

        // Clears an error left by an earlier failure, for example when a retry succeeds.
        hideError();
        totalModels = event.getData().cardPackageDetiallist;
        usingModels = event.getUsingModels();
        double unactivated = event.getUnactivated();

        // The not-yet-active amount is formatted by FlowCalculationUtil and placed after the
        // label.
        tv_top_flow.setText("尚未生效" + FlowCalculationUtil.getFormatSize(unactivated));
        tv_top_time.setText(event.getData().flowCardPackage.invalidTime);

        CardPackageFlowListModel.FlowCardPackage flowCardPackage = event.getData().flowCardPackage;

        String format = "";
        // The monthly amount is appended only when monthly is "1" and monthFlow is not "0". For
        // example, flow "10G" with monthly "1" and monthFlow "1G" gives "10G流量分月赠(每月1G)", while
        // monthFlow "0" gives "10G流量分月赠".
        if ("1".equals(flowCardPackage.monthly) && !"0".equals(flowCardPackage.monthFlow)){
            format = flowCardPackage.flow + "流量分月赠(每月"+ flowCardPackage.monthFlow +")";
        }else {
            format = flowCardPackage.flow + "流量分月赠";
        }

        setTitleString(format);


        // Every load resets to the collapsed view, so showAll, the arrow and the adapter agree
        // even if the user had expanded the list before a retry.
        showAll = false;
        iv_top.setImageResource(R.drawable.icon_home_row_down_blue);
        FlowCardPackageListAdapter listAdapter = new FlowCardPackageListAdapter(this, usingModels);
        list_view.setAdapter(listAdapter);
    }


    @Subscribe
    public void onFlowCardFailure(FlowCardPackageStore.CardPackageFlowListFailureEvent event) {
        // totalModels and usingModels keep their previous values; only the error view is shown,
        // and tapping it retries.
        showError("获取流量包流量失败");
    }


    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    /**
     * Pause is reported to ActivityInfo before the base call, while stop is reported after it.
     */
    @Override
    public void onPause() {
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
