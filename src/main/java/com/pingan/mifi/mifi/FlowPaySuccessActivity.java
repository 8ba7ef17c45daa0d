/*
 * Shows the result of a successful payment, filled from a PayResultModel that the launching Intent
 * must carry under "payResultModel", as MiFiEntranceUtils.enterPaySuccessActivity puts it.
 * onCreate inflates and binds the layout, always shows the success state, then shows or hides the
 * flow rows (amount, validity period, ssid) according to model.isFlow. The same flag later picks
 * which order-detail screen the detail button opens, while the home button finishes the activity,
 * and the finish override then launches the root activity. Every lifecycle callback is wrapped in
 * ActivityInfo trace calls.
 */
package com.pingan.mifi.mifi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.home.HomeEntranceUtils;
import com.pingan.mifi.mifi.model.PayResultModel;
import com.pingan.mifi.utils.DateUtils;

/**
 * 流量折抵结果页
 */
@Instrumented
public class FlowPaySuccessActivity extends MyBaseActivity {

    @Bind(R.id.rl_music_dvd_title)
    RelativeLayout rlMusicDvdTitle;
    @Bind(R.id.rl_mifi_pay_failure)
    RelativeLayout rlMifiPayFailure;
    @Bind(R.id.iv_icon1)
    ImageView ivIcon1;
    @Bind(R.id.tv_flow_size)
    TextView tvFlowSize;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_name_value)
    TextView tvNameValue;
    @Bind(R.id.tv_flow)
    TextView tvFlow;
    @Bind(R.id.tv_flow_value)
    TextView tvFlowValue;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_time_value)
    TextView tvTimeValue;
    @Bind(R.id.tv_ssid)
    TextView tvSsid;
    @Bind(R.id.tv_ssid_value)
    TextView tvSsidValue;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_money_value)
    TextView tvMoneyValue;
    @Bind(R.id.rl_mifi_pay_success)
    RelativeLayout rlMifiPaySuccess;
    @Bind(R.id.tv_title_failure1)
    TextView tvTitleFailure1;
    @Bind(R.id.tv_value_failure1)
    TextView tvValueFailure1;
    @Bind(R.id.btn_show_order_detail)
    Button btnShowOrderDetail;
    @Bind(R.id.btn_go_home)
    Button btnGoHome;

    /**
     * Set once in onCreate and read again by showDetialClick; it is dereferenced without a null
     * check, so the extra must be present.
     */
    private PayResultModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with endTraceActivity at the end of onCreate so the trace spans the whole
        // creation.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mifi_flow_pay_result);
        // Must follow setContentView, because binding looks the views up in the inflated layout
        // and throws if any is missing.
        ButterKnife.bind(this);

        // The failure block and rlMusicDvdTitle are hidden unconditionally, so this screen only
        // ever shows the success state.
        rlMusicDvdTitle.setVisibility(View.GONE);
        setTitleString("支付成功");
        ivIcon1.setBackgroundResource(R.drawable.icon_common_radio_ok_selected);
        rlMifiPayFailure.setVisibility(View.GONE);
        tvFlowSize.setText("交易成功");

        model = (PayResultModel) getIntent().getSerializableExtra("payResultModel");
        // Both branches call showViewByIsFlow with the same flag; only the flow branch also fills
        // the flow, time and ssid values.
        if(model.isFlow) {
            showViewByIsFlow(model.isFlow);

            // Value and suffix are joined into one string, e.g. 500 and "MB" show as 500MB.
            tvFlowValue.setText(model.flow + model.suffix);
            // period is parsed with Integer.parseInt in every path below, so a non-numeric period
            // throws NumberFormatException here.
            if(model.monthGap == 0) { // 本月，则到月末
                String time;
                // "1".equals tolerates a null validateStyle; with period "3" this branch ends at
                // monthLast(2), the other at monthLast(3) starting from monthFirst(1).
                if("1".equals(model.validateStyle)) { // 1: 从支付后开始生效
                    time = getString(R.string.mifi_flow_create_order_date, DateUtils.nowTime(), DateUtils.monthLast(Integer.parseInt(model.period)-1));
                } else {
                    time = getString(R.string.mifi_flow_create_order_date, DateUtils.monthFirst(1), DateUtils.monthLast(Integer.parseInt(model.period)));
                }
                tvTimeValue.setText(time);
            }else { // 之后的月份
                // Both ends shift by monthGap, e.g. monthGap 2 and period "3" give monthFirst(3)
                // and monthLast(5).
                tvTimeValue.setText(getString(R.string.mifi_flow_create_order_date, DateUtils.monthFirst(model.monthGap + 1), DateUtils.monthLast(Integer.parseInt(model.period) + model.monthGap)));
            }
            tvSsidValue.setText(model.ssid);
        } else {
            showViewByIsFlow(model.isFlow);
        }
        // Name and price are filled for both kinds of order; total_fee 30 shows as 30元.
        tvNameValue.setText(model.name);
        tvMoneyValue.setText(model.total_fee+"元");

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    public void finish() {
        // Reports the finish to tracing before the activity actually finishes.
        ActivityInfo.finishActivity(this.getClass().getName());
        super.finish();

        // Runs after every finish() call, including the one from goPayClick, so leaving this
        // screen always opens the root activity.
        HomeEntranceUtils.enterRootActivity(this);
    }

    @OnClick(R.id.btn_show_order_detail)
    void showDetialClick() {
        // Both targets receive model.orderNum, only the destination screen differs.
        if(model.isFlow) {
            // 可兑流量
            MiFiEntranceUtils.enterOrderDetailActivity(this, model.orderNum);
        } else {
            // 其他服务
            MiFiEntranceUtils.enterOrderDetailOtherActivity(this, model.orderNum);
        }
    }

    @OnClick(R.id.btn_go_home)
    void goPayClick() {
        // Only finishes; returning home comes from the finish override.
        finish();
    }

    /**
     * Toggles the label and value of the flow, time and ssid rows together; GONE rather than
     * INVISIBLE so the hidden rows take no space.
     */
    private void showViewByIsFlow(boolean isFlow) {
        if(isFlow) {
            tvFlow.setVisibility(View.VISIBLE);
            tvFlowValue.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvTimeValue.setVisibility(View.VISIBLE);
            tvSsid.setVisibility(View.VISIBLE);
            tvSsidValue.setVisibility(View.VISIBLE);
        } else {
            tvFlow.setVisibility(View.GONE);
            tvFlowValue.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvTimeValue.setVisibility(View.GONE);
            tvSsid.setVisibility(View.GONE);
            tvSsidValue.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Each lifecycle override reports to ActivityInfo around the super call, before it on
        // pause and after it on stop.
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume is bracketed by a start and an end trace call on either side of super.onResume.
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        // Uses the simple class name, unlike the other trace calls here, which pass the full name.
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
