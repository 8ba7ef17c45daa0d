/*
 * Shows the flow package kinds for the first device in AppStore, lets the user pick one package,
 * and starts a purchase check for it. onViewCreated registers the store and event bus, then asks
 * ActionsCreator for the list, and the results come back as EventBus events handled by the
 * @Subscribe methods. A success event stores the list, builds the adapter and fills the footer for
 * the selection held in rowRoot and colRoot. Failure and empty events show the error panel and set
 * errorCode, which decides whether tapping that panel retries. The order button sends an authority
 * check, and its result event either opens CreateOrderActivity or shows a notice dialog.
 */
package com.pingan.mifi.mifi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.adapter.FlowPayPackageAdapter;
import com.pingan.mifi.mifi.model.CheckUserBuyAuthorityModel;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.model.FlowPackage;
import com.pingan.mifi.mifi.model.FlowPackageKindModel;
import com.pingan.mifi.mifi.stores.FlowQueryPackageStore;
import com.pingan.mifi.widget.MiFiCommonTextDialog;
import com.pingan.relax.logic.utils.LogUtil;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 流量包
 */
public class FlowPayPackageFragment extends MyBaseFragment {

    public static final String TAG = "FlowPayPackageFragment";

    @Bind(R.id.nslv)
    ListView nslv;

    @Bind(R.id.tv_bill)
    TextView tvBill;

    @Bind(R.id.tv_redpacket)
    TextView tvRedpacket;

    @Bind(R.id.tv_description)
    TextView tvDescription;

    @Bind(R.id.tv_error_message)
    TextView tvErrorMessage;

    @Bind(R.id.rl_error)
    RelativeLayout rlError;

    @Bind(R.id.ll_foot)
    LinearLayout llFoot;

    @Bind(R.id.tv_package_back_gold)
    TextView tvPackageBackGold;

    @Bind(R.id.ll_main)
    LinearLayout ll_main;


    /**
     * Package kinds from the last success event. This is null until one arrives, and
     * onCreateOrder, showClicked and onCheckForPackageEvent all index into it.
     */
    private List<FlowPackageKindModel.FlowKind> data;

    /**
     * rowRoot and colRoot are the selected kind index and the package index within that kind's
     * flowPackage list. They start at 0,0, so the first package is shown, and they are not reset
     * when the list reloads.
     */
    private int rowRoot = 0;
    private int colRoot = 0;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_package,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers before sending the query so that the store and this fragment can receive its
        // result events.
        initRegist();
        // Always uses the first device; get(0) throws if the device list is empty.
        DeviceltModel.Devicelt deviceltModel = AppStore.getInstance().getDevicesList().get(0);
        final String ssid = deviceltModel.ssid;
        final String gmac = deviceltModel.gmac;
        ActionsCreator.getInstance().queryFlowPackageKindList((MyBaseActivity) mContext,gmac,ssid);

        rlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FlowPayPackageFragment.class);
                // Only a load failure (2) retries with the same gmac and ssid; the empty case (1)
                // does nothing on tap.
                if(errorCode == 2){
                    ActionsCreator.getInstance().queryFlowPackageKindList((MyBaseActivity) mContext,gmac,ssid);
                }
            }
        });
    }

    private void initRegist() {
        FlowQueryPackageStore.getInstance().register();
        registerBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onViewCreated.
        FlowQueryPackageStore.getInstance().unregister();
        unregisterBus(this);
    }

    @OnClick(R.id.btn_create_bill)
    void onCreateOrder(){
        LogUtil.d(TAG,"row = "+rowRoot+"-- col = "+colRoot);
        // Reads the package at the current selection, so a success event must already have set
        // data.
        FlowPackage fp = data.get(rowRoot).flowPackage.get(colRoot);
        LogUtil.d(TAG,fp.toString());

        //用户购买流量包前调用此协议校验是否可以购买
        DeviceltModel.Devicelt deviceltModel = AppStore.getInstance().getDevicesList().get(0);
        // The package's own gmac is sent, while channelType comes from the first device.
        ActionsCreator.getInstance().checkUserBuyAuthority((MyBaseActivity) mContext,fp.gmac,deviceltModel.channelType,fp.productType);
    }

    @Subscribe
    public void onQueryPackageKindSuccessEvent(FlowQueryPackageStore.FlowQueryPackageKindSuccessEvent event){
        hideErrorMessage();
        data = event.getData();
        final FlowPayPackageAdapter adapter = new FlowPayPackageAdapter(mContext,data);
        nslv.setAdapter(adapter);
        // Fills the footer for the kept indices, which are 0,0 on first load.
        showClicked(rowRoot,colRoot);

        adapter.setOnFlowPayAdapterClick(new FlowPayPackageAdapter.OnFlowPayAdapterClick() {
            @Override
            public void flowPayAdapterItemClick(int row,int col) {
                // Clears the old flag before moving the indices, so only one package carries
                // isClicked when the adapter redraws.
                data.get(rowRoot).flowPackage.get(colRoot).isClicked = false;
                rowRoot = row;
                colRoot = col;
                data.get(rowRoot).flowPackage.get(colRoot).isClicked = true;

                adapter.notifyDataSetChanged();
                showClicked(rowRoot,colRoot);
            }
        });
    }

    @Subscribe
    public void onQueryPackageListFailureEvent(FlowQueryPackageStore.FlowQueryPackageFailureEvent event){
        // Setting 2 makes a tap on rlError repeat the query.
        errorCode = 2;
        showErrorMessage("获取流量包失败");
    }

    @Subscribe
    public void onQueryPackageListmptyEvent(FlowQueryPackageStore.FlowQueryPackageKindEmptyEvent event){
        errorCode = 1;
        showErrorMessage("您还没有可用流量包哦");
    }


    /**
     * 用户购买流量包前调用此协议校验是否可以购买事件回调
     */
    @Subscribe
    public void onCheckForPackageEvent(FlowQueryPackageStore.CheckForPackageOKEvent event){
        CheckUserBuyAuthorityModel cubam = event.getModel();
        // Code "200" proceeds to the order page and "209" shows a notice dialog; any other code
        // produces no visible response here.
        if(cubam.code.equals("200")){
            //可购买，跳转到生成订单页面
            FlowPackage fp = data.get(rowRoot).flowPackage.get(colRoot);
            Intent createIntent = new Intent(mContext, CreateOrderActivity.class);
            createIntent.putExtra("className","FlowPayActivity");
            // Passes the selected package itself as an extra, which requires FlowPackage to be
            // Serializable or Parcelable.
            createIntent.putExtra("FlowPackage",fp);
            startActivity(createIntent);
        } else if(cubam.code.equals("209")){
            String description = "暂无可用套餐，请办理套餐后再购买流量包。<br><br>点击右上方“套餐”，即可购买。";
            MiFiCommonTextDialog dialog = new MiFiCommonTextDialog(mContext,"确定","温馨提示",description,true);
            dialog.setOnButtonClickListener(new MiFiCommonTextDialog.OnButtonClickListener() {
                @Override
                public void onOK() {

                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        }
    }

    /**
     * Only the value 2 is read, in the rlError click handler.
     */
    private int errorCode = 0;//0无错误，1，无流量包，2获取失败

    private void showClicked(int row,int col) {
        FlowPackage fp = data.get(row).flowPackage.get(col);

        // Falls back to money when currentPrice is null or empty, so a package without a
        // discounted price still shows its list price.
        String cp = TextUtils.isEmpty(fp.currentPrice) ? fp.money : fp.currentPrice;//使用优惠价
        tvBill.setText("¥"+cp);

        // The red-packet line is hidden when discount is empty or exactly "0". Any shown value
        // must parse as a BigDecimal, or the constructor throws NumberFormatException.
        if(!TextUtils.isEmpty(fp.discount) && !fp.discount.equals("0")){
            tvRedpacket.setVisibility(View.VISIBLE);
            // stripTrailingZeros plus toPlainString drops redundant decimals, so "5.00" becomes
            // "5" and "2.50" becomes "2.5".
            String noZeroD = new BigDecimal(fp.discount).stripTrailingZeros().toPlainString();//去除后面多余0
            tvRedpacket.setText("使用金币可抵"+noZeroD+"元");
        } else {
            // INVISIBLE keeps the row's space, so the footer layout does not shift between
            // packages.
            tvRedpacket.setVisibility(View.INVISIBLE);
        }
        tvDescription.setText(fp.description);
        // Cash-back is hidden only for null or the exact string "0.00". For example, "3.50" is
        // formatted as "3.5" into the string resource.
        if(fp.cashBackGold != null && !"0.00".equals(fp.cashBackGold)){
            tvPackageBackGold.setVisibility(View.VISIBLE);
            String noZSet = new BigDecimal(fp.cashBackGold).stripTrailingZeros().toPlainString();
            tvPackageBackGold.setText(getString(R.string.redpacket_buy_back_gold,noZSet));
        } else {
            tvPackageBackGold.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the panel and message while hiding both the list and the footer, so the order button
     * cannot be pressed without data.
     */
    private void showErrorMessage(String string) {
        ll_main.setVisibility(View.VISIBLE);
        rlError.setVisibility(View.VISIBLE);
        tvErrorMessage.setText(string);
        llFoot.setVisibility(View.GONE);
        nslv.setVisibility(View.GONE);
    }

    /**
     * Reverses showErrorMessage; it runs before each successful list is displayed.
     */
    private void hideErrorMessage() {
        ll_main.setVisibility(View.VISIBLE);
        rlError.setVisibility(View.GONE);
        llFoot.setVisibility(View.VISIBLE);
        nslv.setVisibility(View.VISIBLE);
    }
}
