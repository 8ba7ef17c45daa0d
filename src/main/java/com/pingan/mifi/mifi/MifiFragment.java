/*
 * Drives a home screen that finds a nearby device network by its SSID prefix, joins it, confirms
 * the link by polling the gateway and calling store actions, and then shows either a bind form or
 * the device's monthly flow. A connect tap asks for the fine-location permission; the permission
 * callback starts the WifiOpenHelper scan, startCon joins or reuses a network, and the
 * gateway-polling runnable hands off to ActionsCreator.checkLink. Replies come back as bus events
 * from the stores and move through checkBind, appAuth or the WiFi KEY dialog to showBindOrFlow.
 * connectMiFiSuccess, connectMiFiFailure and initAnimation reset the shared checkNum, isToConnect
 * and nowConnectedSSID state. The stores and the Wi-Fi receiver live from onCreate to onDestroy,
 * while the bus subscription only spans onResume to onPause.
 */
package com.pingan.mifi.mifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pingan.mifi.R;
import com.pingan.mifi.base.H5Selector;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.base.permission.PermissionFailure;
import com.pingan.mifi.base.permission.PermissionHelper;
import com.pingan.mifi.base.permission.PermissionSuccess;
import com.pingan.mifi.home.RootActivity;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.model.CheckBindModel;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.model.MifiExternalEntryModel;
import com.pingan.mifi.mifi.stores.BindStore;
import com.pingan.mifi.mifi.stores.MiFiStore;
import com.pingan.mifi.mifi.stores.MifiExternalEntryStore;
import com.pingan.mifi.mifi.utils.WiFiDHCPUtil;
import com.pingan.mifi.mifi.utils.WifiOpenHelper;
import com.pingan.mifi.mine.MineEntranceUtils;
import com.pingan.mifi.mine.model.QueryMyInfoModel;
import com.pingan.mifi.mine.stores.SingleMifiFlowStore;
import com.pingan.mifi.utils.FlowCalculationUtil;
import com.pingan.mifi.utils.PicassoUtils;
import com.pingan.mifi.utils.TCEventUtils;
import com.pingan.mifi.widget.MiFiCommonDialog;
import com.pingan.mifi.widget.MiFiCommonListDialog;
import com.pingan.mifi.widget.MifiHomeGuideDialog;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.pingan.relax.logic.utils.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MifiFragment extends MyBaseFragment {
    private static final String TAG = "MifiFragment";
    /**
     * Request code shared by permissionStart and the annotated success and failure callbacks,
     * which PermissionHelper matches to route the result.
     */
    public static final int PERMISSION_WIFI = 0x0011;

    @Bind(R.id.btn_connect)
    Button btn_connect;//连接按钮
    @Bind(R.id.tv_wifi_name)
    TextView tv_wifi_name;//当前连接
    @Bind(R.id.iv_result)
    ImageView iv_result;
    @Bind(R.id.iv_animation)
    ImageView iv_animation;
    @Bind(R.id.ll_mifi_flow)
    LinearLayout ll_mifi_flow;
    @Bind(R.id.rl_mifi_bind)
    RelativeLayout rl_mifi_bind;
    @Bind(R.id.tv_surplus)
    TextView tv_surplus;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.iv_mifi_share)
    ImageView ivMifiShare;
    @Bind(R.id.tv_device)
    TextView tvDevice;

    private MiFiStore mMiFiStore;
    private SingleMifiFlowStore mSingleMifiFlowStore;
    private BindStore mBindStore;
    /**
     * Latest external-entry detail, set by onMifiExternalEntrySuccessEvent; onShareClick does
     * nothing while it or its product is null.
     */
    private MifiExternalEntryModel meem;

    private AnimationDrawable animation;//动画
    private RootActivity rootActivity;
    WifiOpenHelper helper;
    /**
     * Guards stopReceiver so unregisterReceiver is called only after sendReceiver registered the
     * receiver, and only once.
     */
    private boolean isReceiverSending = false;
    /**
     * True when idle and a new attempt may start; callSuccess and callFailure set it false, and
     * initAnimation, connectMiFiSuccess and connectMiFiFailure set it back to true. onConnectClick
     * and the receiver's reset logic read it.
     */
    private boolean isToConnect = true;
    /**
     * Cleared at the start of each attempt, filled from a code 209 checkBind reply or from the
     * dialog input, and sent by onBindClick.
     */
    private String wifiKey;//WiFi密码
    private String ssid;//平安悦行WiFi的SSID
    private MiFiCommonDialog dialog;//用户输入WiFi KEY的对话框
    private WifiStateReceiver receiver;
    private MiFiCommonListDialog listDialog;
    /**
     * Set by the receiver when the phone has already joined a device network; startScan then skips
     * scanning and polls the current network. The three reset methods set it back to null.
     */
    private String nowConnectedSSID;

    /**
     * Stays true until the first onPause, so onResume rechecks the connection only on later
     * resumes.
     */
    private boolean isFirstRun = true;
    /**
     * Store link from the user-info reply; when it is empty, the guide dialog's OK shows a network
     * error toast.
     */
    private String mStoreUrl;

    /**
     * Number of gateway polls in the current attempt; the runnable fails the attempt when it
     * reaches 10.
     */
    private int checkNum = 0;
    /**
     * handler carries the one-shot delays (2 s in the receiver, 6 s after enabling Wi-Fi, 8 s
     * after joining), and startCheckHandler carries only the polling runnable. onDestroy empties
     * both.
     */
    Handler handler = new Handler();
    private Handler startCheckHandler = new Handler();
    // 轮询网关，最多10次
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.d(TAG, "轮询中---------" + checkNum);
            checkNum++;
            // Each run counts one poll. When the gateway matches this literal it calls checkLink
            // and does not repost, so polling stops. Otherwise it reposts every 300 ms: startCon
            // posts the first run at 500 ms, so the tenth runs at 500 + 9×300 = 3200 ms and fails
            // the attempt with popup mode 2.
            if ("http://192.168.1.1".equals(WiFiDHCPUtil.getGateWay(mContext))) {
                ActionsCreator.getInstance().checkLink((MyBaseActivity) mContext);
            } else {
                if (checkNum == 10) {
                    connectMiFiFailure();
                    rootActivity.showPopupWindow(ssid, 2);
                } else {
                    startCheckHandler.postDelayed(this, 300);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TCEventUtils.onEvent(mContext, "app首页", "用户登录进入首页");
        helper = new WifiOpenHelper(mContext);

        mMiFiStore = MiFiStore.getInstance();
        mSingleMifiFlowStore = SingleMifiFlowStore.getInstance();
        mBindStore = BindStore.getInstance();
        // The four stores are registered here and unregistered in onDestroy, independently of this
        // fragment's own bus subscription.
        mMiFiStore.register();
        mBindStore.register();
        mSingleMifiFlowStore.register();
        MifiExternalEntryStore.getInstance().register();

        // Cast once here; the popup and popwindow calls throughout need the host to be a
        // RootActivity.
        rootActivity = (RootActivity) getActivity();
        isFirstRun = true;

        sendReceiver();

        // The user info is queried only while the stored first-login flag is true (true by
        // default). The reply leads to showGuideDialog, which writes the flag false. gmac stays
        // null when no device is listed.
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

    /**
     * Shows the first-login guide and passes isHideTaobaoBtn through unchanged. The flag is
     * written false right after show, so later onCreate calls skip the info query.
     */
    private void showGuideDialog(boolean isHideTaobaoBtn) {
        MifiHomeGuideDialog dialog = new MifiHomeGuideDialog (mContext, isHideTaobaoBtn);
        dialog.setOnButtonClickListener(new MifiHomeGuideDialog.OnButtonClickListener() {
            @Override
            public void onOK() {
                if (!TextUtils.isEmpty(mStoreUrl)) {
                    // When the app with the checked package name is installed, the link's leading
                    // http or https is swapped for that app's scheme so the VIEW intent opens in
                    // it; otherwise the web link opens unchanged. https is tested first because a
                    // link starting with https also starts with http, and replacing only http
                    // would leave the trailing s in place.
                    if (checkPackage("com.taobao.taobao")) {
                        if (mStoreUrl.startsWith("https")) {
                            mStoreUrl = mStoreUrl.replaceFirst("https", "taobao");
                        } else if (mStoreUrl.startsWith("http")) {
                            mStoreUrl = mStoreUrl.replaceFirst("http", "taobao");
                        }

                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(mStoreUrl);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        Uri uri = Uri.parse(mStoreUrl);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        startActivity(intent);
                    }
                } else {
                    // An empty mStoreUrl means the user-info reply had no store link, and that is
                    // reported as a network error.
                    ToastUtils.show(mContext, "网络错误");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();

        PreferencesUtils.putBoolean(mContext, "isfirstlogin", false);
    }

    /**
     * 检查手机上是否安装了指定的软件
     */
    public boolean checkPackage(String packageName) {
        // A null or empty name counts as not installed, without asking the PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, and that
            // becomes false; GET_UNINSTALLED_PACKAGES also matches apps that were uninstalled but
            // kept their data.
            mContext.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public View getContentView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_root_mifi, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both panels start hidden. The ImageView's drawable is cast to AnimationDrawable, so the
        // layout must give it one or the cast throws.
        onNoConnect();
        animation = (AnimationDrawable) iv_animation.getDrawable();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page name is the class name with its first 16 characters removed.
        TCAgent.onPageStart(mContext, getClass().getName().substring(16));
        registerBus(this);
        // Requests the device list on every resume with flag 0; onDeviceltListSuccessEvent ignores
        // flag 0, so only the refresh after a bind (flag 1) leads to checkNowBind.
        ActionsCreator.getInstance().devicelt((com.pingan.mifi.base.MyBaseActivity)mContext, 0);
        // On a later resume, any popup or dialog left from an earlier attempt is closed, and the
        // bind state is rechecked if the phone is on a device network.
        if (!isFirstRun) {
            if (rootActivity.popwindow != null && rootActivity.popwindow.isShowing()) {
                rootActivity.popwindow.dismiss();
            }
            if (listDialog != null && listDialog.isShowing()) {
                listDialog.dismiss();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (WiFiDHCPUtil.getWiFiSSID().toLowerCase().startsWith("pinganmifi")) {
                checkNowBind();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(mContext, getClass().getName().substring(16));
        unregisterBus(this);
        // Marks the first resume as passed, which enables the recheck in onResume.
        isFirstRun = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMiFiStore.unregister();
        mBindStore.unregister();
        mSingleMifiFlowStore.unregister();
        MifiExternalEntryStore.getInstance().unregister();
        stopReceiver();
        // Dropping pending callbacks keeps delayed scans, joins and gateway polls from running
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        startCheckHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing the fragment count as analytics page end and start, the same way
        // onPause and onResume do.
        if(!hidden) {
            TCAgent.onPageStart(mContext, getClass().getName().substring(16));
        } else {
            TCAgent.onPageEnd(mContext, getClass().getName().substring(16));
        }
    }

    @OnClick(R.id.btn_connect)
    void onConnectClick() {
        // Ignored while an attempt is running (isToConnect false), so the receiver's simulated tap
        // cannot start a second attempt.
        if (isToConnect) {
            permissionStart();
        }
    }

    private void permissionStart() {
        // The result comes through onRequestPermissionsResult, and PermissionHelper dispatches it
        // to callSuccess or callFailure by request code.
        PermissionHelper.with(this).requestCode(PERMISSION_WIFI).permissions("android.permission.ACCESS_FINE_LOCATION").request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions);
    }

    @PermissionSuccess(requestCode = PERMISSION_WIFI)
    private void callSuccess() {
        // Puts the screen in the connecting state and clears ssid and wifiKey from any earlier
        // attempt before the scan starts.
        isToConnect = false;
        ssid = null;
        wifiKey = null;
        tv_wifi_name.setText(R.string.mifi_wifi_name_normal);
        btn_connect.setText("正在连接...");
        btn_connect.setBackgroundResource(R.drawable.shape_btn_mifi_bg_connecting);
        btn_connect.setTextColor(getResources().getColor(R.color.mifi_btn_connect_normal));
        btn_connect.setEnabled(false);
        startConnect();
    }

    @PermissionFailure(requestCode = PERMISSION_WIFI)
    private void callFailure() {
        LogUtil.d("tag", "PERMISSION_WIFI");
        // A denial runs the same setup and startConnect, and 500 ms later forces the failure view
        // and popup mode 1, whatever the scan has done by then.
        isToConnect = false;
        ssid = null;
        wifiKey = null;
        tv_wifi_name.setText(R.string.mifi_wifi_name_normal);
        btn_connect.setText("正在连接...");
        btn_connect.setBackgroundResource(R.drawable.shape_btn_mifi_bg_connecting);
        btn_connect.setTextColor(getResources().getColor(R.color.mifi_btn_connect_normal));
        btn_connect.setEnabled(false);
        startConnect();
        btn_connect.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectMiFiFailure();
                rootActivity.showPopupWindow(ssid, 1);
            }
        }, 500);
    }

    @OnClick(R.id.iv_mifi_share)
    void onShareClick() {
        // Opens the external product through H5Selector only when it has an introduction URL.
        if (meem != null && meem.externalProduct != null && !TextUtils.isEmpty(meem.externalProduct.introductionUrl)) {
            H5Selector selector = H5Selector.getInstance();
            selector.onSelect(mContext, meem.externalProduct);
        }
    }

    @OnClick(R.id.ll_pay)
    void onShowPay() {
        // Passes the current SSID and BSSID to the pay flow screen.
        com.pingan.mifi.mifi.MiFiEntranceUtils.enterPayFlowActivity(mContext, WiFiDHCPUtil.getWiFiSSID(), WiFiDHCPUtil.getBSSID());
    }

    @OnClick(R.id.ll_flow1)
    void onShowFlow() {
        // Uses the gmac of the first listed device; ll_flow1 and ll_flow2 both open the same
        // query.
        MineEntranceUtils.enterFlowQueryActivity(mContext, AppStore.getInstance().getDevicesList().get(0).gmac);
    }

    @OnClick(R.id.ll_flow2)
    void onShowFlow2() {
        MineEntranceUtils.enterFlowQueryActivity(mContext, AppStore.getInstance().getDevicesList().get(0).gmac);
    }

    @OnClick(R.id.btn_bind)
    void onBindClick() {
        // Binds with wifiKey, which holds the key from the last checkBind reply or from the dialog
        // input.
        ActionsCreator.getInstance().bind((com.pingan.mifi.base.MyBaseActivity) mContext, wifiKey);
    }

    @Subscribe
    public void onCheckLinkResultEvent(MiFiStore.CheckLinkResultEvent event) {
        // A linked result, or an unlinked one with any code other than 9999, goes on to checkBind;
        // only 9999 ends the attempt with popup mode 2.
        if (event.isLinked()) {
            ActionsCreator.getInstance().checkBind((com.pingan.mifi.base.MyBaseActivity) mContext, false);
        } else {
            if ("9999".equals(event.getCode())) {
                connectMiFiFailure();
                rootActivity.showPopupWindow(ssid, 2);
            } else {
                ActionsCreator.getInstance().checkBind((com.pingan.mifi.base.MyBaseActivity) mContext, false);
            }
        }
    }

    @Subscribe
    public void onCheckBindSuccessEvent(MiFiStore.CheckBindResultEvent event) {
        CheckBindModel checkBindModel = event.getModel();
        // Code 209 carries a stored wifikey: if already linked the flow goes straight to
        // showBindOrFlow, otherwise it authenticates with that key. Any other code asks the user
        // for the key, creating the dialog the first time and later reshowing it after
        // hideTopBottom.
        if (checkBindModel.code.equals("209")) {
            wifiKey = checkBindModel.wifikey;
            if (checkBindModel.isLinked) {
                showBindOrFlow(checkBindModel.bd);
            } else {
                ActionsCreator.getInstance().appAuth(checkBindModel.wifikey);
            }
        } else {
            if (dialog == null) {
                showDialog();
            } else if (!dialog.isShowing()) {
                dialog.hideTopBottom();
                dialog.show();
            }
        }
    }

    //连接平安悦行WiFi失败，平安悦行WiFi返回错误结果
    @Subscribe
    public void onCheckBindFailureEvent(MiFiStore.CheckBindFailureEvent event) {
        // The view always switches to failure; only code 9999 also shows popup mode 2.
        connectMiFiFailure();
        if ("9999".equals(event.getCode())) {
            rootActivity.showPopupWindow(ssid, 2);
        }
    }

    @Subscribe
    public void onConnectSuccessEvent(MiFiStore.ConnectSuccessEvent event) {
        LogUtil.d(TAG, "----连接成功----");
        TCEventUtils.onEvent(mContext, "app鉴权", "鉴权成功");
        // Closes the key dialog, then chooses the bind panel or flow panel from bd.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        showBindOrFlow(event.getBd());
    }

    @Subscribe
    public void onShowPointEvent(MiFiStore.ShowPointEvent event) {
        LogUtil.d(TAG, "----连接失败----");
        if (dialog != null && dialog.isShowing()) {
            // The wrong-key message, matched by its exact text, keeps the dialog open with that
            // text below the input so the user can retry. Any other message closes the dialog,
            // shows a toast and fails the attempt.
            if ("WiFi KEY错误，请重新输入".equals(event.getMsg())) {
                dialog.setTipBottom(event.getMsg());
            } else {
                dialog.dismiss();
                ToastUtils.show(mContext, event.getMsg());
                connectMiFiFailure();
            }
        } else {
            ToastUtils.show(mContext, event.getMsg());
            connectMiFiFailure();
        }
    }

    @Subscribe
    public void onFlowEmptyEvent(MiFiStore.FlowEmptyEvent event) {
        LogUtil.d(TAG, "----流量不足----");
        // Low flow still counts as connected: after the toast it goes through showBindOrFlow like
        // a success.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtils.show(mContext, event.getMsg());
        showBindOrFlow(event.getBd());
    }

    //绑定成功
    @Subscribe
    public void onBindSuccessEvnet(BindStore.BindSuccessEvent event) {
        LogUtil.d(TAG, "----绑定成功----");
        TCEventUtils.onEvent(mContext, "app绑定", "绑定成功");
        // After binding, the device list is refreshed with flag 1, and its success event calls
        // checkNowBind so the new device's flow is queried.
        ActionsCreator.getInstance().devicelt((com.pingan.mifi.base.MyBaseActivity) mContext, 1);
    }

    @Subscribe
    public void onDeviceltListSuccessEvent(AppStore.DeviceltSuccessEvent event) {
        // Only flag 1, the refresh after a bind, triggers the recheck; flag 0 from onResume is
        // ignored.
        if (event.getFlag() == 1) {
            checkNowBind();
        }
    }

    @Subscribe
    public void onSingleMifiFlowSuccess(SingleMifiFlowStore.SingleMifiFlowSuccessEvent event) {
        // Both flow values are strings parsed as doubles and formatted; if either one is null,
        // both show 0GB. On every path the flow panel replaces the bind panel.
        if (event.getData().monthAllSurplusFlow != null && event.getData().monthAllFlow != null) {
            tv_surplus.setText(FlowCalculationUtil.getFormatSize(Double.parseDouble(event.getData().monthAllSurplusFlow)));
            tv_total.setText(FlowCalculationUtil.getFormatSize(Double.parseDouble(event.getData().monthAllFlow)));
            onBinded();
        } else {
            tv_surplus.setText("0GB");
            tv_total.setText("0GB");
            onBinded();
        }
    }

    @Subscribe
    public void onSingleMifiFlowFailure(SingleMifiFlowStore.SingleMifiFlowFailureEvent event) {
        tv_surplus.setText("0GB");
        tv_total.setText("0GB");
        onBinded();
    }

    @Subscribe
    public void onMifiExternalEntrySuccessEvent(MifiExternalEntryStore.MifiExternalEntrySuccessEvent event) {
        meem = event.getDetail();
        // The share icon is made visible only when a home image URL exists; otherwise its
        // visibility stays as it was.
        if (meem != null && meem.externalProduct != null && !TextUtils.isEmpty(meem.externalProduct.homeImgUrl)) {
            ivMifiShare.setVisibility(View.VISIBLE);
            PicassoUtils.loadUrl(mContext, meem.externalProduct.homeImgUrl, ivMifiShare, false);
        }
    }

    @Subscribe
    public void onMifiExternalEntryFailureEvent(MifiExternalEntryStore.MifiExternalEntryFailureEvent event) {
        ivMifiShare.setVisibility(View.GONE);
    }

    @Subscribe
    public void onQueryMyInfoSuccessEvent(MiFiStore.QueryMyInfoSuccessEvent event) {
        QueryMyInfoModel model = event.getModel();
        // An empty store link shows the guide with true and leaves mStoreUrl as it was. A
        // non-empty link is saved after show, which is early enough because OK reads it only when
        // tapped.
        if (TextUtils.isEmpty(model.storeUrl)) {
            showGuideDialog(true);
        } else {
            showGuideDialog(false);
            mStoreUrl = model.storeUrl;
        }
    }

    @Subscribe
    public void onQueryMyInfoFailureEvent(MiFiStore.QueryMyInfoFailureEvent event) {
        // A failed query shows the guide with true, the same as an empty store link.
        showGuideDialog(true);
    }

    /**
     * 未绑定平安悦行设备并提示用户填写绑定密码调用
     */
    public void showDialog() {
        // Builds a new dialog on each call and keeps it in dialog, where the event handlers find
        // it to close it or set error text.
        dialog = new MiFiCommonDialog(mContext, "确定", "WiFi上网密码", "请输入设备上的WiFi KEY");
        dialog.setOnButtonClickListener(new MiFiCommonDialog.OnButtonClickListener() {
            @Override
            public void onOK() {
                wifiKey = dialog.getText();
                // appAuth is sent only when the input is exactly four characters long; otherwise
                // the tip is shown and the dialog stays open.
                if (wifiKey.length() != 4) {
                    dialog.setTipBottom("请输入四位有效数字");//输入不符合长度要求
                } else {
                    ActionsCreator.getInstance().appAuth(wifiKey);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling ends the attempt in the failure state.
                connectMiFiFailure();
                ToastUtils.show(mContext, "取消连接");
            }
        });
        dialog.show();
    }

    private void sendReceiver() {
        // Listens for the Wi-Fi enabled-state broadcast and the network connection-state
        // broadcast.
        IntentFilter filter = new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        receiver = new WifiStateReceiver();
        mContext.registerReceiver(receiver, filter);
        isReceiverSending = true;
    }

    private void stopReceiver() {
        // The flag keeps unregisterReceiver from running twice, since unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        if (isReceiverSending) {
            isReceiverSending = false;
            mContext.unregisterReceiver(receiver);
        }
    }

    private class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
                int wifiState = intent.getIntExtra("wifi_state", -1);
                switch (wifiState) {
                    default:
                        break;
                }
            } else if ("android.net.wifi.STATE_CHANGE".equals(action)) {
                //wifi的连接状态
                NetworkInfo parcelableExtra = intent.getParcelableExtra("networkInfo");
                //BSSID 目标接入点的硬件地址
                String bssid = intent.getStringExtra("bssid");

                // DISCONNECTED while idle resets the screen to its initial look; during an attempt
                // it is ignored, so the network switching inside startCon does not reset the
                // screen.
                if (parcelableExtra.getState().equals(NetworkInfo.State.DISCONNECTED)) {//wifi没有连接的情况
                    if (isToConnect) {//不在连接过程中，可能是手动断开wifi
                        initAnimation();
                    }
                } else if (parcelableExtra.getState().equals(NetworkInfo.State.CONNECTED)) {//wifi连接上了
                    // Joining a network whose SSID starts with the device prefix, ignoring case,
                    // waits 2 s, records it as nowConnectedSSID and simulates a connect tap, so
                    // startScan will skip scanning. Any other connection resets the screen only
                    // when idle.
                    if (bssid != null && WiFiDHCPUtil.getWiFiSSID().toLowerCase().startsWith("pinganmifi")) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                nowConnectedSSID = WiFiDHCPUtil.getWiFiSSID();
                                onConnectClick();
                            }
                        }, 2000);
                    } else if (isToConnect) {
                        initAnimation();
                    }
                }

            }
        }
    }

    //开始用户与平安悦行wifi连接
    private void startConnect() {
        // Closes any popup or dialog left from an earlier attempt before starting the animation
        // and the scan.
        if (rootActivity.popwindow != null && rootActivity.popwindow.isShowing()) {
            rootActivity.popwindow.dismiss();
        }
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.dismiss();
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        startAnimation();
        LogUtil.d(TAG, "wifi连接---------start------");
        // If Wi-Fi is off, it is turned on and the scan waits 6 s; otherwise the scan starts at
        // once.
        if (helper.isOpen()) {
            startScan();
        } else {
            helper.openWifi();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startScan();
                }
            }, 6000);
        }
    }

    private void startScan() {
        // When the receiver has already recorded a device network, scanning is skipped and
        // startCon(null) polls the current network.
        if (nowConnectedSSID != null) {
            startCon(null);
        } else {
            //开始扫描
            helper.startScan();

            //获得扫描结果
            List<ScanResult> scanList = helper.getWifiList();

            // getWifiList is read right after startScan, and its results are filtered to SSIDs
            // with the device prefix, ignoring case. No results, or no matching ones, fail the
            // attempt with popup mode 1 and a null SSID.
            if (scanList != null && scanList.size() != 0) {
                final List<ScanResult> mifiList = new ArrayList<>();
                for (ScanResult scanResult : scanList) {
                    if (scanResult.SSID.toLowerCase().startsWith("pinganmifi")) {
                        LogUtil.d(TAG, "scanResult.SSID.toLowerCase() = " + scanResult.SSID.toLowerCase());
                        mifiList.add(scanResult);
                    }
                }
                if (mifiList != null && mifiList.size() != 0) {
                    LogUtil.d(TAG, "搜索到平安悦行WiFi信号");
                    // Two or more devices are offered in a list, and cancelling it fails the
                    // attempt; a single device is joined directly.
                    if (mifiList.size() > 1) {
                        listDialog = new MiFiCommonListDialog(mContext, mifiList);
                        listDialog.setOnButtonClickListener(new MiFiCommonListDialog.OnButtonClickListener() {
                            @Override
                            public void onCancel() {
                                ToastUtils.show(mContext, "取消连接");
                                connectMiFiFailure();
                            }

                            @Override
                            public void onItemClick(int position) {
                                ScanResult scanResult = mifiList.get(position);
                                startCon(scanResult);
                            }
                        });
                        listDialog.show();
                    } else {
                        ScanResult scanResult = mifiList.get(0);
                        startCon(scanResult);
                    }
                } else {
                    LogUtil.d(TAG, "未搜索到平安悦行MIFI信号");
                    rootActivity.showPopupWindow(null, 1);
                    connectMiFiFailure();
                }
            } else {
                LogUtil.d(TAG, "未搜索到WIFI信号");
                rootActivity.showPopupWindow(null, 1);
                connectMiFiFailure();
            }
        }
    }

    private void startCon(ScanResult scanResult) {
        // With a scan result, ssid takes its SSID. If the phone is on another network, it adds a
        // network built by CreateWifiInfo for that SSID and checks 8 s later: still elsewhere
        // shows popup mode 2 and resets, on it starts gateway polling after 500 ms. If the phone
        // is already on it, polling starts after 500 ms.
        if (scanResult != null) {
            ssid = scanResult.SSID;
            String wifiSSID = WiFiDHCPUtil.getWiFiSSID();
            LogUtil.d(TAG, "当前连接wifi的SSID=" + wifiSSID + "----scanResult.SSID=" + scanResult.SSID);
            if (!wifiSSID.equals(scanResult.SSID)) {
                LogUtil.d(TAG, "当前连接的wifi和搜索到的平安悦行wifi不相同,开始连接指定的平安悦行mifi--" + scanResult.SSID);
                helper.addNetwork(helper.CreateWifiInfo(scanResult.SSID, "", 1));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!WiFiDHCPUtil.getWiFiSSID().equals(ssid)) {
                            rootActivity.showPopupWindow(ssid, 2);
                            initAnimation();
                        } else {
                            startCheckHandler.postDelayed(runnable, 500);
                        }
                    }
                }, 1000 * 8);
            } else {
                ssid = WiFiDHCPUtil.getWiFiSSID();
                LogUtil.d(TAG, "开始轮询-----当前连接的wifi和搜索到的平安悦行wifi相同,直接开始checkBind--" + scanResult.SSID);
                startCheckHandler.postDelayed(runnable, 500);
            }
        } else {
            // A null scan result comes from startScan when nowConnectedSSID is set; the current
            // SSID becomes ssid and is polled.
            ssid = WiFiDHCPUtil.getWiFiSSID();
            LogUtil.d(TAG, "开始轮询-----当前连接的wifi和搜索到的平安悦行wifi相同,直接开始checkBind--" + WiFiDHCPUtil.getWiFiSSID());
            startCheckHandler.postDelayed(runnable, 500);
        }
    }

    //初始化视图
    private void initAnimation() {
        // Resets to the idle look: both panels hidden, attempt state cleared, the button enabled
        // with its connect label, and endAnimation(3) for the initial image.
        onNoConnect();
        checkNum = 0;
        isToConnect = true;
        nowConnectedSSID = null;
        tv_wifi_name.setText(R.string.mifi_wifi_name_normal);
        btn_connect.setText("连接平安悦行WiFi");
        btn_connect.setTextColor(getResources().getColor(R.color.mifi_btn_connect_success));
        btn_connect.setBackgroundResource(R.drawable.shape_btn_mifi_bg_normal_and_success);
        btn_connect.setEnabled(true);
        endAnimation(3);
        LogUtil.d(TAG, "-------初始动画------");
    }

    private void startAnimation() {
        iv_animation.setVisibility(View.VISIBLE);
        iv_result.setVisibility(View.INVISIBLE);
        animation.start();
    }

    /**
     * Results 1, 2 and 3 pick the success, failure and initial images; any other value stops the
     * animation but keeps the current image.
     */
    private void endAnimation(int result) {
        animation.stop();
        iv_animation.setVisibility(View.INVISIBLE);
        iv_result.setVisibility(View.VISIBLE);
        if (result == 1) {
            iv_result.setImageResource(R.drawable.img_mifi_play_success);
        } else if (result == 2) {
            iv_result.setImageResource(R.drawable.img_mifi_play_failure);
        } else if (result == 3) {
            iv_result.setImageResource(R.drawable.img_mifi_play_init);
        }
    }

    //根据绑定状态显示绑定入口或查询流量
    private void showBindOrFlow(String bd) {
        // A bd of "0" shows the bind panel. Otherwise the flow is queried only when the current
        // SSID equals the first listed device's SSID; if not, both panels stay hidden. Every path
        // then shows the connected look.
        if ("0".equals(bd)) {
            onNeedBind();
        } else {
            if (AppStore.getInstance().getDevicesList() != null
                    && AppStore.getInstance().getDevicesList().size() != 0
                    && WiFiDHCPUtil.getWiFiSSID().equals(AppStore.getInstance().getDevicesList().get(0).ssid)) {
                com.pingan.mifi.mine.actions.ActionsCreator.getInstance().querySingleMifiFlow((com.pingan.mifi.base.MyBaseActivity)mContext,
                        AppStore.getInstance().getDevicesList().get(0).gmac);
            } else {
                onNoConnect();
            }
        }
        connectMiFiSuccess();
    }

    //连接平安悦行WiFi成功时的页面展示
    private void connectMiFiSuccess() {
        // Clears the attempt state so a later attempt can start, but the button stays disabled
        // while connected.
        checkNum = 0;
        isToConnect = true;
        nowConnectedSSID = null;
        tv_wifi_name.setText(WiFiDHCPUtil.getWiFiSSID());
        btn_connect.setText("恭喜连接到平安悦行WiFi");
        btn_connect.setTextColor(getResources().getColor(R.color.mifi_btn_connect_success));
        btn_connect.setBackgroundColor(getResources().getColor(R.color.common_bg_white));
        btn_connect.setEnabled(false);
        endAnimation(1);
        LogUtil.d(TAG, "wifi连接---------end------");
    }

    //连接平安悦行WiFi失败时的页面展示
    private void connectMiFiFailure() {
        // Shows the failed attempt's ssid when known, else the default name, and enables the
        // button with its retry label.
        onNoConnect();
        checkNum = 0;
        isToConnect = true;
        nowConnectedSSID = null;
        if (TextUtils.isEmpty(ssid))
            tv_wifi_name.setText(R.string.mifi_wifi_name_normal);
        else
            tv_wifi_name.setText(ssid);
        btn_connect.setText("重新连接");
        btn_connect.setTextColor(getResources().getColor(R.color.mifi_btn_connect_success));
        btn_connect.setBackgroundResource(R.drawable.shape_btn_mifi_bg_normal_and_success);
        btn_connect.setEnabled(true);
        endAnimation(2);
        LogUtil.d(TAG, "wifi连接---------end------");
    }

    private void checkNowBind() {
        LogUtil.d(TAG, "判断当前连接是否是绑定设备中的");
        // With a device list, the link is always checked, and if the current SSID matches a listed
        // device (first match wins) that device's flow is also queried by its gmac. Without a
        // list, only an SSID with the device prefix is checked; any other resets to idle.
        List<DeviceltModel.Devicelt> devicesList = AppStore.getInstance().getDevicesList();
        if (devicesList != null && devicesList.size() != 0) {
            LogUtil.d(TAG, "判断当前连接是否是绑定设备中的else");
            String connectSSID = WiFiDHCPUtil.getWiFiSSID();
            String showSSID = null;
            String showBSSID = null;
            for (DeviceltModel.Devicelt devicelt : devicesList) {
                if (connectSSID.equals(devicelt.ssid)) {
                    showSSID = devicelt.ssid;
                    showBSSID = devicelt.gmac;
                    break;
                }
            }
            if (showSSID == null) {
                LogUtil.d(TAG, "判断当前连接是否是绑定设备中的else--if");
                ActionsCreator.getInstance().checkLink((MyBaseActivity) mContext);
            } else {
                LogUtil.d(TAG, "判断当前连接是否是绑定设备中的else--else");
                ActionsCreator.getInstance().checkLink((MyBaseActivity) mContext);
                com.pingan.mifi.mine.actions.ActionsCreator.getInstance().querySingleMifiFlow((MyBaseActivity)mContext, showBSSID);
            }
        } else {
            LogUtil.d(TAG, "判断当前连接是否是绑定设备中的if--" + WiFiDHCPUtil.getWiFiSSID().toLowerCase().startsWith("pinganmifi"));
            if (WiFiDHCPUtil.getWiFiSSID().toLowerCase().startsWith("pinganmifi")) {
                ActionsCreator.getInstance().checkLink((MyBaseActivity) mContext);
            } else {
                initAnimation();
            }
        }
    }

    /**
     * onNoConnect, onNeedBind and onBinded set the three panel states: no panel, the bind panel
     * with the current SSID, or the flow panel.
     */
    private void onNoConnect() {
        ll_mifi_flow.setVisibility(View.INVISIBLE);
        rl_mifi_bind.setVisibility(View.INVISIBLE);
    }

    private void onNeedBind() {
        ll_mifi_flow.setVisibility(View.INVISIBLE);
        rl_mifi_bind.setVisibility(View.VISIBLE);
        tvDevice.setText(WiFiDHCPUtil.getWiFiSSID());
    }

    private void onBinded() {
        ll_mifi_flow.setVisibility(View.VISIBLE);
        rl_mifi_bind.setVisibility(View.INVISIBLE);
    }
}
