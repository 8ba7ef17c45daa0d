/*
 * Shows a confirmation screen for an external product passed in the intent, lets the user pay part
 * of its price with gold coins, and submits the order. onCreate registers the store and event bus,
 * fills in the name, image and price, and then requests the user's coin balance. The success,
 * empty and error events for that request each call initView, which sets up the deduction row and
 * the real price. Tapping the deduction row opens GoldDeductionPopupWindow, whose onOk callback
 * updates the real price and remembers the chosen amount. The order-success event then routes to
 * payment or a pay-success page and finishes the screen.
 */
package com.pingan.mifi.redpacket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pingan.mifi.base.BaseEntranceUtils;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.base.model.H5HelpCommonBean;
import com.pingan.mifi.mifi.MiFiEntranceUtils;
import com.pingan.mifi.mifi.PayPlatformActivity;
import com.pingan.mifi.mifi.model.FlowCreateOrderModel;
import com.pingan.mifi.mifi.model.PayResultModel;
import com.pingan.mifi.mifi.stores.FlowCreateOrderSuccessStore;
import com.pingan.mifi.redpacket.actions.ActionsCreator;
import com.pingan.mifi.redpacket.model.ExternalProduct;
import com.pingan.mifi.utils.PicassoUtils;
import com.pingan.mifi.widget.CommonTextItemWithLine;
import com.pingan.relax.logic.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 第三方商品下订单
 */
@Instrumented
public class CreateOrderBy3rdActivity extends MyBaseActivity {

    @Bind(R.id.tv_3rd_name)
    TextView tv3rdName;
    @Bind(R.id.tv_3rd_money)
    TextView tv3rdMoney;
    @Bind(R.id.tv_3rd_realmoney)
    TextView tv3rdRealmoney;
    @Bind(R.id.cti_redpacket_gold_deduction)
    CommonTextItemWithLine ctiRedpacketGoldDeduction;
    @Bind(R.id.tv_gold)
    TextView tvGold;
    @Bind(R.id.rl_redpacket_gold_gain)
    RelativeLayout rlRedpacketGoldGain;
    @Bind(R.id.iv_3rd_img)
    ImageView iv3rdImg;
    /**
     * The price before any deduction: currentPrice when it is non-empty, otherwise price. Set in
     * onCreate and read by initView.
     */
    private String price;
    private ExternalProduct bean;
    private FlowCreateOrderSuccessStore mFlowCreateOrderSuccessStore;
    /**
     * Null until the popup's OK is confirmed. It is then passed into each new popup, so the popup
     * reopens with the last chosen amount.
     */
    private String goldMoney;// 已抵扣的金币
    private String TAG = "GoldDeduction";
    /**
     * nowGold and maxGold are set only in initView's has-coins branch. Otherwise they stay 0.
     */
    private float nowGold;// 用户持有的金币
    private float maxGold;//  最大可抵扣金币
    /**
     * The balance string from the success event. It stays null after the empty or error events,
     * and initView treats that as having no coins.
     */
    private String allRedpkgMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_order_3rd);
        ButterKnife.bind(this);
        setTitleString("确认订单");

        // The product is read from the extra under KEY_3RD_PRODUCT and used below without a check,
        // so the caller must always supply it.
        bean = (ExternalProduct) getIntent().getSerializableExtra(ExtraKeys.KEY_3RD_PRODUCT);
        mFlowCreateOrderSuccessStore = FlowCreateOrderSuccessStore.getInstance();
        mFlowCreateOrderSuccessStore.register();
        // Once registered, the screen requests the coin balance. initView runs only when one of
        // the three result events arrives, so the deduction row and the real price stay unset
        // until then.
        registerBus(this);

        // 获取现有金币
        ActionsCreator.getInstance().getRedPacketShow(this, AppStore.getInstance().getFastUserId(), AppStore.getInstance().getFastMobile());

        tv3rdName.setText(bean.name);
        // A product without an image URL gets a bundled placeholder; otherwise Picasso loads the
        // URL into the view.
        if (TextUtils.isEmpty(bean.h5Image)) {
            iv3rdImg.setBackgroundResource(R.drawable.icon_common_h5image);
        } else {
            PicassoUtils.loadUrl(this, bean.h5Image, iv3rdImg, false);
        }

        // Example: currentPrice "" and price "30" gives price "30", which formatString shows as
        // "30.00".
        price = TextUtils.isEmpty(bean.currentPrice) ? bean.price : bean.currentPrice;
        tv3rdMoney.setText(getString(R.string.mifi_flow_create_order_money, formatString(price)));

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFlowCreateOrderSuccessStore.unregister();
        unregisterBus(this);
    }

    /**
     * Chooses one of three states for the deduction row: product allows no coins, user has no
     * coins, or both exist. The real price is always price minus temp. Example: price "30",
     * cashRedPacket "5.00", balance "12.5" gives nowGold 12.5 > maxGold 5, so temp is 5, the row
     * shows 5.00 and the real price is 25.00.
     */
    private void initView() {
        float temp = 0;
        if (TextUtils.isEmpty(bean.cashRedPacket) || "0.00".equals(bean.cashRedPacket)) {// 该商品不能使用金币
            ctiRedpacketGoldDeduction.setClickable(false);
            ctiRedpacketGoldDeduction.setRightText("该商品不能使用金币");
            ctiRedpacketGoldDeduction.setRightTextColor(Color.parseColor("#999999"));
            ctiRedpacketGoldDeduction.hideRightImg();
        } else {
            if (TextUtils.isEmpty(allRedpkgMoney) || "0.00".equals(allRedpkgMoney)) {// 没有可用的金币
                ctiRedpacketGoldDeduction.setClickable(false);
                ctiRedpacketGoldDeduction.setRightText("没有可用金币");
                ctiRedpacketGoldDeduction.setRightTextColor(Color.parseColor("#999999"));
                ctiRedpacketGoldDeduction.hideRightImg();
            } else {// 有可用的金币

                nowGold = Float.parseFloat(allRedpkgMoney);
                maxGold = Float.parseFloat(bean.cashRedPacket);

                // The default deduction is the smaller of balance and maximum. On equal values the
                // else branch gives the same number.
                if (nowGold > maxGold) {// 如果用户持有的金币大于最大可抵扣金币时,取最大可抵扣作为初始值
                    temp = maxGold;
                } else {// 如果用户持有的金币小于最大可抵扣金币时,取用户持有的金币作为初始值
                    temp = nowGold;
                }
                ctiRedpacketGoldDeduction.setClickable(true);
                ctiRedpacketGoldDeduction.setRightText(getString(R.string.redpacket_money_deduction, formatString("" + temp)));
                // Stores the default deduction on the product, so an order created without opening
                // the popup still carries it.
                bean.realUseRedpacketMoney = "" + temp;
            }
        }

        // In the two no-coin branches temp stays 0, so the real price equals the full price.
        tv3rdRealmoney.setText(getString(R.string.mifi_flow_create_order_real_money, String.format("%.2f", Float.parseFloat(price) - temp)));

        // The cashback row is hidden for a null or "0.00" cashBackGold; any other string is shown
        // as is.
        if (bean.cashBackGold == null || "0.00".equals(bean.cashBackGold)) {
            rlRedpacketGoldGain.setVisibility(View.GONE);
        } else {
            rlRedpacketGoldGain.setVisibility(View.VISIBLE);
            tvGold.setText(bean.cashBackGold);
        }
    }

    @OnClick(R.id.btn_create_bill)
    void onCreateBillClick() {
        // realMoney is taken from the displayed, formatted text, so it matches what the user saw.
        bean.realMoney = tv3rdRealmoney.getText().toString().trim();
        // Uses the ordering action from the mifi package, not the redpacket ActionsCreator. The
        // result comes back as CreateOrderSuccessEvent.
        com.pingan.mifi.mifi.actions.ActionsCreator.getInstance().createOrder(this, bean);
    }

    /**
     * 金币抵扣
     */
    @OnClick(R.id.cti_redpacket_gold_deduction)
    void onChooseGoldDeduction() {

        // initView also makes this row unclickable when no coins can be used.
        if (!TextUtils.isEmpty(allRedpkgMoney)) {
            GoldDeductionPopupWindow popWindow = new GoldDeductionPopupWindow<>(CreateOrderBy3rdActivity.this, nowGold, maxGold, goldMoney);
            popWindow.showPopupWindow(ctiRedpacketGoldDeduction);
            popWindow.setGoldDeduction(new GoldDeductionPopupWindow.GoldDeduction() {
                @Override
                public void onOk(String deduction) {
                    // Recomputes from the product's own price fields with the same
                    // currentPrice-first rule as onCreate. Example: price "30" with deduction
                    // "8.50" gives 21.50.
                    if (!TextUtils.isEmpty(bean.currentPrice)) {
                        tv3rdRealmoney.setText(getString(R.string.mifi_flow_create_order_real_money,
                                String.format("%.2f", Float.parseFloat(bean.currentPrice) - Float.parseFloat(deduction))));
                    } else {
                        tv3rdRealmoney.setText(getString(R.string.mifi_flow_create_order_real_money,
                                String.format("%.2f", Float.parseFloat(bean.price) - Float.parseFloat(deduction))));
                    }
                    bean.realUseRedpacketMoney = deduction;
                    ctiRedpacketGoldDeduction.setRightText(getString(R.string.redpacket_money_deduction, deduction));
                    // Kept so the next popup opens at this amount instead of the default.
                    goldMoney = deduction;
                }

                @Override
                public void onDismiss() {
                }
            });
        }
    }

    @OnClick(R.id.iv_redpacket_gold_gain_help)
    void inH5Help() {
        BaseEntranceUtils.enterH5HelpCommonActivity(this, new H5HelpCommonBean("规则说明", Constants.H5_RULE));
    }

    @Subscribe
    public void onGetRedPacketSuccess(FlowCreateOrderSuccessStore.RedPacketShowSuccessEvent event) {
        // The balance is stored before initView reads it.
        allRedpkgMoney = event.getRedPacketShowModel().data.allRedpkgMoney;
        initView();
    }

    @Subscribe
    public void onGetRedPacketEmpty(FlowCreateOrderSuccessStore.RedPacketShowEmptyEvent event) {
        // allRedpkgMoney is left unchanged, so on the first result it is null and initView shows
        // no available coins.
        initView();
    }

    @Subscribe
    public void onGetRedPacketFailure(FlowCreateOrderSuccessStore.RedPacketShowErrorEvent event) {
        // The user is told the fetch failed, then the screen falls back to the same no-coin layout
        // as the empty case.
        ToastUtils.show(this, "网络不佳,获取金币失败");
        initView();
    }

    // 创建订单成功
    @Subscribe
    public void onCreateOrderSuccessEvent(FlowCreateOrderSuccessStore.CreateOrderSuccessEvent event) {
        FlowCreateOrderModel.Data model = event.getData();
        // The server's order number and total fee overwrite the product fields before they are
        // passed on.
        bean.orderNum = model.orderNum;
        bean.realMoney = model.totalFee;
        // Status "0" opens the payment screen with the product as "FlowPackage" and isFlow false.
        // Status "1" goes straight to the pay-success page. Any other status only finishes.
        if ("0".equals(model.status)) {
            // 跳转到支付
            Intent i = new Intent(CreateOrderBy3rdActivity.this, PayPlatformActivity.class);
            i.putExtra("FlowPackage", bean);
            i.putExtra("isFlow", false);
            startActivity(i);
        } else if ("1".equals(model.status)) {
            PayResultModel payResultModel = new PayResultModel();
            payResultModel.orderNum = bean.orderNum;
            payResultModel.total_fee = bean.realMoney;
            payResultModel.name = bean.name;
            payResultModel.isFlow = false;
            MiFiEntranceUtils.enterPaySuccessActivity(this, payResultModel);
        }

        // Runs for every status, so this screen always closes once an order is created.
        finish();
    }

    /**
     * 格式化输入的费用monery,保持两位小数
     */
    private String formatString(String monery) {
        // Pads a one-digit fraction to two digits and adds ".00" when there is no dot. Examples:
        // "12.5" gives "12.50", "12" gives "12.00", "12.345" is unchanged.
        String resultStr;
        if (monery.contains(".")) {
            String[] temp = monery.split("\\.");
            if (temp[1].length() == 1) {
                temp[1] = temp[1] + "0";
            }
            resultStr = temp[0] + "." + temp[1];
        } else {
            resultStr = monery + ".00";
        }
        return resultStr;
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    /**
     * Each lifecycle override reports to ActivityInfo around its super call, in the same way
     * onCreate opens and closes its trace.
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
