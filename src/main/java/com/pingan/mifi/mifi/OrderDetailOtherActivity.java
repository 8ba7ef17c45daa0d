/*
 * Shows the details of one order, whose id arrives as the "orderId" intent extra. onCreate binds
 * the views, registers OrderDetailStore and the event bus, then asks ActionsCreator to query the
 * order. The result comes back as a QueryDetailSuccessEvent or a QueryDetailFailureEvent, handled
 * by the @Subscribe methods. On success the order is kept in orderDetail and drives the ticket
 * adapter, the money, red packet and gold rows, and the product-type layout in initProductInfo.
 * The item and phone clicks later read that stored order and the service phone cached with it.
 */
package com.pingan.mifi.mifi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.BaseEntranceUtils;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.base.model.H5HelpCommonBean;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.adapter.ErrorTicketAdapter;
import com.pingan.mifi.mifi.adapter.JDTicketAdapter;
import com.pingan.mifi.mifi.adapter.TicketAdapter;
import com.pingan.mifi.mifi.model.OrderDetailModel;
import com.pingan.mifi.mifi.stores.OrderDetailStore;
import com.pingan.mifi.mifi.utils.CompareProductIdUtils;
import com.pingan.mifi.music.utils.GsonUtils;
import com.pingan.mifi.utils.PicassoUtils;
import com.pingan.mifi.widget.NoScrollListView;
import com.pingan.relax.logic.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 订单详情
 */
@Instrumented
public class OrderDetailOtherActivity extends MyBaseActivity {

    @Bind(R.id.tv_pay_title)
    TextView tv_pay_title;

    @Bind(R.id.tv_real_money)
    TextView tv_real_money;

    @Bind(R.id.tv_red_packet)
    TextView tv_red_packet;

    @Bind(R.id.view_line_red_packet)
    View view_line_red_packet;

    @Bind(R.id.rl_red_packet)
    RelativeLayout rl_red_packet;

    @Bind(R.id.tv_order_num)
    TextView tv_order_num;

    @Bind(R.id.tv_order_date)
    TextView tv_order_date;

    @Bind(R.id.tv_date)
    TextView tv_date;

    @Bind(R.id.tv_phone)
    TextView tv_phone;

    @Bind(R.id.nslv)
    NoScrollListView nslv;

    @Bind(R.id.tv_order_other_gold_gain)
    TextView tvOrderOtherGoldGain;

    @Bind(R.id.rl_order_other_gold_gain)
    RelativeLayout rlOrderOtherGoldGain;

    @Bind(R.id.tv_product_info)
    TextView tvProductInfo;

    //展示商品图片
    @Bind(R.id.iv_gift)
    ImageView ivGift;

    //KTXC商品的电话布局
    @Bind(R.id.rl_ktxc_phone)
    RelativeLayout rlKtxcPhone;

    //展示商品详情的分割线
    @Bind(R.id.v_line_product_detail)
    View vLineProductDetail;

    //电话的RelativeLayout
    @Bind(R.id.rl_call_phone)
    RelativeLayout rlCallPhone;

    @Bind(R.id.rl_validate)
    RelativeLayout rlValidate;

    //展示商品名称
    @Bind(R.id.tv_product_title)
    TextView tvProductTitle;

    /**
     * Order id taken from the intent. The error-view retry reuses it, so the same order is queried
     * again.
     */
    private String orderNum;
    private OrderDetailStore mOrderDetailStore;
    /**
     * Null until the first success event. The list gets an adapter only in that handler, so no
     * ticket click can arrive before this is set.
     */
    private OrderDetailModel.OrderDtail orderDetail;
    /**
     * Read from AppStore on each success event. It feeds the phone label and the dial intent.
     */
    private String servicePhone; // 客服电话

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // startTraceActivity runs before super.onCreate and endTraceActivity after all setup, so
        // the traced span covers the whole creation.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_other);
        // Must follow setContentView, because binding looks up ids in the inflated layout and
        // fails on any missing required view.
        ButterKnife.bind(this);
        setTitleString("订单详情");
        mOrderDetailStore = OrderDetailStore.getInstance();
        // The store and this activity are registered before the query is issued, so a listener
        // exists when the result event is posted. onDestroy undoes both registrations.
        mOrderDetailStore.register();
        registerBus(this);
        orderNum = getIntent().getStringExtra("orderId");
        ActionsCreator.getInstance().getQueryOrderDetail(this, orderNum);
        // Tapping the error view repeats the same query. A later success clears the error through
        // hideError.
        view_common_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OrderDetailOtherActivity.class);
                ActionsCreator.getInstance().getQueryOrderDetail(OrderDetailOtherActivity.this, orderNum);
            }
        });
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOrderDetailStore.unregister();
        unregisterBus(this);

    }

    @OnClick(R.id.rl_call_phone)
    void onCallPhone(){
        // A null or empty phone does nothing. Hyphens are stripped, so "12-34" becomes "tel:1234".
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        if(!TextUtils.isEmpty(servicePhone)){
            String phone = servicePhone.replace("-", "");
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
         }
    }

    /**
     * Copies the tapped ticket's card number to the clipboard, but only when payStatus is "1" and
     * the product is KTXC. It re-parses exteriorProduct and indexes the result by pos. This lines
     * up with the rows because the KTXC adapter was built from the same JSON, so JD card and
     * unpaid orders copy nothing.
     */
    @OnItemClick(R.id.nslv)
    void onTicketItemClick(int pos){
        // 支付成功才能复制优惠券
        if ("1".equals(orderDetail.payStatus) && CompareProductIdUtils.isKTXC(orderDetail.productId)) {
            String cardNum = GsonUtils.parseJsonArrayToBean(orderDetail.exteriorProduct, OrderDetailModel.Ticket.class).get(pos).card;
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cd = ClipData.newPlainText("ticket", cardNum);
            cmb.setPrimaryClip(cd);
            ToastUtils.show(OrderDetailOtherActivity.this, "已复制到剪贴板");
        }
    }

    /**
     * 黄金赠送规则
     */
    @OnClick(R.id.iv_gold_gain_other_help)
    void inH5Help(){
        // 规则说明
        BaseEntranceUtils.enterH5HelpCommonActivity(this, new H5HelpCommonBean("规则说明", Constants.H5_RULE));
    }

    /**
     * Each success rebuilds the screen from the new order. Adapter choice: payStatus "1" with KTXC
     * gives TicketAdapter, and with JDCARD gives JDTicketAdapter. Payment "1" with neither product
     * keeps whatever adapter was set before. Any other status gives ErrorTicketAdapter.
     */
    @Subscribe
    public void onQueryDetailSuccess(OrderDetailStore.QueryDetailSuccessEvent event){
        hideError();
        servicePhone = AppStore.getInstance().getServicePhone();
        orderDetail = event.getDetail();
        tv_pay_title.setText(orderDetail.productName);
        if ("1".equals(orderDetail.payStatus)){
            // 支付成功，根据productId判断
            if(CompareProductIdUtils.isKTXC(orderDetail.productId)){
                TicketAdapter ticketAdapter = new TicketAdapter(this, GsonUtils.parseJsonArrayToBean(orderDetail.exteriorProduct, OrderDetailModel.Ticket.class));
                nslv.setAdapter(ticketAdapter);
            }
            if(CompareProductIdUtils.isJDCARD(orderDetail.productId)){
                JDTicketAdapter jdTicketAdapter = new JDTicketAdapter(this, GsonUtils.parseJsonArrayToBean(orderDetail.exteriorProduct, OrderDetailModel.Ticket.class));
                nslv.setAdapter(jdTicketAdapter);
            }
        }else {
            // 支付失败不显示优惠券信息
            ErrorTicketAdapter errorTicketAdapter = new ErrorTicketAdapter(this);
            nslv.setAdapter(errorTicketAdapter);
        }
        tv_real_money.setText(getString(R.string.mifi_flow_create_order_money, orderDetail.realityMoney));
        // 红包
        if ("0".equals(orderDetail.useRedPackageMoney) || "0.00".equals(orderDetail.useRedPackageMoney)) {
            rl_red_packet.setVisibility(View.GONE);
            view_line_red_packet.setVisibility(View.GONE);
        }else {
            tv_red_packet.setText(getString(R.string.mifi_flow_detail_red_packet, orderDetail.useRedPackageMoney));
        }
        tv_order_num.setText(orderDetail.orderNum);
        tv_order_date.setText(orderDetail.buyTime);
        tv_date.setText(getString(R.string.mifi_flow_create_order_date, orderDetail.effectiveDate, orderDetail.expiryDate));
        // 根据cashBackGold表示是否赠送
        if (orderDetail.cashBackGold != null && !"0.00".equals(orderDetail.cashBackGold)){
            rlOrderOtherGoldGain.setVisibility(View.VISIBLE);
            tvOrderOtherGoldGain.setText(getString(R.string.redpacket_gold, orderDetail.cashBackGold));
        }else {
            // 不赠送的，需隐藏布局
            rlOrderOtherGoldGain.setVisibility(View.GONE);
        }
        // Runs last because it reads servicePhone and orderDetail, which are set above.
        initProductInfo();
    }

    /**
     * Only shows a message; orderDetail keeps any value from an earlier success.
     */
    @Subscribe
    public void onQueryDetailFailure(OrderDetailStore.QueryDetailFailureEvent event){
        showError("获取订单详情失败");
    }


    /**
     * KTXC shows the phone, call, divider and validity rows, with the service phone in tv_phone.
     * JD card hides them, and other product ids leave them as the layout set them. Title and
     * description are filled for every product. An empty h5Image falls back to a bundled drawable
     * set as the background; otherwise the URL is loaded into ivGift.
     */
    private void initProductInfo(){
        if (CompareProductIdUtils.isKTXC(orderDetail.productId)){
            rlKtxcPhone.setVisibility(View.VISIBLE);
            rlCallPhone.setVisibility(View.VISIBLE);
            vLineProductDetail.setVisibility(View.VISIBLE);

            tv_phone.setText(servicePhone);
            rlValidate.setVisibility(View.VISIBLE);
        }else if (CompareProductIdUtils.isJDCARD(orderDetail.productId)){
            rlKtxcPhone.setVisibility(View.GONE);
            rlCallPhone.setVisibility(View.GONE);
            vLineProductDetail.setVisibility(View.GONE);
            rlValidate.setVisibility(View.GONE);
        }

        tvProductTitle.setText(orderDetail.title);
        tvProductInfo.setText(orderDetail.descrition);
        if (TextUtils.isEmpty(orderDetail.h5Image)) {
            ivGift.setBackgroundResource(R.drawable.icon_common_h5image);
        } else {
            PicassoUtils.loadUrl(this, orderDetail.h5Image, ivGift, false); //加载网络图片
        }
    }

    /**
     * Reports to ActivityInfo only after super.finish has run.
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

    /**
     * Resume and start wrap their super call between a begin and an end trace call. Pause reports
     * before its super call and stop reports after it.
     */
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
