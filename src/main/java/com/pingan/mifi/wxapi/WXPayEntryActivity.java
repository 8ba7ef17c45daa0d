/*
 * Shows the outcome of a WeChat payment and then the details of the paid order. The WeChat SDK
 * delivers the result to onResp, which picks the success or failure panel. On success it asks
 * ActionsCreator to query the order number saved in preferences, and WXPayQueryStore answers with
 * a success or error event handled by the two @Subscribe methods. productType is shared state:
 * onResp reads it from preferences, the query result overwrites it, and the detail button uses it
 * to pick the order screen. Every exit goes through finish, which also opens the root activity.
 */
package com.pingan.mifi.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.home.HomeEntranceUtils;
import com.pingan.mifi.mifi.MiFiEntranceUtils;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.model.WXPayQueryResultModel;
import com.pingan.mifi.mifi.stores.WXPayQueryStore;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class WXPayEntryActivity extends MyBaseActivity implements IWXAPIEventHandler {

    @Bind(R.id.iv_icon1)
    ImageView ivIcon1;
    @Bind(R.id.tv_flow_size)
    TextView tvFlowSize;
    @Bind(R.id.rl_mifi_pay_success)
    RelativeLayout rlMifiPaySuccess;
    @Bind(R.id.tv_value_failure1)
    TextView tvValueFailure1;
    @Bind(R.id.rl_mifi_pay_failure)
    RelativeLayout rlMifiPayFailure;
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
    @Bind(R.id.tv_title_failure1)
    TextView tvTitleFailure1;
    @Bind(R.id.btn_show_order_detail)
    Button btnShowOrderDetail;
    @Bind(R.id.btn_go_home)
    Button btnGoHome;
    @Bind(R.id.tv_title_root)
    TextView tvTitle;

    /**
     * Both are reread on each pay response from the preferences keys orderNum and orderType.
     */
    private String orderNum;
    private String productType;

	@Override
    public void onCreate(Bundle savedInstanceState) {

		ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The layout is set before handleIntent because handleIntent can call onResp, which writes
        // to the view fields.
        setContentView(R.layout.activity_mifi_flow_pay_result);

        hideTitleBar();
        MyBaseApplication.wXapi.handleIntent(getIntent(), this);
        // Store and bus registration are undone in onDestroy; without them the query events would
        // never reach the @Subscribe methods.
        WXPayQueryStore.getInstance().register();
        registerBus(this);
		ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WXPayQueryStore.getInstance().unregister();
        unregisterBus(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent when this instance is reused for
        // a new launch.
        setIntent(intent);
        MyBaseApplication.wXapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 5: pay response
        if (baseResp.getType() == 5) {
            orderNum = PreferencesUtils.getString(this, "orderNum");
            productType = PreferencesUtils.getString(this, "orderType");
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                rlMifiPayFailure.setVisibility(View.GONE);
                rlMifiPaySuccess.setVisibility(View.VISIBLE);
                tvTitle.setText("支付成功");
                tvFlowSize.setText("交易成功");
                ivIcon1.setBackgroundResource(R.drawable.icon_common_radio_ok_selected);
                // Starts the order query whose outcome arrives later as a store event; only the
                // success handler fills the details and shows the detail button.
                ActionsCreator.getInstance().getWXPayResult(this, orderNum);
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
                rlMifiPaySuccess.setVisibility(View.GONE);
                rlMifiPayFailure.setVisibility(View.VISIBLE);
                ivIcon1.setBackgroundResource(R.drawable.icon_mifi_pay_failure);
                tvFlowSize.setText("交易失败");
                tvTitle.setText("支付失败");
                tvValueFailure1.setText("支付异常");
            } else {
                rlMifiPaySuccess.setVisibility(View.GONE);
                rlMifiPayFailure.setVisibility(View.VISIBLE);
                ivIcon1.setBackgroundResource(R.drawable.icon_mifi_pay_failure);
                tvFlowSize.setText("交易失败");
                tvTitle.setText("支付失败");
                tvValueFailure1.setText("用户取消支付");
            }
        }  else {
            // Responses of any other type close the screen, which through finish lands on the root
            // activity.
            finish();
        }
    }

    @Subscribe
    public void onWXPayQuerySuccessResult(WXPayQueryStore.WXPayQueryResultSuccessEvent event) {
        btnShowOrderDetail.setVisibility(View.VISIBLE);
        WXPayQueryResultModel.Data data = event.getModel().data;
        productType = event.getModel().data.productType;
        // D and T orders fill the flow, validity period, SSID, amount and name rows; W orders fill
        // only amount and name. Any other type, or null, matches neither branch, so only the
        // detail button changes. Amounts get the yuan sign appended, e.g. realityMoney 30 shows
        // 30元.
        if ("D".equalsIgnoreCase(data.productType) || "T".equalsIgnoreCase(data.productType)) {
            showViewByIsFlow(data.productType);
            tvFlowValue.setText(data.flow + data.suffix);
            tvTimeValue.setText(getString(R.string.mifi_flow_create_order_date, data.effectiveDate, data.expiryDate));
            tvSsidValue.setText(data.headlerName);
            tvMoneyValue.setText(data.realityMoney + "元");
            tvNameValue.setText(data.productName);

        } else if ("W".equalsIgnoreCase(data.productType)) {
            showViewByIsFlow(data.productType);
            tvMoneyValue.setText(data.realityMoney + "元");
            tvNameValue.setText(data.productName);
        }

    }

    @Subscribe
    public void onWXPayQueryErrorResult(WXPayQueryStore.WXPayQueryResultErrorEvent event) {
        // A failed query hides both panels, leaving neither success nor failure details on screen.
        rlMifiPaySuccess.setVisibility(View.GONE);
        rlMifiPayFailure.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_show_order_detail)
    void showDetialClick() {
        // Uses productType as last set: the query result's type once it has arrived, otherwise the
        // preference value. A type outside D, T and W makes the button do nothing.
        if ("D".equalsIgnoreCase(productType) || "T".equalsIgnoreCase(productType)) {
            MiFiEntranceUtils.enterOrderDetailActivity(this, orderNum);
        } else if ("W".equalsIgnoreCase(productType)) {
            MiFiEntranceUtils.enterOrderDetailOtherActivity(this, orderNum);
        }
    }

    @OnClick(R.id.btn_go_home)
    void goPayClick() {
        finish();
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }


    private void showViewByIsFlow(String productType) {
        // Only toggles the flow, time and SSID rows; any other type leaves their visibility as it
        // was.
        if ("D".equalsIgnoreCase(productType) || "T".equalsIgnoreCase(productType)) {
            tvFlow.setVisibility(View.VISIBLE);
            tvFlowValue.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvTimeValue.setVisibility(View.VISIBLE);
            tvSsid.setVisibility(View.VISIBLE);
            tvSsidValue.setVisibility(View.VISIBLE);
        } else if ("W".equalsIgnoreCase(productType)) {
            tvFlow.setVisibility(View.GONE);
            tvFlowValue.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvTimeValue.setVisibility(View.GONE);
            tvSsid.setVisibility(View.GONE);
            tvSsidValue.setVisibility(View.GONE);
        }

    }

	@Override
	public void finish() {

		String code = this.getClass().getName();
		ActivityInfo.finishActivity(code);
		super.finish();
		// Opening the root activity after finishing means the back icon, the go-home button and
		// non-pay responses all end on the root screen.
		HomeEntranceUtils.enterRootActivity(this);
	}

	@Override
	public void onPause() {

		ActivityInfo.pauseActivity(this.getClass().getName());
		super.onPause();
	}

	@Override
	public void onResume() {

		String code = this.getClass().getName();
		// Each lifecycle override brackets its superclass call with ActivityInfo trace calls keyed
		// by class name; onStart uses the simple name.
		ActivityInfo.resumeActivity(code, code);
		super.onResume();
		ActivityInfo.endResumeTrace(code);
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
		ActivityInfo.stopActivity();
	}
}
