/*
 * Shows the key of one MiFi WiFi network with a QR code image and lets the user change that key.
 * initMifi reads ssid and bssid from the intent, takes the matching key from the stored device
 * list and fills the screen. A change is sent through ActionsCreator, and when the store posts its
 * success event the screen is redrawn with the locally updated key. A new store is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.pingan.mifi.mifi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.stores.ShareWiFiKeyStore;
import com.pingan.mifi.mifi.utils.WiFiDHCPUtil;
import com.pingan.mifi.utils.MD5Util;
import com.pingan.mifi.widget.MiFiCommonDialog;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class ShareWifiKeyActivity extends MyBaseActivity {
    public static final String TAG = "ShareWifiKeyActivity";
    @Bind(R.id.iv_qc_code)
    ImageView iv_qc_code;

    @Bind(R.id.tv_wifikey)
    TextView tv_wifikey;

    private String ssid;
    private String wifiKey;
    private String gw_mac;

    ShareWiFiKeyStore mShareWiFiKeyStore;

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_mine_share_wifi_key);

        initMifi();
        mShareWiFiKeyStore = new ShareWiFiKeyStore();
        mShareWiFiKeyStore.register();
        registerBus(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * The first device whose ssid equals the intent's ssid supplies the key; if none matches,
     * wifiKey stays null and the text reads "WiFi KEY : null".
     */
    private void initMifi() {
        Intent intent = this.getIntent();
        ssid = intent.getStringExtra("ssid");
        gw_mac = intent.getStringExtra("bssid");

        List<DeviceltModel.Devicelt> devicesList = AppStore.getInstance().getDevicesList();
        for (DeviceltModel.Devicelt devicelt : devicesList) {
            if (ssid.equals(devicelt.ssid)) {
                wifiKey = devicelt.wifikey;
                break;
            }
        }

        setTitleString(ssid);
        refreshUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShareWiFiKeyStore.unregister();
        unregisterBus(this);
    }

    @OnClick(R.id.btn_change_mifi_key)
    void onChangeKeyClick() {

        // The key can only be changed while the phone's current WiFi, as reported by WiFiDHCPUtil,
        // has this same ssid; otherwise a toast asks the user to connect first.
        if (WiFiDHCPUtil.getWiFiSSID().equals(ssid)) {
            final MiFiCommonDialog dialog = new MiFiCommonDialog(this,
                    "确认",
                    "修改WiFi上网密码",
                    "请输入WiFi KEY");
            dialog.setOnButtonClickListener(new MiFiCommonDialog.OnButtonClickListener() {

                @Override
                public void onOK() {
                    String mifiKey = dialog.getText();
                    // Only the length is checked: exactly four characters send the request and
                    // close the dialog, and any other length shows a toast and leaves the dialog
                    // open.
                    if (mifiKey.length() != 4) {
                        ToastUtils.show(ShareWifiKeyActivity.this, "请输入四位有效数字");
                    } else {
                        // wifiKey is updated before the store confirms, so the redraw on the
                        // success event shows the new value.
                        wifiKey = mifiKey;
                        ActionsCreator.getInstance().modWifiKey(mifiKey);
                        dialog.dismiss();
                    }

                }

                @Override
                public void onCancel() {

                }
            });

            dialog.show();

        } else {
            ToastUtils.show(ShareWifiKeyActivity.this, "请连接绑定MiFi设备之后再次尝试");
        }

    }

    /**
     * Ignores the event's contents and redraws from the local fields.
     */
    @Subscribe
    public void getModeWifiKeySuccessEvent(ShareWiFiKeyStore.ModWifiKeySuccessEvent event) {
        refreshUI();
    }

    private void refreshUI() {
        // Reloads the QR image on every call; after a key change, gw_mac and the user id are
        // unchanged, so the same URL is fetched again.
        String path = getQRCode(gw_mac);
        LogUtil.d(TAG, "path=" + path);
        Picasso.with(this).load(path).into(iv_qc_code);
        tv_wifikey.setText("WiFi KEY : " + wifiKey);
    }

    private String getQRCode(String gmac) {
        String userid = AppStore.getInstance().getFastUserId();
        // The uuid query value is the MD5 of the gateway MAC, the user id and a fixed suffix
        // joined by "!"; changing this format changes every generated URL.
        String uuid = MD5Util.md5Encode(gmac + "!" + userid + "!QRCODE_SALT_PLACEHOLDER");
        String path = Constants.getEndPoint() + "/mifi-uc/rest/portal/mifiauth/qrcode" + "?gw_mac=" + gmac + "&userid=" + userid + "&uuid=" + uuid;
        return path;
    }

    /**
     * These lifecycle overrides wrap each base call in ActivityInfo tracing calls, in the same
     * order as the payment screen.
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
