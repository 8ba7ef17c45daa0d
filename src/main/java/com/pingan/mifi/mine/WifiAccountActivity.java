/*
 * Shows the first bound device's name and WiFi key, and offers unbind, key change, volume,
 * frequency and share actions. onCreate registers two stores and this activity on the bus before
 * initShow reads the device list from AppStore, and onDestroy undoes all three registrations.
 * Unbind and key-change requests go out through action creators, and results return as bus events.
 * A successful unbind or key change starts a fresh device-list fetch, and the DeviceltSuccessEvent
 * handler calls initShow again to redraw. The volume and frequency screens open only while the
 * Bluetooth adapter is enabled.
 */
package com.pingan.mifi.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.BaseEntranceUtils;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.base.model.H5HelpCommonBean;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.utils.WiFiDHCPUtil;
import com.pingan.mifi.mine.actions.ActionsCreator;
import com.pingan.mifi.mine.stores.AccountAndWifiStore;
import com.pingan.mifi.mine.stores.MiFiPwdChangeStore;
import com.pingan.mifi.widget.MiFiCommonDialog;
import com.pingan.mifi.widget.MiFiCommonTextDialog;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 设置设备：显示设备名称和WiFi KEY，提供修改WiFi KEY及分享WiFi功能；自调音量、调整频率功能，需开启蓝牙；解绑功能
 */
@Instrumented
public class WifiAccountActivity extends MyBaseActivity {

    /**
     * Log tag for the two key-change branch messages.
     */
    private static final String TAG = "WifiAccountActivity";
    @Bind(R.id.tv_device_name)
    TextView tvDeviceName;
    @Bind(R.id.tv_wifi_key)
    TextView tvWifiKey;
    /**
     * Filled by initShow. Every click handler reads element 0, so a non-empty list is a
     * precondition for unbind and key change.
     */
    private List<DeviceltModel.Devicelt> beans;
    /**
     * Kept so onDestroy unregisters the same store instance that was registered here.
     */
    private AccountAndWifiStore mAccountAndWifiStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace start and end calls bracket the whole creation, including layout inflation and
        // the first initShow.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account_wifi);
        setTitleString("设置设备");
        // The change-password success and failure events handled below are types of this store.
        MiFiPwdChangeStore.getInstance().register();
        mAccountAndWifiStore = AccountAndWifiStore.getInstance();
        mAccountAndWifiStore.register();
        registerBus(this);
        initShow();

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Mirrors the three registrations in onCreate, so the stores and this activity stop taking
        // part in events once it is destroyed.
        MiFiPwdChangeStore.getInstance().unregister();
        mAccountAndWifiStore.unregister();
        unregisterBus(this);

    }


    /**
     * Fills both labels from the first device in AppStore's list, e.g. ssid "A1" shows "设备名称：A1".
     * A null or empty list shows the error view instead. Runs on create and after each device-list
     * success.
     */
    private void initShow() {
        beans = AppStore.getInstance().getDevicesList();
        if (beans != null && beans.size() > 0) {
            hideError();
            tvDeviceName.setText("设备名称：" + beans.get(0).ssid);
            tvWifiKey.setText("WiFi KEY：" + beans.get(0).wifikey);
        } else {
            showError("您没有任何绑定设备");
        }
    }


    @OnClick(R.id.cti_unbind)
    void onUnBindDeviceClick() {
        // Captured as final so the dialog callback acts on the device shown when the dialog
        // opened, even if beans is replaced meanwhile.
        final DeviceltModel.Devicelt devicelt = beans.get(0);
        MiFiCommonTextDialog dialog = new MiFiCommonTextDialog(this, "确认", "解绑",
                "确认解绑" + devicelt.ssid + "!", false);

        dialog.setOnButtonClickListener(new MiFiCommonTextDialog.OnButtonClickListener() {
            @Override
            public void onOK() {
                // Only OK sends the unbind request. Success returns through onUnBindSuccess.
                ActionsCreator.getInstance().getUnBind(WifiAccountActivity.this, devicelt);
            }

            @Override
            public void onCancel() {
                ToastUtils.show(WifiAccountActivity.this, "取消解绑");
            }
        });
        dialog.show();
    }

    @OnClick(R.id.cti_alter_key)
    void onAlterKeyClick() {

        final DeviceltModel.Devicelt devicelt = beans.get(0);

        final MiFiCommonDialog dialog = new MiFiCommonDialog(this, "确认", "修改WiFi KEY",
                "请输入设备的WiFi KEY");


        dialog.setOnButtonClickListener(new MiFiCommonDialog.OnButtonClickListener() {
            @Override
            public void onOK() {
                String mifiKey = dialog.getText();
                // Only the length is checked: "1234" passes, while "123" or "12345" shows a toast
                // and dismiss is not called.
                if (mifiKey.length() != 4) {
                    ToastUtils.show(WifiAccountActivity.this, "请输入四位有效数字");
                } else {
                    //需要判断手机连接状态，连接的是设备修改密码，连接公网时修改服务器密码
                    if (WiFiDHCPUtil.getWiFiSSID().equals(devicelt.ssid)) {
                        LogUtil.d(TAG, "设备修改wifikey");
                        // This branch uses the mifi package's ActionsCreator, not the imported
                        // mine one, and passes only the new key, with no device.
                        com.pingan.mifi.mifi.actions.ActionsCreator.getInstance().modWifiKey(mifiKey);
                    } else {
                        LogUtil.d(TAG, "公网修改wifikey");
                        // The internet branch passes this activity and the captured device along
                        // with the key.
                        ActionsCreator.getInstance().getChangePwdByInternet(WifiAccountActivity.this, devicelt, mifiKey);
                    }
                    // Reached only after one of the two requests has been sent.
                    dialog.dismiss();
                }

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();

    }

    @OnClick(R.id.cti_adjust_volume)
    void onAdjustVolumeClick() {

        // With Bluetooth on, the volume screen opens. With it off, enabling is requested with code
        // 3001 and this handler does not navigate.
        if (MyBaseApplication.liteBluetooth.getBluetoothAdapter().isEnabled()) {
            Intent intent = new Intent(WifiAccountActivity.this, AdjustVolumeActivity.class);
            startActivity(intent);
        } else {
            MyBaseApplication.liteBluetooth.enableBluetoothIfDisabled(this, 3001);
        }

    }

    @OnClick(R.id.cti_frequency)
    void onFrequencyClick() {
        // Same Bluetooth gate and request code as the volume handler.
        if (MyBaseApplication.liteBluetooth.getBluetoothAdapter().isEnabled()) {
            Intent intent = new Intent(WifiAccountActivity.this, BlueToothModifyFrequencyActivity.class);
            startActivity(intent);
        } else {
            MyBaseApplication.liteBluetooth.enableBluetoothIfDisabled(this, 3001);
        }
    }

    @OnClick(R.id.share_wifi)
    void onShareWifi() {
        // Opens the common H5 help page titled for WiFi sharing, at the URL held in
        // Constants.H5_SHARE_WIFI.
        BaseEntranceUtils.enterH5HelpCommonActivity(this, new H5HelpCommonBean("分享WiFi", Constants.H5_SHARE_WIFI));
    }


    /**
     * Refetches the list instead of editing beans locally. The redraw waits for the
     * DeviceltSuccessEvent handled below.
     */
    @Subscribe
    public void onUnBindSuccess(AccountAndWifiStore.UnBindSuccessEvent event) {
        //重新获取设备列表
        com.pingan.mifi.mifi.actions.ActionsCreator.getInstance().devicelt(this, 0);
    }

    /**
     * If the refreshed list is empty, for example after the last device is unbound, initShow
     * switches to the error view.
     */
    @Subscribe
    public void onDeviceltSuccess(final AppStore.DeviceltSuccessEvent deviceltSuccessEvent) {
        initShow();
    }

    /**
     * Toasts and then refetches, so the new key appears once the device-list success event
     * arrives.
     */
    @Subscribe
    public void onChangePwdSuccess(MiFiPwdChangeStore.ChangePwdSuccessEvent event) {
        ToastUtils.show(this, "密码修改成功");

        //重新获取设备列表
        com.pingan.mifi.mifi.actions.ActionsCreator.getInstance().devicelt(this, 0);
    }

    @Subscribe
    public void onChangePwdFailure(MiFiPwdChangeStore.ChangePwdFailureEvent event) {
        ToastUtils.show(this, "密码修改失败");
    }

    /**
     * These lifecycle overrides only wrap the super calls with tracing hooks. Start hooks come
     * before super and end hooks after it.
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
