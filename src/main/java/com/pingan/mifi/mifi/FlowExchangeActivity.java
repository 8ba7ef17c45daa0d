/*
 * Screen for exchanging a flow card: the user picks one of the account's MiFi devices, enters a
 * card number and password, and submits them. onCreate registers FlowExchangeStore and the
 * activity on the event bus, then initMifi loads the device list from AppStore and preselects a
 * device, keeping its ssid and gmac in fields. Tapping the Wi-Fi row opens a popup that can change
 * the selection. The exchange button checks the input and calls ActionsCreator.flowExchange with
 * the selected ssid and gmac. A FlowExchangeSuccessEvent from the store leads to the result
 * screen.
 */
package com.pingan.mifi.mifi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.model.FlowExchangeModel;
import com.pingan.mifi.mifi.stores.FlowExchangeStore;
import com.pingan.mifi.mifi.utils.PopupWindowHelper;
import com.pingan.mifi.mifi.utils.WiFiDHCPUtil;
import com.pingan.mifi.widget.CleanEditText;
import com.pingan.mifi.widget.CommonTextItem;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class FlowExchangeActivity extends MyBaseActivity {

    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    @Bind(R.id.cti_wifi_name)
    CommonTextItem cti_wifi_name;
    @Bind(R.id.cet_card)
    CleanEditText cet_card;
    @Bind(R.id.cet_pwd)
    CleanEditText cet_pwd;

    /**
     * Device list from AppStore. Popup positions index into it, so it must not change between
     * opening the popup and handling the click.
     */
    private List<DeviceltModel.Devicelt> list;

    /**
     * The selected device's ssid and gmac. Both stay null when the list is empty, and they are
     * passed unchanged to flowExchange.
     */
    private String ssid;
    private String gmac;

    /**
     * Replaced each time the popup is opened. onBackPressed uses it to close an open popup before
     * leaving the screen.
     */
    private PopupWindowHelper<FlowExchangeActivity> helper;

    private FlowExchangeStore mFlowExchangeStore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mifi_flow_exchange);

        mFlowExchangeStore = FlowExchangeStore.getInstance();
        mFlowExchangeStore.register();

        registerBus(this);
        setTitleString("兑换流量");
        // The title bar's right icon opens the instructions screen, FlowExchangeInfoActivity.
        setRightIcon("&#xe605;").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FlowExchangeActivity.class);
                startActivity(new Intent(FlowExchangeActivity.this, FlowExchangeInfoActivity.class));
            }
        });

        // Runs after setContentView, because initMifi writes to the bound cti_wifi_name.
        initMifi();

        ActivityInfo.endTraceActivity(this.getClass().getName());


    }

    private void initMifi() {
        list = AppStore.getInstance().getDevicesList();

        // With no devices, the error is shown both on the page and as a toast, and ssid and gmac
        // stay null.
        if (list == null || list.size() == 0) {



            showError("获取wifi列表失败");
            ToastUtils.show(this, "获取wifi列表失败");

        } else {
            // With one device the selector arrow is hidden, because onShowPopUpWindowClick opens
            // the popup only when there is more than one device.
            if (list.size() == 1) {

                cti_wifi_name.hideRightImg();



            }

            // Prefer the device matching the currently connected Wi-Fi, otherwise the first one
            boolean isWifiChecked = false;
            // Example: if the phone is connected to "A" and the devices are [B, A], the loop picks
            // A at index 1. If there is no connection or no match, the block at isWifiChecked
            // falls back to index 0.
            String ssid = WiFiDHCPUtil.getWiFiSSID();
            if (!TextUtils.isEmpty(ssid)) {

                for(int i = 0;i<list.size();i++) {

                    // The empty check on the device's ssid runs before equals, so a device with a
                    // null ssid is skipped instead of throwing.
                    if (!TextUtils.isEmpty(list.get(i).ssid) && list.get(i).ssid.equals(ssid)) {
                        DeviceltModel.Devicelt devicelt = list.get(i);

                        this.ssid = devicelt.ssid;

                        gmac = devicelt.gmac;
                        cti_wifi_name.setLeftText(this.ssid);



                        isWifiChecked = true;
                        break;
                    }

                }
            }

            if (!isWifiChecked) {
                DeviceltModel.Devicelt devicelt = list.get(0);
                this.ssid = devicelt.ssid;
                gmac = devicelt.gmac;
                cti_wifi_name.setLeftText(this.ssid);
            }



        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFlowExchangeStore.unregister();
        unregisterBus(this);
    }



    @OnClick(R.id.cti_wifi_name)
    void onShowPopUpWindowClick() {

        // Hides the soft keyboard first, so it does not cover the popup anchored to the row.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(cti_wifi_name.getWindowToken(), 0);
        if (list != null && list.size() > 1) {
            // A new helper receives the list, the row as anchor and the current ssid. Its item
            // callback below updates the selection.
            helper = new PopupWindowHelper<FlowExchangeActivity>(FlowExchangeActivity.this);
            helper.showPopupWindow(list,cti_wifi_name,ssid);
            helper.setPopupWindowHelperClick(new PopupWindowHelper.PopupWindowHelperClick() {
                @Override
                public void onItemClick(int position) {


                    // ssid, gmac and the row label are updated together, so the shown name always
                    // matches what flowExchange will send.
                    DeviceltModel.Devicelt devicelt = list.get(position);
                    ssid = devicelt.ssid;
                    gmac = devicelt.gmac;
                    cti_wifi_name.setLeftText(ssid);




                }

                @Override
                public void onDismissClick() {
                }
            });
        }
    }

    @OnClick(R.id.ll_base)
    void onkeyKoardClick() {
        // Tapping the page background only dismisses the soft keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ll_base.getWindowToken(), 0);
    }

    @OnClick(R.id.btn_exchange)
    void onExchangeClick() {

        String card = cet_card.getText();
        String pwd = cet_pwd.getText();

        // A null or empty value in either field stops before any request. For example, a filled
        // card with an empty password shows the toast and returns.
        if (TextUtils.isEmpty(card) || TextUtils.isEmpty(pwd)) {
            ToastUtils.show(this,"卡号或密码不能为空");
            return;
        }


        // The result is not returned here. Success arrives later as a FlowExchangeSuccessEvent
        // handled below.
        ActionsCreator.getInstance().flowExchange(FlowExchangeActivity.this,ssid,gmac,card,pwd);



    }

    @Subscribe
    public void onFlowExchangeSuccessEvent(FlowExchangeStore.FlowExchangeSuccessEvent event) {

        FlowExchangeModel.FlowCardPackage flowCardPackage = event.getFlowCardPackage();

        // Passes the package from the event to the result screen, and this screen stays open.
        MiFiEntranceUtils.enterFlowExchangeResultActivity(this,flowCardPackage );

    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open popup; only a back press with no popup showing
        // leaves the screen. If the popup was never opened, helper is null and back works
        // normally.
        if (helper != null && helper.getPopwindow().isShowing()) {
            helper.getPopwindow().dismiss();
        } else {
            super.onBackPressed();
        }

    }




    @Override
    public void finish() {
        // Reports the finish to ActivityInfo after the normal finish, like the other screens.
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // Lifecycle overrides keep the same trace order: pause is reported before super, start and
        // resume are traced around super, and stop is reported after super.
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }


    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(),
                this.getClass().getName());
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
