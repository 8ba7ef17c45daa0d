/*
 * Lets the user pick one of their bound devices and redeem an exchange code for it, then opens the
 * result page once the exchange succeeds. onCreate reads the device list from AppStore and
 * preselects the device whose ssid matches the Wi-Fi the phone is on, falling back to the first
 * device. The chosen device's ssid and gmac live in fields that the popup picker can later
 * overwrite. Tapping exchange sends ssid, gmac and the entered code through
 * ActionsCreator.newFlowExchange, and success arrives as a FlowExchangeSuccessEvent on the bus
 * registered here. The store and bus registrations made in onCreate are undone in onDestroy.
 */
package com.pingan.mifi.mifi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.stores.NewFlowExchangeStore;
import com.pingan.mifi.mifi.utils.PopupWindowHelper;
import com.pingan.mifi.mifi.utils.WiFiDHCPUtil;
import com.pingan.mifi.widget.CleanEditText;
import com.pingan.mifi.widget.CommonTextItem;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 流量兑换（第二版）：只凭兑换码为选中的设备兑换流量，成功后进入结果页
 */
@Instrumented
public class NewFlowExchangeActivity extends MyBaseActivity implements View.OnClickListener {

    private CommonTextItem cti_wifi_name;
    private CleanEditText cet_card;

    /**
     * Devices offered in the picker, taken from AppStore in onCreate; null or empty when none are
     * known, and then ssid and gmac stay null.
     */
    private List<DeviceltModel.Devicelt> list;
    /**
     * Selected device's ssid and gmac, sent with the code on exchange; set in onCreate and
     * replaced by the picker's onItemClick.
     */
    private String ssid;
    private String gmac;
    /**
     * Stays null until the wifi item is tapped with more than one device; each such tap builds a
     * new helper, and onBackPressed checks for null before using it.
     */
    private PopupWindowHelper<NewFlowExchangeActivity> helper;
    private NewFlowExchangeStore mNewFlowExchangeStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mifi_new_flow_exchange);
        cti_wifi_name = (CommonTextItem) findViewById(R.id.cti_wifi_name);
        cet_card = (CleanEditText) findViewById(R.id.cet_card);
        cti_wifi_name.setOnClickListener(this);
        findViewById(R.id.btn_exchange).setOnClickListener(this);

        // Both registrations must stay paired with the unregister calls in onDestroy, or the store
        // and this activity stay subscribed after the page is gone.
        mNewFlowExchangeStore = NewFlowExchangeStore.getInstance();
        mNewFlowExchangeStore.register();
        registerBus(this);
        setTitleString("兑换流量");
        // The right title icon opens FlowExchangeInfoActivity.
        setRightIcon("&#xe605;").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewFlowExchangeActivity.class);
                startActivity(new Intent(NewFlowExchangeActivity.this, FlowExchangeInfoActivity.class));
            }
        });

        // 优先选中当前连接的设备，否则取第一个
        list = AppStore.getInstance().getDevicesList();
        // With no devices only an error is shown, and no device is selected.
        if (list == null || list.size() == 0) {
            showError("获取wifi列表失败");
        } else {
            // With one device the picker never opens (onClick requires more than one), so the
            // item's right image is hidden.
            if (list.size() == 1) {
                cti_wifi_name.hideRightImg();
            }
            DeviceltModel.Devicelt devicelt = list.get(0);
            String current = WiFiDHCPUtil.getWiFiSSID();
            for (DeviceltModel.Devicelt d : list) {
                // Devices with an empty ssid are skipped. Example: current ssid "Home" with
                // devices [Office, Home] selects Home; with no match the first device, Office,
                // stays selected.
                if (!TextUtils.isEmpty(d.ssid) && d.ssid.equals(current)) {
                    devicelt = d;
                    break;
                }
            }
            ssid = devicelt.ssid;
            gmac = devicelt.gmac;
            cti_wifi_name.setLeftText(ssid);
        }
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mNewFlowExchangeStore.unregister();
        unregisterBus(this);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, NewFlowExchangeActivity.class);
        if (v.getId() == R.id.cti_wifi_name) {
            // The picker opens only for two or more devices; with one or none the tap does
            // nothing.
            if (list != null && list.size() > 1) {
                helper = new PopupWindowHelper<NewFlowExchangeActivity>(this);
                helper.setPopupWindowHelperClick(new PopupWindowHelper.PopupWindowHelperClick() {
                    @Override
                    public void onItemClick(int position) {
                        ssid = list.get(position).ssid;
                        gmac = list.get(position).gmac;
                        cti_wifi_name.setLeftText(ssid);
                    }

                    @Override
                    public void onDismissClick() {
                    }
                });
                // The current ssid is passed along with the list and the anchor view.
                helper.showPopupWindow(list, cti_wifi_name, ssid);
            }
        } else if (v.getId() == R.id.btn_exchange) {
            String card = cet_card.getText();
            // An empty code only shows a toast; no request is sent.
            if (TextUtils.isEmpty(card)) {
                ToastUtils.show(this, "兑换码不能为空");
                return;
            }
            ActionsCreator.getInstance().newFlowExchange(this, ssid, gmac, card);
        }
    }

    @Subscribe
    public void onFlowExchangeSuccessEvent(NewFlowExchangeStore.FlowExchangeSuccessEvent event) {
        // The event's flow card package is handed to the result page.
        MiFiEntranceUtils.enterFlowExchangeResultActivity(this, event.getFlowCardPackage());
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker; only when there is none, or it is hidden, does the
        // activity handle back.
        if (helper != null && helper.getPopwindow().isShowing()) {
            helper.getPopwindow().dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
