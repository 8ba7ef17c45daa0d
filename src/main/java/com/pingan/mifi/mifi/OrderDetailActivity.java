/*
 * Shows one order's details, fetched by the id passed in the "orderId" intent extra. onCreate
 * binds views, registers the shared OrderDetailStore and this activity on the event bus, then asks
 * ActionsCreator to query the order. A success event fills the views from the returned model. A
 * failure event shows the error view, and a click on that view repeats the query. onDestroy undoes
 * both registrations, and the lifecycle overrides wrap their super calls with ActivityInfo
 * tracing.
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
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.BaseEntranceUtils;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.model.H5HelpCommonBean;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.model.OrderDetailModel;
import com.pingan.mifi.mifi.stores.OrderDetailStore;

import org.greenrobot.eventbus.Subscribe;

/**
 * 订单明细界面
 * Layout: activity_order_detail.xml
 */
@Instrumented
public class OrderDetailActivity extends MyBaseActivity {

    /**
     * Index 0 is the icon for a paid order and index 1 is the icon for every other status.
     */
    private static final int[] IMG_STATES  = new int[]{R.drawable.icon_common_radio_ok_selected,R.drawable.icon_mifi_pay_failure};
    /**
     * Indexed directly by the numeric payStatus, so the order must match the status codes 0 to 5;
     * for example, "3" gives 支付异常.
     */
    private static final String[] STR_STATES = new String[]{"未支付","已付款","已取消","支付异常","待付款","支付失败"};
    private static final String[] STR_VALIDATE_STYLE = new String[]{"立即生效","次月生效"};


    @Bind(R.id.iv_state) ImageView iv_state;
    @Bind(R.id.tv_state) TextView tv_state;
    @Bind(R.id.tv_pay_date) TextView tv_pay_date;

    @Bind(R.id.tv_wifi_name) TextView tv_wifi_name;
    @Bind(R.id.tv_pay_title) TextView tv_pay_title;
    @Bind(R.id.tv_money) TextView tv_money;
    @Bind(R.id.tv_date) TextView tv_date;
    @Bind(R.id.tv_order_num) TextView tv_order_num;
    @Bind(R.id.tv_order_date) TextView tv_order_date;
    @Bind(R.id.tv_real_money) TextView tv_real_money;
    @Bind(R.id.rl_red_packet) RelativeLayout rl_red_packet;
    @Bind(R.id.tv_red_packet) TextView tv_red_packet;

    @Bind(R.id.v_line1) View v_line1;

    /**流量包/流量套餐*/
    @Bind(R.id.tv_month_flow) TextView tv_month_flow;
    /**流量包/流量套餐标题*/
    @Bind(R.id.tv_month_flow_title) TextView tv_month_flow_title;
    /**套餐文本描述*/
    @Bind(R.id.tv_description) TextView tv_description;
    /**流量包/流量套餐图标*/
    @Bind(R.id.iv_gift) ImageView iv_gift;
    /**套餐标题*/
    @Bind(R.id.tv_description_title) TextView tvDescriptionTitle;
    /** 金币赠送*/
    @Bind(R.id.tv_order_gold_gain) TextView tvOrderGoldGain;
    /** 金币赠送*/
    @Bind(R.id.rl_order_gold_gain) RelativeLayout rlOrderGoldGain;

    /**
     * Kept so the retry click can resend the query for the same order.
     */
    private String orderNum;
    private OrderDetailStore mOrderDetailStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The start and end trace calls bracket all of onCreate.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        setTitleString("订单详情");

        // The store and this activity are both registered before the query is sent, so the result
        // events have subscribers.
        mOrderDetailStore = OrderDetailStore.getInstance();
        mOrderDetailStore.register();
        registerBus(OrderDetailActivity.this);
        // This is null when the intent lacks the "orderId" extra, and it is passed on unchanged.
        orderNum = getIntent().getStringExtra("orderId");
        ActionsCreator.getInstance().getQueryOrderDetail(OrderDetailActivity.this, orderNum);

        // view_common_error is inherited. Tapping it reruns the same query after a failure.
        view_common_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OrderDetailActivity.class);
                ActionsCreator.getInstance().getQueryOrderDetail(OrderDetailActivity.this, orderNum);
            }
        });
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the two registrations made in onCreate.
        mOrderDetailStore.unregister();
        unregisterBus(OrderDetailActivity.this);
    }


    /**
     * 进入金币规则h5页
     */
    @OnClick(R.id.iv_gold_gain_help)
    void inH5Help(){
        // Opens the shared H5 help page with a fixed title and the rule page constant.
        BaseEntranceUtils.enterH5HelpCommonActivity(this, new H5HelpCommonBean("规则说明", Constants.H5_RULE));
    }

    @Subscribe
    public void onQueryDetailSuccess(OrderDetailStore.QueryDetailSuccessEvent event) {
        // Clears any error view left by an earlier failed query, such as one followed by a retry.
        hideError();
        OrderDetailModel.OrderDtail data = event.getDetail();

        //只有已付款("1")显示成功图标，其余显示失败图标
        iv_state.setVisibility(View.VISIBLE);
        // A payStatus of "1" selects index 0, the success icon; any other value, such as "0" or
        // "5", selects index 1.
        iv_state.setBackgroundResource(IMG_STATES["1".equals(data.payStatus)?0:1]);
        // parseInt needs a numeric payStatus within the bounds of STR_STATES; for example, "4"
        // shows 待付款.
        tv_state.setText(STR_STATES[Integer.parseInt(data.payStatus)]);

        if("1".equals(data.payStatus)){//已付款才显示交易时间
            tv_pay_date.setText("交易时间 : " + data.payTime);
        }else{//未付款隐藏交易时间
            // INVISIBLE keeps the row's space in the layout, unlike the GONE used for the
            // red-packet row.
            tv_pay_date.setVisibility(View.INVISIBLE);
        }
        tv_wifi_name.setText(data.headlerName);
        tv_pay_title.setText(data.productName);
        tv_money.setText(getString(R.string.mifi_flow_create_order_money, data.money));

        //红包钱为0或0.00不显示红包信息栏
        if("0".equals(data.useRedPackageMoney) || "0.00".equals(data.useRedPackageMoney)){
            rl_red_packet.setVisibility(View.GONE);
            v_line1.setVisibility(View.GONE);
        }else{
            tv_red_packet.setText(getString(R.string.mifi_flow_detail_red_packet, data.useRedPackageMoney));
        }

        tv_date.setText(getString(R.string.mifi_flow_create_order_date, data.effectiveDate, data.expiryDate));

        /*
         * productType: 流量包 D, 流量套餐 T
         */
        if("D".equals(data.productType)){
            tv_month_flow_title.setText("总流量");
            // Flow and suffix are joined as plain strings; for example, "500" plus "MB" gives
            // "500MB".
            tv_month_flow.setText(data.flow + data.suffix);
            iv_gift.setImageResource(R.drawable.icon_logo_flow_package);
            tvDescriptionTitle.setText("叠加包说明");
        }else if("T".equals(data.productType)){
            tv_month_flow_title.setText("总流量");
            tv_month_flow.setText(data.flow + data.suffix);
            iv_gift.setImageResource(R.drawable.icon_logo_flow_combo);
            tvDescriptionTitle.setText("套餐说明");
        }
        tv_description.setText(data.productDescription);//套餐描述
        tv_order_num.setText(data.orderNum);//订单号
        tv_order_date.setText(data.buyTime);//创建日期
        tv_real_money.setText(getString(R.string.mifi_flow_create_order_money, data.realityMoney));//实付金额
        // Visibility is set in both branches. Either a null value or the exact string "0.00" hides
        // the gold row.
        if(data.cashBackGold!=null&&!"0.00".equals(data.cashBackGold)){
            rlOrderGoldGain.setVisibility(View.VISIBLE);

            tvOrderGoldGain.setText(getString(R.string.redpacket_gold,data.cashBackGold));
        }else {
            rlOrderGoldGain.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onQueryDetailFailure(OrderDetailStore.QueryDetailFailureEvent event) {
        // Shows the error view; its click handler from onCreate retries the query.
        showError("获取订单详情失败");
    }

    @Override
    public void finish() {
        super.finish();
        // The finish trace is recorded after super.finish().
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause trace is recorded before super.onPause(), while resume and start are bracketed
        // by trace calls on either side of super.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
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
