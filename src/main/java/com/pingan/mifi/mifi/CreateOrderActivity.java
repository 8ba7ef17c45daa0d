/*
 * Confirms a data package order. It shows the package, its validity range, a gold-coin deduction
 * and the amount to pay, then submits the order and opens the payment or success screen according
 * to the returned status. The package comes either from a FlowPackage extra or from a query whose
 * result event fills fp. showPackage then asks for the gold balance, and each of that request's
 * three result events ends in showGold. Events arrive through the Dispatcher bus, registered in
 * onCreate and released in onDestroy.
 */
package com.pingan.mifi.mifi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.model.FlowCreateOrderBean;
import com.pingan.mifi.mifi.model.FlowCreateOrderModel;
import com.pingan.mifi.mifi.model.FlowPackage;
import com.pingan.mifi.mifi.model.PayResultModel;
import com.pingan.mifi.mifi.stores.FlowCreateOrderSuccessStore;
import com.pingan.mifi.mifi.stores.SingleFlowPackageStore;
import com.pingan.mifi.mifi.utils.ChooseTimeHelper;
import com.pingan.mifi.redpacket.GoldDeductionPopupWindow;
import com.pingan.mifi.utils.DateUtils;
import com.pingan.mifi.widget.CommonTextItem;
import com.pingan.relax.logic.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 流量包/流量套餐下订单：展示套餐、生效时间与金币抵扣，下单后进入支付中心或支付成功页。
 * 由套餐页带 "FlowPackage" 进入，或由红包页只带 "flowCode"/"productType"/"monthGap" 进入（先查询套餐）。
 */
@Instrumented
public class CreateOrderActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView tv_package_name;
    private TextView tv_package_flow;
    private TextView tv_money;
    private TextView tv_date;
    private CommonTextItem cti_effective_time;
    private CommonTextItem cti_gold_deduction;
    private TextView tv_real_money;

    private FlowPackage fp;
    private String effectiveType = "1";// 1 立即生效 2 次月生效
    private String allRedpkgMoney;// 用户持有的金币
    private String goldMoney;// 已抵扣的金币
    /**
     * Amount subtracted from the price; it stays 0 until showGold or the deduction popup sets it.
     * The shown and submitted payable amount is price minus this value.
     */
    private float deduction;
    /**
     * Month offset that shifts the validity range; 0 means no shift and lets the effective type
     * decide the range.
     */
    private int monthGap;
    private FlowCreateOrderSuccessStore mFlowCreateOrderSuccessStore;
    private SingleFlowPackageStore mSingleFlowPackageStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mifi_create_order);
        setTitleString("确认订单");
        tv_package_name = (TextView) findViewById(R.id.tv_package_name);
        tv_package_flow = (TextView) findViewById(R.id.tv_package_flow);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_date = (TextView) findViewById(R.id.tv_date);
        cti_effective_time = (CommonTextItem) findViewById(R.id.cti_effective_time);
        cti_gold_deduction = (CommonTextItem) findViewById(R.id.cti_gold_deduction);
        tv_real_money = (TextView) findViewById(R.id.tv_real_money);
        cti_effective_time.setLeftText("生效时间");
        cti_gold_deduction.setLeftText("金币抵扣");
        cti_effective_time.setOnClickListener(this);
        cti_gold_deduction.setOnClickListener(this);
        findViewById(R.id.btn_create_bill).setOnClickListener(this);

        // Both stores are shared singletons. Registering them lets them receive the actions this
        // screen triggers, and registerBus lets this activity receive their events.
        mFlowCreateOrderSuccessStore = FlowCreateOrderSuccessStore.getInstance();
        mFlowCreateOrderSuccessStore.register();
        mSingleFlowPackageStore = SingleFlowPackageStore.getInstance();
        mSingleFlowPackageStore.register();
        registerBus(this);

        Intent i = getIntent();
        fp = (FlowPackage) i.getSerializableExtra("FlowPackage");
        if (fp != null) {
            monthGap = fp.monthGap;
            // An explicit validateStyle extra of 2 wins. Otherwise the default is 2 only when
            // fp.validateStyle is "2", and any other value gives "1"; for example, style "3"
            // without the extra starts as immediate.
            effectiveType = i.getIntExtra("validateStyle", "2".equals(fp.validateStyle) ? 2 : 1) == 2 ? "2" : "1";
            showPackage();
        } else {
            // 只带套餐ID进入，先查询套餐详情
            monthGap = i.getIntExtra("monthGap", 0);
            String flowCode = i.getStringExtra("flowCode");
            // Product type "T" queries a combo and anything else queries a package for the first
            // device's gmac, so this path expects AppStore to hold at least one device.
            if ("T".equals(i.getStringExtra("productType"))) {
                ActionsCreator.getInstance().getSingleFlowCombo(this, flowCode);
            } else {
                ActionsCreator.getInstance().getSingleFlowPackage(this, flowCode, AppStore.getInstance().getDevicesList().get(0).gmac);
            }
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        // The stores are unregistered from the bus entirely and stop receiving actions until
        // something registers them again.
        super.onDestroy();
        mFlowCreateOrderSuccessStore.unregister();
        mSingleFlowPackageStore.unregister();
        unregisterBus(this);
    }

    private void showPackage() {
        hideError();
        // Writes the current offset back into fp so it travels with the package to the payment
        // screens.
        fp.monthGap = monthGap;
        tv_package_name.setText(fp.name);
        tv_package_flow.setText(fp.flow + fp.suffix);
        tv_money.setText(getString(R.string.mifi_flow_create_order_money, price()));
        // 只有 validateStyle 为 "3" 的套餐可选择生效时间
        if (!"3".equals(fp.validateStyle)) {
            cti_effective_time.hideRightImg();
        }
        showDate();
        // 获取现有金币
        com.pingan.mifi.redpacket.actions.ActionsCreator.getInstance().getRedPacketShow(this,
                AppStore.getInstance().getFastUserId(), AppStore.getInstance().getFastMobile());
    }

    /**
     * The current price is used when set; otherwise the list price is used.
     */
    private String price() {
        return TextUtils.isEmpty(fp.currentPrice) ? fp.money : fp.currentPrice;
    }

    /**
     * 有效期与支付成功页的算法一致
     */
    private void showDate() {
        cti_effective_time.setRightText("1".equals(effectiveType) ? "立即生效" : "次月生效");
        if (TextUtils.isEmpty(fp.period)) {
            return;
        }
        // period must parse as an integer. Worked cases with period 3: monthGap 2 gives
        // monthFirst(3) to monthLast(5); immediate gives nowTime to monthLast(2); next month gives
        // monthFirst(1) to monthLast(3).
        int period = Integer.parseInt(fp.period);
        if (monthGap != 0) {
            tv_date.setText(getString(R.string.mifi_flow_create_order_date, DateUtils.monthFirst(monthGap + 1), DateUtils.monthLast(period + monthGap)));
        } else if ("1".equals(effectiveType)) {
            tv_date.setText(getString(R.string.mifi_flow_create_order_date, DateUtils.nowTime(), DateUtils.monthLast(period - 1)));
        } else {
            tv_date.setText(getString(R.string.mifi_flow_create_order_date, DateUtils.monthFirst(1), DateUtils.monthLast(period)));
        }
    }

    /**
     * 可抵扣金币 = min(持有金币, 套餐可抵额度 discount)
     */
    private void showGold() {
        // The two "cannot use" branches leave deduction unchanged, and a null balance, as on the
        // empty and failure events, takes the no-coins branch. For example, a balance of 5.5 and a
        // discount of 3 deduct 3.00.
        if (TextUtils.isEmpty(fp.discount) || Float.parseFloat(fp.discount) == 0) {
            cti_gold_deduction.setRightText("该商品不能使用金币");
            cti_gold_deduction.hideRightImg();
        } else if (TextUtils.isEmpty(allRedpkgMoney) || Float.parseFloat(allRedpkgMoney) == 0) {
            cti_gold_deduction.setRightText("没有可用金币");
            cti_gold_deduction.hideRightImg();
        } else {
            deduction = Math.min(Float.parseFloat(allRedpkgMoney), Float.parseFloat(fp.discount));
            cti_gold_deduction.setRightText(getString(R.string.redpacket_money_deduction, String.format("%.2f", deduction)));
        }
        showRealMoney();
    }

    private void showRealMoney() {
        // For example, price "10" with a deduction of 3 shows 7.00; price() must parse as a float.
        tv_real_money.setText(getString(R.string.mifi_flow_create_order_real_money, String.format("%.2f", Float.parseFloat(price()) - deduction)));
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, CreateOrderActivity.class);
        // Clicks are ignored until a package is loaded, since every branch reads fp.
        if (fp == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.cti_effective_time) {
            // Only validateStyle "3" packages open the time chooser. The preselected index is 0
            // for immediate and 1 for next month, and the returned state replaces effectiveType
            // and redraws the range.
            if ("3".equals(fp.validateStyle)) {
                ChooseTimeHelper<CreateOrderActivity> helper = new ChooseTimeHelper<CreateOrderActivity>(this);
                helper.setPopupWindowHelperClick(new ChooseTimeHelper.PopupWindowHelperClick() {
                    @Override
                    public void onItemClick(String state) {
                        effectiveType = state;
                        showDate();
                    }

                    @Override
                    public void onDismissClick() {
                    }
                });
                helper.showPopupWindow("1".equals(effectiveType) ? 0 : 1, v);
            }
        } else if (id == R.id.cti_gold_deduction) {
            // The popup opens only when showGold found a positive deduction. The confirmed amount
            // replaces deduction and goldMoney, and goldMoney is handed to the popup when it is
            // opened again.
            if (deduction > 0) {
                GoldDeductionPopupWindow<CreateOrderActivity> popWindow = new GoldDeductionPopupWindow<CreateOrderActivity>(this,
                        Float.parseFloat(allRedpkgMoney), Float.parseFloat(fp.discount), goldMoney);
                popWindow.setGoldDeduction(new GoldDeductionPopupWindow.GoldDeduction() {
                    @Override
                    public void onOk(String money) {
                        goldMoney = money;
                        deduction = Float.parseFloat(money);
                        cti_gold_deduction.setRightText(getString(R.string.redpacket_money_deduction, money));
                        showRealMoney();
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
                popWindow.showPopupWindow(cti_gold_deduction);
            }
        } else if (id == R.id.btn_create_bill) {
            createOrder();
        }
    }

    private void createOrder() {
        // The chosen effective type is written into fp so the payment screens see the same value.
        fp.validateStyle = effectiveType;
        FlowCreateOrderBean bean = new FlowCreateOrderBean();
        bean.productName = fp.name;
        bean.headlerName = fp.ssid;
        bean.productType = fp.productType;
        bean.effectiveType = effectiveType;
        bean.validPeriod = fp.period;
        bean.flow = fp.flow;
        bean.suffix = fp.suffix;
        bean.flowCode = fp.id;
        bean.appMac = fp.gmac;
        // Amounts are sent as two-decimal strings, the same figures shown on screen.
        bean.totalFee = String.format("%.2f", Float.parseFloat(price()) - deduction);
        bean.redpktAmount = String.format("%.2f", deduction);
        // The loop has no break, so when several devices share the gmac the last one supplies
        // deviceId and channelName; with no match, neither is set here.
        for (DeviceltModel.Devicelt devicelt : AppStore.getInstance().getDevicesList()) {
            if (devicelt.gmac != null && devicelt.gmac.equals(fp.gmac)) {
                bean.deviceId = devicelt.wifikey;
                bean.channelName = devicelt.channelType;
            }
        }
        ActionsCreator.getInstance().createOrder(this, bean);
    }

    @Subscribe
    public void onSingleFlowPackageSuccess(SingleFlowPackageStore.SingleFlowPackageSuccessEvent event) {
        fp = event.getFp();
        // A non-zero monthGap from the intent takes precedence over the loaded package's value.
        if (monthGap == 0) {
            monthGap = fp.monthGap;
        }
        // Only "2" means next month; every other style starts as immediate.
        effectiveType = "2".equals(fp.validateStyle) ? "2" : "1";
        showPackage();
    }

    @Subscribe
    public void onSingleFlowPackageFailure(SingleFlowPackageStore.SingleFlowPackageFailureEvent event) {
        showError("获取套餐信息失败");
    }

    @Subscribe
    public void onGetRedPacketSuccess(FlowCreateOrderSuccessStore.RedPacketShowSuccessEvent event) {
        allRedpkgMoney = event.getRedPacketShowModel().data.allRedpkgMoney;
        showGold();
    }

    @Subscribe
    public void onGetRedPacketEmpty(FlowCreateOrderSuccessStore.RedPacketShowEmptyEvent event) {
        showGold();
    }

    @Subscribe
    public void onGetRedPacketFailure(FlowCreateOrderSuccessStore.RedPacketShowErrorEvent event) {
        ToastUtils.show(this, "网络不佳,获取金币失败");
        showGold();
    }

    // 创建订单成功
    @Subscribe
    public void onCreateOrderSuccessEvent(FlowCreateOrderSuccessStore.CreateOrderSuccessEvent event) {
        FlowCreateOrderModel.Data model = event.getData();
        fp.orderNum = model.orderNum;
        fp.total_fee = model.totalFee;
        // Status "0" still needs payment and opens the payment center with the updated fp. Status
        // "1" means gold covered the full amount, so it goes straight to the success page. Any
        // other status only closes this screen.
        if ("0".equals(model.status)) {
            Intent i = new Intent(this, PayPlatformActivity.class);
            i.putExtra("FlowPackage", fp);
            i.putExtra("isFlow", true);
            startActivity(i);
        } else if ("1".equals(model.status)) {
            // 金币全额抵扣，无需支付
            PayResultModel payResultModel = new PayResultModel();
            payResultModel.orderNum = fp.orderNum;
            payResultModel.total_fee = fp.total_fee;
            payResultModel.flow = fp.flow;
            payResultModel.suffix = fp.suffix;
            payResultModel.validateStyle = fp.validateStyle;
            payResultModel.period = fp.period;
            payResultModel.ssid = fp.ssid;
            payResultModel.monthGap = fp.monthGap;
            payResultModel.name = fp.name;
            payResultModel.isFlow = true;
            MiFiEntranceUtils.enterPaySuccessActivity(this, payResultModel);
        }
        // Finishing in every case keeps the confirmation screen out of the back stack.
        finish();
    }

    /**
     * The lifecycle overrides below only add trace calls around the framework callbacks; the super
     * calls keep their usual place.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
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
