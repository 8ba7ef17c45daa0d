/*
 * Drives the car WiFi home screen: it checks the WiFi switch and current SSID, asks for fine
 * location, switches WiFi on, scans for SSIDs with the car device prefix, and requests device
 * status, binding and data usage through ActionsCreator. Taps and WiFi broadcasts start the chain
 * permissionStart, startConnect, startScan, scan on Handler delays; replies come back as EventBus
 * events that pick a screen state through initView. Shared flags steer it: isToScanOrConnect sets
 * what the main button does, isAutoConnect opens the connect screen once after WiFi comes on, and
 * isKeepConnect stops broadcasts from rescanning mid-request. Stores, bus and receiver are
 * registered in onActivityCreated and released in onDestroy.
 */
package com.pingan.mifi.mifi;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.H5Selector;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.base.permission.PermissionFailure;
import com.pingan.mifi.base.permission.PermissionHelper;
import com.pingan.mifi.base.permission.PermissionSuccess;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.model.DeviceStatusModel;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.model.MifiExternalEntryModel;
import com.pingan.mifi.mifi.stores.BindStore;
import com.pingan.mifi.mifi.stores.DeviceStatusStore;
import com.pingan.mifi.mifi.stores.MiFiStore;
import com.pingan.mifi.mifi.stores.MifiExternalEntryStore;
import com.pingan.mifi.mifi.utils.WiFiDHCPUtil;
import com.pingan.mifi.mifi.utils.WifiOpenHelper;
import com.pingan.mifi.mine.MineEntranceUtils;
import com.pingan.mifi.mine.model.QueryMyInfoModel;
import com.pingan.mifi.mine.stores.SingleMifiFlowStore;
import com.pingan.mifi.utils.DpToPxUtils;
import com.pingan.mifi.utils.FlowCalculationUtil;
import com.pingan.mifi.utils.PicassoUtils;
import com.pingan.mifi.utils.TCEventUtils;
import com.pingan.mifi.widget.AutoPointText;
import com.pingan.mifi.widget.MifiHomeGuideDialog;
import com.pingan.mifi.widget.dialog.AlertDialog;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 车载WiFi
 */
public class WiFiFragment extends MyBaseFragment {

    public static final int PERMISSION_WIFI = 0x11;
    private final static String TAG = "WifiFragment";
    // true 时按钮扫描车载WiFi, false 时进入连接界面
    private boolean isToScanOrConnect = true;
    /**
     * These fields are assigned by WiFiFragment$$ViewBinder when the layout is bound and nulled on
     * unbind. They must stay non-private for that class to set them.
     */
    @Bind(R.id.tv_wifi_status) AutoPointText tvWifiStatus;
    @Bind(R.id.tv_wifi_tip) TextView tvWifiTip;
    @Bind(R.id.iv_wifi_help) ImageView ivWifiHelp;
    @Bind(R.id.btn_wifi_connect) Button btnWifiConnect;
    @Bind(R.id.iv_wifi_banner) ImageView ivWifiBanner;
    @Bind(R.id.iv_wifi_play) ImageView ivWifiPlay;
    @Bind(R.id.iv_wifi) ImageView ivWifi;
    @Bind(R.id.rl_mifi_bd) RelativeLayout rlMifiBd;
    @Bind(R.id.tv_mifi_surplus) TextView tvMifiSurplus;
    @Bind(R.id.tv_mifi_all) TextView tvMifiAll;
    @Bind(R.id.rl_mifi_flow) RelativeLayout rlMifiFlow;
    @Bind(R.id.iv_wifi_road) ImageView ivWifiRoad;
    @Bind(R.id.iv_wifi_car) ImageView ivWifiCar;
    /**
     * Frame animations are taken from the drawables of ivWifiPlay and ivWifiRoad on first use and
     * then reused. They stay null until startConnectAnimation or startRoadAnimation runs.
     */
    private AnimationDrawable animation;
    private AnimationDrawable roadAnimation;
    /**
     * Created in onViewCreated. The permission callback, the scan steps and the receiver
     * registered later in onActivityCreated all call it, so it must exist before any of them run.
     */
    private WifiOpenHelper helper;
    // 是否自动连接标识位
    private boolean isAutoConnect = false;

    /**
     * 是否完成连接标识位
     */
    private boolean isKeepConnect = true;
    /**
     * Main-thread handler for the staged delays in startConnect, startScan and the receiver.
     * onDestroyView clears every callback still pending on it.
     */
    private Handler handler = new Handler();
    /**
     * Holds the latest external entry reply. The banner image comes from its homeImgUrl, and a
     * banner tap needs its introductionUrl.
     */
    private MifiExternalEntryModel mifiExternalEntryModel;
    /**
     * Non-null only between sendReceiver and stopReceiver.
     */
    private WifiStateReceiver mWiFiReceiver;
    /**
     * Holds the key from the last device status reply that had a non-empty wifikey, and onMifiBind
     * sends it. It stays null until such a reply arrives.
     */
    private String wifiKey = null;

    /**
     * Store link from the my-info reply, read when the guide dialog's OK is tapped. It stays null
     * when the reply had no link or the query failed.
     */
    private String mStoreUrl;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_mifi, container, false);
    }

    /**
     * 展示首次登陆弹出引导框
     */
    private void showGuideDialog(boolean isHideTaobaoBtn) {
        // Callers pass true for isHideTaobaoBtn when no store link is available.
        MifiHomeGuideDialog dialog = new MifiHomeGuideDialog(mContext, isHideTaobaoBtn);
        dialog.setOnButtonClickListener(new MifiHomeGuideDialog.OnButtonClickListener() {
            @Override
            public void onOK() {
                // With no link, only a toast appears. If the app checked below is installed, the
                // link's http or https scheme is swapped for that app's scheme so it opens there.
                // Otherwise the original link is sent unchanged with ACTION_VIEW.
                if (!TextUtils.isEmpty(mStoreUrl)) {
                    if (checkPackage("com.taobao.taobao")) {
                        // Only the scheme prefix is rewritten, in a local copy. The field keeps the
                        // original value for later taps.
                        String url = mStoreUrl;
                        if (url.startsWith("https")) {
                            url = "taobao" + url.substring(5);
                        } else if (url.startsWith("http")) {
                            url = "taobao" + url.substring(4);
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        Uri content_url = Uri.parse(mStoreUrl);
                        Intent localIntent1 = new Intent(Intent.ACTION_VIEW, content_url);
                        startActivity(localIntent1);
                    }
                } else {
                    ToastUtils.show(mContext, "网络错误");
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        // 只有弹过框后改为false 不显示会一直弹框
        PreferencesUtils.putBoolean(mContext, "isfirstlogin", false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // If WiFi is off, the screen shows state 1 and isAutoConnect is set so the later
        // successful scan opens the connect screen. If WiFi is on but not joined to a car network,
        // location is requested at once, which leads on to callSuccess. When already on a car
        // network nothing starts here, and onResume queries the device instead.
        super.onViewCreated(view, savedInstanceState);
        helper = new WifiOpenHelper(mContext);
        if (!helper.isOpen()) {
            tvWifiStatus.setText("WiFi开关已关闭");
            initView(1);
            // 未打开wifi开关时 打开的时候自动连接
            isAutoConnect = true;
        } else if (!WiFiDHCPUtil.getWiFiSSID().toLowerCase().startsWith("pinganmifi")) {
            // 已打开WiFi开关但未连接车载WiFi时 请求定位权限
            permissionStart();
        }
        // On first login only, my info is requested with the first device's gmac, or null when no
        // device is listed. Either reply shows the guide dialog, and showing it clears this flag.
        boolean isFirstLogin = PreferencesUtils.getBoolean(mContext, "isfirstlogin", true);
        if (isFirstLogin) {
            String gmac = null;
            List<DeviceltModel.Devicelt> devicesList = AppStore.getInstance().getDevicesList();
            if (devicesList != null && devicesList.size() > 0) {
                DeviceltModel.Devicelt devicelt = devicesList.get(0);
                gmac = devicelt.gmac;
            }
            String userId = AppStore.getInstance().getFastUserId();
            ActionsCreator.getInstance().getQueryMyInfo((MyBaseActivity) mContext, gmac, userId);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The receiver and the bus are set up only now, after onViewCreated, because their
        // callbacks write to the bound views. The external entry store is registered before its
        // request is sent, using the first device's channelType or null when there is no device.
        super.onActivityCreated(savedInstanceState);
        sendReceiver();
        registerBus(this);
        MifiExternalEntryStore.getInstance().register();
        List<DeviceltModel.Devicelt> devices = AppStore.getInstance().getDevicesList();
        ActionsCreator.getInstance().getMifiExternalEntry((MyBaseActivity) mContext,
                devices != null && devices.size() > 0 ? devices.get(0).channelType : null);
        MiFiStore.getInstance().register();
        DeviceStatusStore.getInstance().register();
        SingleMifiFlowStore.getInstance().register();
        BindStore.getInstance().register();
    }

    @Override
    public void onResume() {
        // Every return to the screen re-enables the button and stops any status animation left by
        // an interrupted connect. It then refreshes the device list and, when the phone is on a
        // car network, requests that device's status; the reply sets the screen state.
        super.onResume();
        btnWifiConnect.setEnabled(true);
        tvWifiStatus.stopAnimator();
        ActionsCreator.getInstance().devicelt((MyBaseActivity) mContext, 0);
        String ssid = WiFiDHCPUtil.getWiFiSSID();
        if (ssid.toLowerCase().startsWith("pinganmifi")) {
            ActionsCreator.getInstance().getQueryDeviceStatus((MyBaseActivity) mContext, WiFiDHCPUtil
                    .getWiFiMac(), WiFiDHCPUtil.getBSSID(), AppStore.getInstance().getFastUserId(), "a");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The device list is refreshed only when the fragment becomes shown again; hiding it does
        // nothing.
        if (!hidden) {
            ActionsCreator.getInstance().devicelt((MyBaseActivity) mContext, 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops every pending delayed step so none of them touches views after they are gone.
        // isKeepConnect is reset because the step that would have reset it may have been one of
        // the dropped callbacks.
        handler.removeCallbacksAndMessages(null);
        isKeepConnect = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases what onActivityCreated set up: the receiver, the four mifi stores plus the flow
        // store, and the bus.
        super.onDestroy();
        stopReceiver();
        MifiExternalEntryStore.getInstance().unregister();
        DeviceStatusStore.getInstance().unregister();
        MiFiStore.getInstance().unregister();
        SingleMifiFlowStore.getInstance().unregister();
        BindStore.getInstance().unregister();
        unregisterBus(this);
    }

    @OnClick(R.id.btn_wifi_connect) public void onWiFiConnect() {
        // While isToScanOrConnect is true, the button starts the permission, switch-on and scan
        // chain. A successful scan or an unauthenticated status reply sets it false, and the
        // button then opens the connect screen. Network broadcasts and failed scans set it back to
        // true.
        if (isToScanOrConnect) {
            // 请求定位权限后扫描或连接
            permissionStart();
        } else {
            MiFiEntranceUtils.enterWiFiConnectActivity(mContext);
        }
    }

    @OnClick(R.id.iv_wifi_help) public void onWiFiHelp() {
        // The dialog is sized 275 by 340 dp, converted to pixels. Its help text view records the
        // click and then closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.recommend_dialog)
                .setContentView(R.layout.dialog_mifi_help)
                .setWidthAndHeight(DpToPxUtils.dip2px(mContext, 275), DpToPxUtils.dip2px(mContext, 340))
                .show();
        dialog.setOnClickListener(R.id.tv_dialog_mifi_help, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, WiFiFragment.class);
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.iv_wifi_banner) void onH5BannerClick() {
        // Does nothing until an external entry reply with a non-empty introductionUrl has arrived.
        // The banner can be visible with only homeImgUrl set, and a tap on it is then ignored.
        if (null == mifiExternalEntryModel || null == mifiExternalEntryModel.externalProduct || TextUtils
                .isEmpty(mifiExternalEntryModel.externalProduct.introductionUrl)) {
            return;
        }
        H5Selector selector = H5Selector.getInstance();
        selector.onSelect(mContext, mifiExternalEntryModel.externalProduct);
    }

    /**
     * 绑定
     */
    @OnClick(R.id.btn_mifi_bind) void onMifiBind() {
        ActionsCreator.getInstance().bind((MyBaseActivity) mContext, wifiKey);
    }

    /**
     * 去支付
     */
    @OnClick(R.id.btn_mifi_pay) void onFlowPay() {
        MiFiEntranceUtils.enterFlowPackageOrComboActivity(mContext, 0);
    }

    /**
     * 查看剩余流量
     */
    @OnClick(R.id.ll_mifi_surplus) void onEnterFlowQuery() {
        // Both flow rows open the same query screen for the first device's gmac. With no device
        // listed, the tap does nothing.
        List<DeviceltModel.Devicelt> devices = AppStore.getInstance().getDevicesList();
        if (devices == null || devices.isEmpty()) {
            return;
        }
        MineEntranceUtils.enterFlowQueryActivity(mContext, devices.get(0).gmac);
    }

    /**
     * 查看总流量
     */
    @OnClick(R.id.ll_mifi_all) void onEnterFlowQuery2() {
        // Behaves exactly like onEnterFlowQuery; this method only backs the click on the second
        // row.
        List<DeviceltModel.Devicelt> devices = AppStore.getInstance().getDevicesList();
        if (devices == null || devices.isEmpty()) {
            return;
        }
        MineEntranceUtils.enterFlowQueryActivity(mContext, devices.get(0).gmac);
    }

    /**
     * 请求定位权限
     */
    private void permissionStart() {
        // 先置回终止标识位 终止连续点击
        isKeepConnect = false;
        // The answer reaches onRequestPermissionsResult, which passes it to PermissionHelper for
        // dispatch to callSuccess or callFailure by request code. isKeepConnect stays false until
        // scan, a refused switch-on, callFailure or onDestroyView sets it back.
        PermissionHelper.with(this)
                .requestCode(PERMISSION_WIFI)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionHelper, which matches requestCode against the annotated
        // callbacks.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions);
    }

    @PermissionSuccess(requestCode = PERMISSION_WIFI)
    private void callSuccess() {
        // If WiFi is off, startConnect switches it on first. If the phone is already on a car
        // network, startConnect runs as well, for its animations and delayed scan. Otherwise scan
        // runs immediately with no wait.
        if (!helper.isOpen()) {
            startConnect();
        } else if (WiFiDHCPUtil.getWiFiSSID().toLowerCase().startsWith("pinganmifi")) {
            startConnect();
        } else {
            scan();
        }
    }

    @PermissionFailure(requestCode = PERMISSION_WIFI)
    private void callFailure() {
        // On denial, isKeepConnect returns to true so network broadcasts can trigger a rescan
        // again.
        ToastUtils.show(mContext, "请允许WiFi权限请求");
        isKeepConnect = true;
    }

    private void startConnect() {
        // The steps are timed: openWifi, then after 2000 ms a check that WiFi came on, then 4000
        // ms more before startScan. startScan waits a further 2000 ms before scan, so a full run
        // takes about 8 s, and onDestroyView cancels any step still pending.
        LogUtil.d(TAG, "wifi连接---------start------");
        // 若关闭wifi开关 点击先打开wifi开关
        helper.openWifi();
        btnWifiConnect.setBackgroundResource(R.drawable.btn_mifi_shadow);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 开启过程时间不定 主线程等不到回调 延迟做判断处理
                if (!helper.isOpen()) {
                    // WiFi still off after 2 s is treated as the user refusing. The button look is
                    // restored and isKeepConnect is released.
                    LogUtil.d(TAG, "我拒绝了打开WIFI");
                    ToastUtils.show(mContext, "请同意打开WIFI开关");
                    isKeepConnect = true;
                    btnWifiConnect.setBackgroundResource(R.drawable.btn_mifi_border_big);
                    return;
                }
                startConnectAnimation();
                tvWifiTip.setVisibility(View.INVISIBLE);
                ivWifiHelp.setVisibility(View.INVISIBLE);
                // The button is disabled so taps cannot start a second chain while this one runs.
                // onResume, state 1 and a failed scan enable it again.
                btnWifiConnect.setEnabled(false);
                // 正在开启WiFi动画执行方式与直接变文案方式不同
                tvWifiStatus.setTextString("正在开启WiFi").startAnimator();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because WiFi may have been switched off during the 4 s
                        // wait. If it was, the chain stops here.
                        if (helper.isOpen()) {
                            startScan();
                        }
                    }
                }, 4000);
            }
        }, 2000);
    }

    private void startScan() {
        // Shows state 2 with the animated status text, then runs scan 2000 ms later.
        tvWifiStatus.setTextString("正在识别可用 车载WiFi").startAnimator();
        initView(2);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scan();
            }
        }, 2000);
    }

    private void scan() {
        // Only networks whose SSID starts with the car prefix, in any letter case, are kept. No
        // match shows failure state 4. Any match shows state 3 and makes the button open the
        // connect screen. It then queries the device if the phone is already on such a network, or
        // opens the connect screen once if isAutoConnect is set.
        helper.startScan();
        tvWifiStatus.stopAnimator();
        List<ScanResult> list = helper.getWifiList();
        List<ScanResult> mifiList = new ArrayList<ScanResult>();
        for (ScanResult scanResult : list) {
            if (scanResult.SSID.toLowerCase().startsWith("pinganmifi")) {
                LogUtil.d(TAG, "scanResult.SSID.toLowerCase() = " + scanResult.SSID.toLowerCase());
                mifiList.add(scanResult);
            }
        }
        if (list == null || list.size() == 0 || mifiList == null || mifiList.size() == 0) {
            LogUtil.d(TAG, "未搜索到WIFI信号或未搜索到平安悦行WiFi信号");
            connectMiFiFailure();
        }

        if (null != mifiList && mifiList.size() > 0) {
            tvWifiStatus.setText("已识别到车载WiFi信号");
            initView(3);
            isToScanOrConnect = false;
            if (WiFiDHCPUtil.getWiFiSSID().toLowerCase().startsWith("pinganmifi")) {
                ActionsCreator.getInstance().getQueryDeviceStatus((MyBaseActivity) mContext, WiFiDHCPUtil
                        .getWiFiMac(), WiFiDHCPUtil.getBSSID(), AppStore.getInstance().getFastUserId(), "a");
            } else if (isAutoConnect) {
                // 点亮扫描后弹出选择界面
                isAutoConnect = false;
                MiFiEntranceUtils.enterWiFiConnectActivity(mContext);
            }
        }
        // 完成连接标识位回执 可继续下一步连接
        isKeepConnect = true;
    }

    private void connectMiFiFailure() {
        // Re-arms the button to start the chain again and shows state 4, which also reveals the
        // help icon.
        isToScanOrConnect = true;
        btnWifiConnect.setEnabled(true);
        tvWifiStatus.setText("未识别到 车载WiFi信号");
        initView(4);
    }

    private void startConnectAnimation() {
        // The still image ivWifi is hidden while the animated ivWifiPlay runs.
        if (animation == null) {
            animation = (AnimationDrawable) ivWifiPlay.getDrawable();
        }
        ivWifi.setVisibility(View.INVISIBLE);
        ivWifiPlay.setVisibility(View.VISIBLE);
        animation.start();
    }

    private void endConnectAnimation(int status) {
        // Stops the animation only if it is running and swaps back to the still image. Status 0
        // and 1 pick that image; any other status keeps the current one.
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        ivWifiPlay.setVisibility(View.INVISIBLE);
        ivWifi.setVisibility(View.VISIBLE);
        if (status == 0) {
            ivWifi.setImageResource(R.drawable.img_wifi_play00);
        } else if (status == 1) {
            ivWifi.setImageResource(R.drawable.img_wifi_play03);
        }
    }

    private void startRoadAnimation() {
        // Uses the same lazy caching as startConnectAnimation. The car gets the img_wifi_car
        // background that state 7 uses.
        if (roadAnimation == null) {
            roadAnimation = (AnimationDrawable) ivWifiRoad.getDrawable();
        }
        ivWifiRoad.setVisibility(View.VISIBLE);
        ivWifiCar.setBackgroundResource(R.drawable.img_wifi_car);
        roadAnimation.start();
    }

    private void endRoadAnimation() {
        // Stops the road animation only if it is running, then hides it. The car background is
        // left for the caller to set.
        if (roadAnimation != null && roadAnimation.isRunning()) {
            roadAnimation.stop();
        }
        ivWifiRoad.setVisibility(View.INVISIBLE);
    }

    /**
     * 判断应用是否安装
     */
    public boolean checkPackage(String packageName) {
        // A null or empty name returns false. getApplicationInfo throws NameNotFoundException for
        // an unknown package, which becomes false. GET_UNINSTALLED_PACKAGES also counts apps that
        // were removed but kept their data.
        try {
            if (packageName == null || "".equals(packageName))
                return false;
            mContext.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void initView(int status) {
        // Screen states: 0 WiFi on and ready to scan, 1 WiFi switch off, 2 scanning, 3 car WiFi
        // found, 4 none found, 5 needs authentication, 6 out of data, 7 protected with the road
        // animation. States 2, 3, 6 and 7 don't call hideOrShowView, so the button and panels stay
        // as the caller left them. Any other value changes nothing.
        switch (status) {
            case 0:
                tvWifiTip.setVisibility(View.VISIBLE);
                tvWifiTip.setText("识别 车载WiFi");
                tvWifiTip.setTextColor(getResources().getColor(R.color.common_text_grey));
                ivWifiHelp.setVisibility(View.INVISIBLE);
                hideOrShowView(true, false, false);
                ivWifiCar.setBackgroundResource(R.drawable.img_wifi_car_behind);
                btnWifiConnect.setText("识别车载WiFi");
                endRoadAnimation();
                break;
            case 1:
                tvWifiTip.setVisibility(View.VISIBLE);
                tvWifiTip.setText("开启后即可识别 车载WiFi");
                tvWifiTip.setTextColor(getResources().getColor(R.color.common_text_grey));
                ivWifiHelp.setVisibility(View.INVISIBLE);
                hideOrShowView(true, false, false);
                // Among these states only state 1 re-enables the button, undoing the disable in
                // startConnect.
                btnWifiConnect.setEnabled(true);
                btnWifiConnect.setText("点击开启 WiFi");
                btnWifiConnect.setBackgroundResource(R.drawable.btn_mifi_border_big);
                btnWifiConnect.setTextColor(getResources().getColor(R.color.common_text));
                ivWifiCar.setBackgroundResource(R.drawable.img_wifi_car_behind);
                endConnectAnimation(0);
                endRoadAnimation();
                break;
            case 2:
                tvWifiTip.setVisibility(View.INVISIBLE);
                ivWifiHelp.setVisibility(View.INVISIBLE);
                ivWifiCar.setBackgroundResource(R.drawable.img_wifi_car_behind);
                btnWifiConnect.setText("识别车载WiFi");
                break;
            case 3:
                tvWifiTip.setVisibility(View.INVISIBLE);
                ivWifiHelp.setVisibility(View.INVISIBLE);
                btnWifiConnect.setText("识别车载WiFi");
                btnWifiConnect.setBackgroundResource(R.drawable.btn_mifi_border_big);
                btnWifiConnect.setTextColor(getResources().getColor(R.color.common_text));
                endConnectAnimation(0);
                break;
            // The tip colour is not set in this state, so it keeps whatever colour the previous
            // state gave it.
            case 4:
                tvWifiTip.setVisibility(View.VISIBLE);
                tvWifiTip.setText("请检查设备是否启动");
                ivWifiHelp.setVisibility(View.VISIBLE);
                hideOrShowView(true, false, false);
                btnWifiConnect.setText("重新识别");
                btnWifiConnect.setBackgroundResource(R.drawable.btn_mifi_border_big);
                btnWifiConnect.setTextColor(getResources().getColor(R.color.common_text));
                ivWifiCar.setBackgroundResource(R.drawable.img_wifi_car_behind);
                endConnectAnimation(0);
                break;
            case 5:
                tvWifiTip.setVisibility(View.VISIBLE);
                tvWifiTip.setText("此WiFi需认证");
                tvWifiTip.setTextColor(getResources().getColor(R.color.common_text_blue));
                ivWifiHelp.setVisibility(View.INVISIBLE);
                hideOrShowView(true, false, false);
                btnWifiConnect.setText("立即认证");
                btnWifiConnect.setBackgroundResource(R.drawable.btn_mifi_fill_big);
                btnWifiConnect.setTextColor(getResources().getColor(R.color.common_text_white));
                ivWifiCar.setBackgroundResource(R.drawable.img_wifi_car_behind);
                endConnectAnimation(1);
                break;
            case 6:
                tvWifiTip.setVisibility(View.VISIBLE);
                tvWifiTip.setText("流量不足,请切换网络后充值");
                tvWifiTip.setTextColor(getResources().getColor(R.color.common_text_red));
                ivWifiHelp.setVisibility(View.INVISIBLE);
                ivWifiCar.setBackgroundResource(R.drawable.img_wifi_car_error);
                endConnectAnimation(1);
                break;
            case 7:
                tvWifiTip.setVisibility(View.VISIBLE);
                tvWifiTip.setText("安全防护中");
                tvWifiTip.setTextColor(getResources().getColor(R.color.common_text_grey));
                ivWifiHelp.setVisibility(View.INVISIBLE);
                ivWifiCar.setBackgroundResource(R.drawable.img_wifi_car);
                endConnectAnimation(1);
                startRoadAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * 车载外链接口
     */
    @Subscribe
    public void onMifiExternalEntrySuccessEvent(MifiExternalEntryStore.MifiExternalEntrySuccessEvent event) {
        // The model is stored even when it has no image, so the banner click check always sees the
        // latest reply. The banner shows only when homeImgUrl is non-empty.
        mifiExternalEntryModel = event.getDetail();
        if (null != mifiExternalEntryModel && null != mifiExternalEntryModel.externalProduct
                && !TextUtils.isEmpty(mifiExternalEntryModel.externalProduct.homeImgUrl)) {
            ivWifiBanner.setVisibility(View.VISIBLE);
            PicassoUtils.loadUrl(mContext, mifiExternalEntryModel.externalProduct.homeImgUrl, ivWifiBanner, false);
        } else {
            ivWifiBanner.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe
    public void onMifiExternalEntryFailureEvent(MifiExternalEntryStore.MifiExternalEntryFailureEvent event) {
        ivWifiBanner.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void onQueryMyInfoSuccessEvent(MiFiStore.QueryMyInfoSuccessEvent event) {
        // An empty link shows the dialog with isHideTaobaoBtn true. Otherwise the link is saved
        // for onOK, which reads mStoreUrl when tapped, so saving it just after the dialog is shown
        // still takes effect.
        QueryMyInfoModel model = event.getModel();
        if (TextUtils.isEmpty(model.storeUrl)) {
            showGuideDialog(true);
        } else {
            showGuideDialog(false);
            mStoreUrl = model.storeUrl;
        }
    }

    @Subscribe
    public void onQueryMyInfoFailureEvent(MiFiStore.QueryMyInfoFailureEvent event) {
        // A failed query still shows the guide, with isHideTaobaoBtn true, so the first-login flag
        // is cleared either way.
        showGuideDialog(true);
    }

    @Subscribe
    public void onDeviceStatusSuccessEvent(DeviceStatusStore.DeviceStatusSuccessEvent event) {
        // An empty wifikey means the device is unauthenticated: state 5 is shown and the button
        // opens the connect screen. Otherwise bd picks the panel: 1 the flow panel, 3 the bind
        // panel, 2 and 4 neither, and the connect button is hidden in all four. mifiFlow "1" or
        // "0" then selects state 7 or 6. bd must parse as an int, or parseInt throws. Other bd or
        // mifiFlow values leave the screen state as it was.
        tvWifiStatus.setText("已连接 " + WiFiDHCPUtil.getWiFiSSID());

        DeviceStatusModel.DeviceStatus data = event.getData();
        if (TextUtils.isEmpty(data.wifikey)) {
            //弹出未认证布局
            initView(5);
            isToScanOrConnect = false;
            if (isAutoConnect) {
                // 点亮扫描后弹出选择界面
                isAutoConnect = false;
                MiFiEntranceUtils.enterWiFiConnectActivity(mContext);
            }
        } else {
            int bdStatus = Integer.parseInt(data.bd);
            wifiKey = data.wifikey;
            switch (bdStatus) {
                case 1:
                    // mifiFlow : 1有流量 0无流量
                    hideOrShowView(false, false, true);
                    // With data left, the usage figures come from the single-device flow query.
                    // onSingleMifiFlowSuccess answers it and sets state 7 or 6.
                    if ("1".equals(data.mifiFlow)) {
                        // 有流量状态时查询单车载wifi的剩余流量，总流量
                        com.pingan.mifi.mine.actions.ActionsCreator.getInstance().querySingleMifiFlow((MyBaseActivity)
                                mContext, WiFiDHCPUtil.getBSSID());
                    } else if ("0".equals(data.mifiFlow)) {
                        // 无流量状态时剩余流量和总流量显示为0
                        tvMifiSurplus.setText("0GB");
                        tvMifiAll.setText("0GB");
                        initView(6);
                    }
                    break;
                case 2:
                    hideOrShowView(false, false, false);
                    if ("1".equals(data.mifiFlow)) {
                        initView(7);
                    } else if ("0".equals(data.mifiFlow)) {
                        initView(6);
                    }
                    break;
                case 3:
                    // 显示绑定入口
                    hideOrShowView(false, true, false);
                    if ("1".equals(data.mifiFlow)) {
                        initView(7);
                    } else if ("0".equals(data.mifiFlow)) {
                        initView(6);
                    }
                    break;
                case 4:
                    hideOrShowView(false, false, false);
                    if ("1".equals(data.mifiFlow)) {
                        initView(7);
                    } else if ("0".equals(data.mifiFlow)) {
                        initView(6);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onDeviceStatusSuccessEvent(DeviceStatusStore.DeviceStatusErrorEvent event) {
        // On a status error, the connect button and both panels are hidden.
        hideOrShowView(false, false, false);
    }

    @Subscribe
    public void onBindSuccessEvnet(BindStore.BindSuccessEvent event) {
        // After binding, the device list is refreshed and the flow panel replaces the bind panel.
        // This network's usage is then requested by its BSSID.
        LogUtil.d(TAG, "----绑定成功----");
        TCEventUtils.onEvent(mContext, "app绑定", "绑定成功");
        ActionsCreator.getInstance().devicelt((MyBaseActivity) mContext, 1);
        hideOrShowView(false, false, true);
        com.pingan.mifi.mine.actions.ActionsCreator.getInstance().querySingleMifiFlow((MyBaseActivity) mContext,
                WiFiDHCPUtil.getBSSID());
    }

    @Subscribe
    public void onSingleMifiFlowSuccess(SingleMifiFlowStore.SingleMifiFlowSuccessEvent event) {
        // If either figure is missing, it counts as no data: both fields show 0GB and state 6 is
        // set. Otherwise both strings must parse as doubles; they are formatted by
        // FlowCalculationUtil and state 7 is shown.
        if (event.getData().monthAllSurplusFlow == null || event.getData().monthAllFlow == null) {
            tvMifiSurplus.setText("0GB");
            tvMifiAll.setText("0GB");
            initView(6);
        } else {
            tvMifiSurplus.setText(FlowCalculationUtil.getFormatSize(Double.parseDouble(event.getData()
                    .monthAllSurplusFlow)));
            tvMifiAll.setText(FlowCalculationUtil.getFormatSize(Double.parseDouble(event.getData().monthAllFlow)));
            initView(7);
        }
    }

    private void hideOrShowView(boolean showBtn, boolean showBind, boolean showFlow) {
        // Hidden views use INVISIBLE rather than GONE, so they keep their space in the layout.
        btnWifiConnect.setVisibility(showBtn ? View.VISIBLE : View.INVISIBLE);
        rlMifiBd.setVisibility(showBind ? View.VISIBLE : View.INVISIBLE);
        rlMifiFlow.setVisibility(showFlow ? View.VISIBLE : View.INVISIBLE);
    }

    private void sendReceiver() {
        // Listens for WiFi switch changes and for network connection changes. The registration is
        // made on mContext and undone by stopReceiver.
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mWiFiReceiver = new WifiStateReceiver();
        mContext.registerReceiver(mWiFiReceiver, filter);
    }

    private void stopReceiver() {
        // The field is cleared after unregistering, so a second call does nothing.
        if (mWiFiReceiver != null) {
            mContext.unregisterReceiver(mWiFiReceiver);
            mWiFiReceiver = null;
        }
    }

    private class WifiStateReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored when the fragment is not marked visible to the user. The
            // sticky broadcast replayed at registration is also ignored, so the current state is
            // not handled as a fresh change.
            String action = intent.getAction();
            LogUtil.d(TAG, "-----------action: +\r\n" + action);
            if (getUserVisibleHint() && !isInitialStickyBroadcast()) {
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                    // Only the disabled state is handled. It shows state 1 and sets isAutoConnect
                    // so the next successful scan opens the connect screen.
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                    switch (wifiState) {
                        // 关闭wifi开关
                        case WifiManager.WIFI_STATE_DISABLED:
                            isAutoConnect = true;
                            tvWifiStatus.setText("WiFi开关已关闭");
                            tvWifiStatus.stopAnimator();
                            initView(1);
                            break;
                    }
                } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    // Every network change first shows the connect button, stops the road
                    // animation and sets the button back to scanning. Then, only while no request
                    // is pending: a disconnect with WiFi on clears isAutoConnect and rescans at
                    // once, and a connection to a car network queries the device after 2000 ms.
                    hideOrShowView(true, false, false);
                    endRoadAnimation();
                    isToScanOrConnect = true;
                    ivWifiCar.setBackgroundResource(R.drawable.img_wifi_car_behind);
                    if (isKeepConnect) {
                        if (helper.isOpen() && info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                            tvWifiStatus.setText("WiFi开关已开启");
                            initView(0);
                            isAutoConnect = false;
                            scan();
                        } else if (helper.isOpen() && info.getState().equals(NetworkInfo.State.CONNECTED) &&
                                WiFiDHCPUtil.getWiFiSSID().toLowerCase().startsWith("pinganmifi")) {
                            // 延迟查询设备状态
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ActionsCreator.getInstance().getQueryDeviceStatus((MyBaseActivity) mContext,
                                            WiFiDHCPUtil.getWiFiMac(), WiFiDHCPUtil.getBSSID(),
                                            AppStore.getInstance()
                                                    .getFastUserId(), "a");
                                }
                            }, 2000);
                        }
                    }
                }
            }
        }
    }
}
