/*
 * Shows the user's account page: phone number, gold coin total, remaining data, the first bound
 * device's name, and optional invite and store rows, each opening a related screen. Whenever the
 * page becomes visible, refreshView reads the device list from AppStore, keeps the first device's
 * gmac, and asks ActionsCreator for the user's info. The answer arrives later as a
 * QueryMyInfoSuccessEvent on the bus; it fills the labels and sets mInviteData and mStoreUrl for
 * the click handlers. The bus and MineStore registrations made in onCreate are undone in
 * onDestroy.
 */
package com.pingan.mifi.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pingan.mifi.R;
import com.pingan.mifi.base.BaseEntranceUtils;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.base.model.H5HelpCommonBean;
import com.pingan.mifi.home.RootActivity;
import com.pingan.mifi.mifi.MiFiEntranceUtils;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mine.actions.ActionsCreator;
import com.pingan.mifi.mine.model.QueryMyInfoModel;
import com.pingan.mifi.mine.stores.MineStore;
import com.pingan.mifi.utils.FlowCalculationUtil;
import com.pingan.mifi.widget.CommonTextItem;
import com.pingan.mifi.widget.CommonTextItemWithLine;
import com.pingan.relax.logic.utils.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends MyBaseFragment {

    /**
     * This is set only by a response with a non-empty storeUrl. Until then it is null, and
     * onTaobaoClick treats null or empty as a network error.
     */
    private String mStoreUrl;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBus(this);
        MineStore.getInstance().register();
    }

    @Override public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_root_mine, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * onResume does not fire when a fragment is shown or hidden in place. This method pairs page
     * start and end tracking and re-runs the query when the page reappears.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // substring(16) drops the first 16 characters of the class name, so
            // "com.pingan.mifi.mine.MineFragment" becomes "mine.MineFragment".
            TCAgent.onPageStart(mContext, getClass().getName().substring(16));
            refreshView();
        } else {
            TCAgent.onPageEnd(mContext, getClass().getName().substring(16));
        }
    }

    @Override public void onResume() {
        super.onResume();
        TCAgent.onPageStart(mContext, getClass().getName().substring(16));
        refreshView();
    }

    /**
     * The query is sent even when no device is bound, with gmac null, so the response can still
     * fill the coin, invite and store data.
     */
    private void refreshView() {
        List<DeviceltModel.Devicelt> devicesList = AppStore.getInstance().getDevicesList();
        if (null == devicesList || devicesList.size() <= 0) {
            // gmac must be cleared because onQueryMyInfoSuccessEvent shows "0GB" only when gmac is
            // non-null. With no device, the prompt text set below is kept instead.
            gmac = null;
            ctiDeviceName.setRightText("");
            tvGoldCount.setText("绑定设备后查询");
        } else {
            gmac = devicesList.get(0).gmac;
            ctiDeviceName.setRightText(AppStore.getInstance().getDevicesList().get(0).ssid);
        }
        String memberId = AppStore.getInstance().getFastUserId();
        ActionsCreator.getInstance().getQueryMyInfo((MyBaseActivity)mContext, gmac, memberId);
    }

    @Override public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(mContext, getClass().getName().substring(16));
    }

    @Override public void onDestroy() {
        super.onDestroy();
        unregisterBus(this);
        MineStore.getInstance().unregister();
    }

    private void initView(final View view) {
        tvMobile.setText(AppStore.getInstance().getFastMobile());

        if (null == AppStore.getInstance().getDevicesList() || AppStore.getInstance().getDevicesList().size() == 0) {
            tvGoldCount.setText("绑定设备后查询");
        } else {
            ctiDeviceName.setRightText(AppStore.getInstance().getDevicesList().get(0).ssid);
        }
    }

    @OnClick(R.id.ll_head) void onLlHeadClick() {
        startActivity(new Intent(mContext, AccountActivity.class));
    }

    @OnClick(R.id.ll_gold_coin) void onGoldCoinClick() {
        startActivity(new Intent(mContext, MyGoldCoinAcitivity.class));
    }

    @OnClick(R.id.cti_pay_history) void onPayHistoryClick() {
        startActivity(new Intent(mContext, FlowOrderListActivity.class));
    }

    /**
     * Each device-dependent row follows the same rule: with no bound device it shows the unbind
     * tip and opens the bind help screen instead of its target.
     */
    @OnClick(R.id.cti_device_name) void onAccountWifiClick() {
        if (null == AppStore.getInstance().getDevicesList() || AppStore.getInstance().getDevicesList().size() == 0) {
            ToastUtils.show(mContext, getString(R.string.mine_unbind_device_tip));
            MineEntranceUtils.enterBindHelpActivity(mContext);
        } else {
            startActivity(new Intent(mContext, WifiAccountActivity.class));
        }
    }

    @OnClick(R.id.cti_combo) void onMyComboClick() {
        // A bound first device whose channelType is null is also treated as no device.
        if (null == AppStore.getInstance().getDevicesList() || AppStore.getInstance().getDevicesList().size() == 0
            || AppStore.getInstance().getDevicesList().get(0).channelType == null) {
            ToastUtils.show(mContext, getString(R.string.mine_unbind_device_tip));
            MineEntranceUtils.enterBindHelpActivity(mContext);
        } else {
            startActivity(new Intent(mContext, MyComboActivity.class));
        }
    }

    /**
     * This relies on mInviteData from the latest response, so before any response arrives the
     * empty tip is shown.
     */
    @OnClick(R.id.cti_invate_code) void onInvateCode() {
        if (null != mInviteData) {
            if ("open".equals(mInviteData.control)) {
                H5HelpCommonBean bean = new H5HelpCommonBean();
                bean.title = "我的邀请码";
                bean.webUrl = mInviteData.inviteUrl;
                BaseEntranceUtils.enterH5HelpCommonActivity(mContext, bean);
            } else {
                ToastUtils.show(mContext, getString(R.string.mine_invate_code_close));
            }
        } else {
            ToastUtils.show(mContext, getString(R.string.mine_invate_code_empty));
        }
    }

    @OnClick(R.id.cti_exchange) void onExchangeClick() {
        if (null == AppStore.getInstance().getDevicesList() || AppStore.getInstance().getDevicesList().size() == 0) {
            ToastUtils.show(mContext, getString(R.string.mine_unbind_device_tip));
            MineEntranceUtils.enterBindHelpActivity(mContext);
        } else {
            MiFiEntranceUtils.enterNewFlowExchangeActivity(mContext);
        }
    }

    @OnClick(R.id.cti_taobao) void onTaobaoClick() {
        if (!TextUtils.isEmpty(mStoreUrl)) {
            if (checkPackage("com.taobao.taobao")) {
                if (mStoreUrl.startsWith("https")) {
                    mStoreUrl = mStoreUrl.replaceFirst("https", "taobao");
                } else if (mStoreUrl.startsWith("http")) {
                    mStoreUrl = mStoreUrl.replaceFirst("http", "taobao");
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(mStoreUrl);
                intent.setData(content_url);
                startActivity(intent);
            } else {
                Uri uri = Uri.parse(mStoreUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        } else {
            ToastUtils.show(mContext, "网络错误");
        }
    }

    @OnClick(R.id.cti_wifi_help) void onCtiWifiHelp() {
        startActivity(new Intent(mContext, WifiAudioHelpActivity.class));
    }

    @OnClick(R.id.ll_all_remain) void onllAllRemain() {
        if (null == AppStore.getInstance().getDevicesList() || AppStore.getInstance().getDevicesList().size() == 0) {
            ToastUtils.show(mContext, getString(R.string.mine_unbind_device_tip));
            MineEntranceUtils.enterBindHelpActivity(mContext);
        } else {
            MineEntranceUtils.enterFlowQueryActivity(mContext, AppStore.getInstance().getDevicesList().get(0).gmac);
        }
    }

    @OnClick(R.id.cti_more) void onMoreClick() {
        startActivity(new Intent(mContext, MineMoreActivity.class));
    }

    @Bind(R.id.tv_gold_coin) TextView tvGoldCoin;
    @Bind(R.id.tv_gold_count) TextView tvGoldCount;
    @Bind(R.id.tv_mobile) TextView tvMobile;
    @Bind(R.id.cti_invate_code) CommonTextItemWithLine ctiInvateCode;
    @Bind(R.id.cti_device_name) CommonTextItem ctiDeviceName;
    @Bind(R.id.cti_taobao) CommonTextItemWithLine ctiTaobao;

    @Subscribe
    public void onLogoutSuccess(AppStore.LogoutEvent event) {
        // Logout closes the hosting activity, and the cast requires that activity to be a
        // RootActivity.
        RootActivity activity = (RootActivity)getActivity();
        activity.finish();
    }

    private String gmac = null;
    private QueryMyInfoModel.Data mInviteData;

    /**
     * Only labels with data are updated, so an empty allBackGold leaves the previous coin text in
     * place.
     */
    @Subscribe
    public void onQueryMyInfoSuccessEvent(final MineStore.QueryMyInfoSuccessEvent event) {
        QueryMyInfoModel model = event.getModel();

        mInviteData = model.inviteData;

        if (!TextUtils.isEmpty(model.allBackGold)) {
            tvGoldCoin.setText(model.allBackGold);
        }

        if (!TextUtils.isEmpty(model.monthAllSurplusFlow)) {
            // monthAllSurplusFlow must be a numeric string; otherwise parseDouble throws
            // NumberFormatException before formatting.
            tvGoldCount.setText(FlowCalculationUtil.getFormatSize(Double.parseDouble(model.monthAllSurplusFlow)));
        } else if (null != gmac) {
            tvGoldCount.setText("0GB");
        }

        if (null != mInviteData) {
            if ("open".equals(mInviteData.control)) {
                ctiInvateCode.setVisibility(View.VISIBLE);
                ctiInvateCode.setRightText(mInviteData.words);
            } else {
                ctiInvateCode.setVisibility(View.GONE);
            }
        } else {
            ctiInvateCode.setVisibility(View.GONE);
        }

        // An empty storeUrl hides the row but keeps any earlier mStoreUrl value.
        if (TextUtils.isEmpty(model.storeUrl)) {
            ctiTaobao.setVisibility(View.GONE);
        } else {
            ctiTaobao.setVisibility(View.VISIBLE);
            mStoreUrl = model.storeUrl;
        }
    }

    // 检查一个包是否在本地存在
    public boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName)) return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches apps that were uninstalled with their data
            // kept. An absent package throws NameNotFoundException, which is returned as false.
            mContext.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
