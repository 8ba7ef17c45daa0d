/*
 * Shows a failed payment. It reuses the pay-result layout, hides the success-only parts and maps
 * the numeric resultStatus of the PayResultModel passed in the intent to a message. One button
 * opens the order detail screen chosen by the model's isFlow flag. The other finishes, and finish
 * then sends the user to the root screen. The lifecycle overrides wrap each super call in
 * ActivityInfo trace calls.
 */
package com.pingan.mifi.mifi;

import android.os.Bundle;
import android.view.View;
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

/**
 * @describe:支付失败
 */
@Instrumented
public class FlowPayFailureActivity extends MyBaseActivity {

    @Bind(R.id.iv_icon1)
    ImageView ivIcon1;
    @Bind(R.id.rl_mifi_pay_success)
    RelativeLayout rlMifiPaySuccess;
    @Bind(R.id.tv_flow_size)
    TextView tvFlowSize;
    @Bind(R.id.tv_value_failure1)
    TextView tvValueFailure1;
    @Bind(R.id.rl_music_dvd_title)
    RelativeLayout rlMusicDvdTitle;

    private PayResultModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mifi_flow_pay_result);
        ButterKnife.bind(this);
        setTitleString("支付失败");
        rlMusicDvdTitle.setVisibility(View.GONE);
        ivIcon1.setBackgroundResource(R.drawable.icon_mifi_pay_failure);
        rlMifiPaySuccess.setVisibility(View.GONE);
        tvFlowSize.setText("交易失败");
        // The intent must carry a PayResultModel under "payResultModel" whose resultStatus is an
        // integer string, or parseInt throws; model is kept for the detail button.
        model = (PayResultModel) getIntent().getSerializableExtra("payResultModel");
        int resultCode = Integer.parseInt(model.resultStatus);
        tvValueFailure1.setText(getResult(resultCode));
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Maps 6001 to user cancelled, 6002 to network connection error and 8000 to order payment in
     * progress. 6004 and every other code give the same payment error text; for example 9000 gives
     * "支付异常".
     */
    private String getResult(int resultCode) {
        String result;
        switch (resultCode) {
            case 6001:
                result = "用户取消支付";
                break;
            case 6002:
                result = "网络连接错误";
                break;
            case 6004:
                result = "支付异常";
                break;
            case 8000:
                result = "订单支付中";
                break;
            default:
                result = "支付异常";
        }
        return result;
    }

    @Override
    public void finish() {
        ActivityInfo.finishActivity(getClass().getName());
        super.finish();
        HomeEntranceUtils.enterRootActivity(this);
    }

    @OnClick(R.id.btn_show_order_detail)
    void showDetialClick() {
        // isFlow picks the flow-order or the other-order detail screen; both receive the same
        // orderNum.
        if (model.isFlow) {
            MiFiEntranceUtils.enterOrderDetailActivity(this, model.orderNum);
        } else {
            MiFiEntranceUtils.enterOrderDetailOtherActivity(this, model.orderNum);
        }
    }

    @OnClick(R.id.btn_go_home)
    void goPayClick() {
        finish();
    }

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
