/*
 * Shows the flow red packets and flow combos for the first bound device as two horizontal lists,
 * with a no-flow or coupon state otherwise. showFlowRedPacketView sends a request through
 * ActionsCreator using the device's gmac. Results come back as FlowQueryRedPacketStore events
 * handled by the @Subscribe methods. Tapping a list item sends a purchase-authority check, whose
 * CheckOKEvent opens order creation or a dialog. The store and the bus are registered in onCreate
 * and released in onDestroy, so events are handled even while the fragment is hidden. All section
 * visibility goes through initShowViews.
 */
package com.pingan.mifi.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.MiFiEntranceUtils;
import com.pingan.mifi.mifi.model.CheckUserBuyAuthorityModel;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mine.MyComboActivity;
import com.pingan.mifi.redpacket.actions.ActionsCreator;
import com.pingan.mifi.redpacket.adapter.RedPacketFlowAdapter;
import com.pingan.mifi.redpacket.adapter.RedPacketFlowComboAdapter;
import com.pingan.mifi.redpacket.model.FlowQueryRedPacketModel;
import com.pingan.mifi.redpacket.stores.FlowQueryRedPacketStore;
import com.pingan.mifi.utils.DateUtils;
import com.pingan.mifi.widget.MiFiCommonTextDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TabFlowPayFragment extends MyBaseFragment {

    @Bind(R.id.iv_redpacket_noflow)
    ImageView imgRedpacketNoflow;
    @Bind(R.id.tv_more_pay)
    TextView tvMorePay1;
    @Bind(R.id.tv_more_pay2)
    TextView tvMorePay2;
    @Bind(R.id.iv_more_coupon)
    ImageView ivMoreCoupon;
    @Bind(R.id.ll_flow_redpacket)
    LinearLayout llFlowRedpacket;
    @Bind(R.id.recycler_flow_packge)
    RecyclerView recyclerFlowPackge;
    @Bind(R.id.recycler_flow_combo)
    RecyclerView recyclerFlowCombo;
    @Bind(R.id.rl_flowpackage)
    RelativeLayout rlFlowpackage;
    @Bind(R.id.rl_flowcombo)
    RelativeLayout rlFlowcombo;
    @Bind(R.id.view_middle_line)
    View viewMiddleLine;
    @Bind(R.id.tv_morepay)
    TextView tvMorepay;

    /**
     * Set only by the success event. Item clicks index into these lists by position.
     */
    private List<FlowQueryRedPacketModel.FlowPackage> flowRedPackagelist;
    private List<FlowQueryRedPacketModel.FlowPackage> flowCombolist;


    /**
     * Snapshot of AppStore's device list, refreshed in onActivityCreated and whenever the fragment
     * is shown again. Only its first entry is used.
     */
    private List<DeviceltModel.Devicelt> list;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redpacket_tab_flowpay, container, false);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request can be sent, so the result of the first query in
        // onActivityCreated has a receiver.
        FlowQueryRedPacketStore.getInstance().register();
        registerBus(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        list = AppStore.getInstance().getDevicesList();
        // Runs after the views are bound, because the no-device branch changes visibility
        // immediately.
        showFlowRedPacketView();
        //点击流量包
        recyclerFlowPackge.addOnItemTouchListener(new FlowPackageClick());
        //点击流量套餐
        recyclerFlowCombo.addOnItemTouchListener(new FlowComboClick());

        imgRedpacketNoflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, TabFlowPayFragment.class);
                // Retries using the current list field, which is not reloaded from AppStore here.
                showFlowRedPacketView();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing reloads the devices, so a device bound or unbound while hidden is picked
        // up. Hiding does nothing.
        if (!hidden) {
            list = AppStore.getInstance().getDevicesList();
            showFlowRedPacketView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FlowQueryRedPacketStore.getInstance().unregister();
        unregisterBus(this);
    }

    @OnClick(R.id.tv_morepay)
    public void tvMorePay() {
        // tv_morepay and tv_more_pay open the same entry with argument 0, while tv_more_pay2
        // passes 1.
        MiFiEntranceUtils.enterFlowPackageOrComboActivity(mContext, 0);
    }

    @OnClick(R.id.tv_more_pay)
    public void morePay() {
        MiFiEntranceUtils.enterFlowPackageOrComboActivity(mContext, 0);
    }


    @OnClick(R.id.tv_more_pay2)
    public void morePay2() {
        MiFiEntranceUtils.enterFlowPackageOrComboActivity(mContext, 1);
    }

    /**
     * 展示流量红包 (获取三个流量红包)
     */
    private void showFlowRedPacketView() {
        // With no devices, no request is sent. Only the coupon image is shown, and the no-flow
        // views and the flow block are hidden. Otherwise the host activity must be a
        // MyBaseActivity for the cast below.
        if (list == null || list.size() == 0) {
            initShowViews(false, true, false, null, null);
        } else {
            String gmac = list.get(0).gmac;
            ActionsCreator.getInstance().getRedPacketFlowList((MyBaseActivity) mContext, gmac);
        }
    }


    /**
     * Reads AppStore afresh rather than the list field and takes the first device. It therefore
     * expects at least one device to be present.
     */
    private void checkUserBuyAuth(String productType, String id) {
        String channelType = AppStore.getInstance().getDevicesList().get(0).channelType;
        String gmac = AppStore.getInstance().getDevicesList().get(0).gmac;
        //调用验证用户购买权益接口
        ActionsCreator.getInstance().checkUserBuyAuthority((MyBaseActivity) mContext, gmac, channelType, productType, id);
    }

    @Subscribe
    public void onFlowQueryRedPacketSuccessEvent(FlowQueryRedPacketStore.FlowQueryRedPacketSuccessEvent event) {
        //判断是否绑定
        List<DeviceltModel.Devicelt> devicesList = AppStore.getInstance().getDevicesList();
        // Checks the live device list again, and also treats a first device with an empty gmac as
        // not bound.
        if (devicesList == null || devicesList.size() == 0 || TextUtils.isEmpty(devicesList.get(0).gmac)) {
            initShowViews(false, true, false, null, null);
            return;
        }
        // A non-null third argument makes initShowViews skip the section flags, so this call only
        // shows the flow block and hides the other views. The next call, with null there, then
        // shows both sections.
        initShowViews(false, false, true, true, true);
        initShowViews(null, null, null, true, true);
        // flowPacketlist from the model feeds the combo list. size() is called on both without a
        // null check.
        flowRedPackagelist = event.getFlowQueryRedPacketModel().flowPackagelist;
        flowCombolist = event.getFlowQueryRedPacketModel().flowPacketlist;
        //1.流量红包
        if (flowRedPackagelist.size() == 0) {
            initShowViews(null, null, null, false, null);
        } else {
            // Each success event builds a new horizontal layout manager and adapter, replacing the
            // previous data.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerFlowPackge.setLayoutManager(layoutManager);
            RedPacketFlowAdapter redPacketFlowAdapter = new RedPacketFlowAdapter(flowRedPackagelist);
            recyclerFlowPackge.setAdapter(redPacketFlowAdapter);
        }
        //2.流量套餐
        if (flowCombolist.size() == 0) {
            initShowViews(null, null, null, null, false);
        } else {
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
            layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerFlowCombo.setLayoutManager(layoutManager2);
            RedPacketFlowComboAdapter redPacketFlowComboAdapter = new RedPacketFlowComboAdapter(flowCombolist);
            recyclerFlowCombo.setAdapter(redPacketFlowComboAdapter);
        }
    }

    @Subscribe
    public void onFlowQueryRedPacketEmptyEvent(FlowQueryRedPacketStore.FlowQueryRedPacketEmptyEvent event) {
        // With no devices the views are left as they are. Otherwise the no-flow views are shown
        // and the coupon image and flow block are hidden.
        if (list == null || list.size() == 0) {

        } else {
            initShowViews(true, false, false, null, null);
        }
    }

    /**
     * 用户验证购买权益返回
     *
     * @param event
     */
    @Subscribe
    public void onCheckSuccessResult(FlowQueryRedPacketStore.CheckOKEvent event) {
        // Four codes get a branch each. Any other code shows nothing and opens nothing.
        final CheckUserBuyAuthorityModel model = event.getModel();
        //判断返回结果
        if (model.code.equals("200")) {
            //去办理页面
            MiFiEntranceUtils.enterCreateOrderActivity(mContext, model.id, model.productType, 0);
        } else if (model.code.equals("210")) {
            //已办理两个套餐不能继续办理
            MiFiCommonTextDialog dialog = new MiFiCommonTextDialog(mContext, "查看我的套餐", "温馨提示", "您已办理了两个套餐，无法办理新的套餐。", false);
            // For code 210, OK opens MyComboActivity and cancel does nothing.
            dialog.setOnButtonClickListener(new MiFiCommonTextDialog.OnButtonClickListener() {
                @Override
                public void onOK() {
                    //进入我的套餐
                    Intent intent = new Intent(mContext, MyComboActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        } else if (model.code.equals("300")) {
            //已办理但是没到期
            //距离到期月份数
            final int monthGap = DateUtils.monthGap(model.data.expiryDate);
            // The text is HTML markup with red font spans. Both dates are parsed with
            // Long.parseLong, so a non-numeric date throws before any dialog appears.
            String description = "您已有一个套餐正在使用：" + "<br><font color='#ff0000'>" + model.data.flow + model.data.suffix + "/" + model.data.validPeriod + "个月</font>"
                    + "&nbsp;&nbsp;有效期：" + "<font color='#ff0000'>" + DateUtils.DateToStr4(Long.parseLong(model.data.effectiveDate)) + "</font>" + "至"
                    + "<font color='#ff0000'>" + DateUtils.DateToStr4(Long.parseLong(model.data.expiryDate)) + "</font>" + "<br><br>当前套餐到期后，新套餐自动生效，是否办理?";
            MiFiCommonTextDialog dialog = new MiFiCommonTextDialog(mContext, "去办理", "温馨提示", description, false);
            dialog.setOnButtonClickListener(new MiFiCommonTextDialog.OnButtonClickListener() {
                @Override
                public void onOK() {
                    //对话框确定，点击确定按钮跳转处理页面
                    MiFiEntranceUtils.enterCreateOrderActivity(mContext, model.id, model.productType, monthGap);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        } else if (model.code.equals("209")) {
            String description = "暂无可用套餐，请办理套餐后再购买流量包。";
            // Both buttons are no-ops here, so this dialog only informs the user.
            MiFiCommonTextDialog dialog = new MiFiCommonTextDialog(mContext, "确定", "温馨提示", description, true);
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
     * 隐藏可见View
     *
     * @param showNoFlow         暂无流量红包View和图片
     * @param showMoreCoupon     更多红包Image
     * @param showFlowPacket     流量红包和标语
     * @param showFlowPackge     流量红包图片
     * @param showFlowCombo      流量套餐
     */
    private void initShowViews(Boolean showNoFlow, Boolean showMoreCoupon, Boolean showFlowPacket, Boolean showFlowPackge, Boolean showFlowCombo) {
        // A null flag leaves that group unchanged, and a non-null flag sets each of its views to
        // VISIBLE or GONE.
        if (showNoFlow != null) {
            // One flag controls both the tv_morepay text and the no-flow image.
            tvMorepay.setVisibility(showNoFlow ? View.VISIBLE : View.GONE);
            imgRedpacketNoflow.setVisibility(showNoFlow ? View.VISIBLE : View.GONE);
        }
        if (showMoreCoupon != null) {
            ivMoreCoupon.setVisibility(showMoreCoupon ? View.VISIBLE : View.GONE);
        }
        // showFlowPacket and the two section flags never apply in the same call: when it is
        // non-null, the section flags are ignored. Callers that need both must make two calls.
        if (showFlowPacket != null) {
            llFlowRedpacket.setVisibility(showFlowPacket ? View.VISIBLE : View.GONE);
        } else {
            if (showFlowPackge != null) {
                rlFlowpackage.setVisibility(showFlowPackge ? View.VISIBLE : View.GONE);
                tvMorePay1.setVisibility(showFlowPackge ? View.VISIBLE : View.GONE);
                recyclerFlowPackge.setVisibility(showFlowPackge ? View.VISIBLE : View.GONE);
                // The middle line follows the package section, so hiding the packages also removes
                // the divider.
                viewMiddleLine.setVisibility(showFlowPackge ? View.VISIBLE : View.GONE);
            }
            if (showFlowCombo != null) {
                rlFlowcombo.setVisibility(showFlowCombo ? View.VISIBLE : View.GONE);
                tvMorePay2.setVisibility(showFlowCombo ? View.VISIBLE : View.GONE);
                recyclerFlowCombo.setVisibility(showFlowCombo ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 流量套餐点击
     */
    private class FlowComboClick extends OnItemChildClickListener {
        @Override
        public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes flowCombolist, the list given to the combo adapter. Combos are
            // checked with product type "T".
            String id = flowCombolist.get(position).id;
            checkUserBuyAuth("T", id);
        }
    }

    /**
     * 点击流量包
     */
    private class FlowPackageClick extends OnItemChildClickListener {
        @Override
        public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Packages are checked with product type "D", using the id at the tapped position.
            String id = flowRedPackagelist.get(position).id;
            checkUserBuyAuth("D", id);
        }
    }
}
