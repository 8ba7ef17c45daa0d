/*
 * Lists the devices held by AppStore and lets the user change a device's WiFi key. Tapping a row
 * opens a dialog, and a four-character entry is sent through the device-side action when the
 * phone's current SSID equals the row's SSID, or through the internet action otherwise. The shared
 * MiFiPwdChangeStore reports the outcome as bus events. On success the activity requests a fresh
 * device list, and the resulting DeviceltSuccessEvent rebuilds the rows from AppStore.
 */
package com.pingan.mifi.mine;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.utils.WiFiDHCPUtil;
import com.pingan.mifi.mine.adapter.MiFiPwdListAdapter;
import com.pingan.mifi.mine.stores.MiFiPwdChangeStore;
import com.pingan.mifi.widget.MiFiCommonDialog;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：WiFi KEY 管理 Activity<br>
 */
@Instrumented
public class MifiPwdListActivity extends MyBaseActivity {

    private static final String TAG = "MifiPwdListActivity";

    @Bind(R.id.list_view)
    ListView list_view;

    private MiFiPwdChangeStore mMiFiPwdChangeStore;
    /**
     * This is the same list object the adapter shows, so a tapped position indexes straight into
     * it.
     */
    private List<DeviceltModel.Devicelt> beans;

    @OnItemClick(R.id.list_view)
    void onChangeClick(int position) {
        // The row is captured here, so the dialog callback acts on the device that was tapped even
        // if initShow later replaces beans.
        final DeviceltModel.Devicelt devicelt = beans.get(position);
        final MiFiCommonDialog dialog = new MiFiCommonDialog(this, "确认", "修改WiFi上网密码", "请输入WiFi KEY");
        dialog.setOnButtonClickListener(new MiFiCommonDialog.OnButtonClickListener() {
            @Override
            public void onOK() {
                String mifiKey = dialog.getText();
                // Only the length is tested. "1234" passes, while "123" shows the toast and leaves
                // the dialog open for another try.
                if (mifiKey.length() != 4) {
                    ToastUtils.show(MifiPwdListActivity.this, "请输入四位有效数字");
                } else {
                    //判断当前是 设备连接还是互联网连接
                    if (WiFiDHCPUtil.getWiFiSSID().equals(devicelt.ssid)) {
                        LogUtil.d(TAG, "设备修改wifikey");
                        ActionsCreator.getInstance().modWifiKey(mifiKey);
                    } else {
                        LogUtil.d(TAG, "公网修改wifikey");
                        com.pingan.mifi.mine.actions.ActionsCreator.getInstance().getChangePwdByInternet(MifiPwdListActivity.this, devicelt, mifiKey);
                    }
                    // The dialog closes only once a request has been sent; a rejected entry leaves
                    // it showing.
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_mifi_pwd_list);
        setTitleString("WiFi KEY管理");

        // Unlike a per-screen store, this one comes from a shared instance, and it is registered
        // here and unregistered in onDestroy.
        mMiFiPwdChangeStore = MiFiPwdChangeStore.getInstance();
        mMiFiPwdChangeStore.register();
        registerBus(this);
        // The list is filled synchronously from AppStore's cached devices, with no request.
        initShow();

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMiFiPwdChangeStore.unregister();
        unregisterBus(this);
    }

    private void initShow() {
        beans = AppStore.getInstance().getDevicesList();
        // A null or empty device list leaves the list without an adapter and shows the error view.
        if (beans != null && beans.size() > 0) {
            MiFiPwdListAdapter adapter = new MiFiPwdListAdapter(MifiPwdListActivity.this, beans);
            list_view.setAdapter(adapter);
        } else {
            showError("获取wifi列表失败");
        }
    }

    @Subscribe
    public void onChangePwdSuccess(MiFiPwdChangeStore.ChangePwdSuccessEvent event) {
        ToastUtils.show(MifiPwdListActivity.this, "密码修改成功");
        // A successful change triggers a reload of the device list; its DeviceltSuccessEvent is
        // handled below.
        ActionsCreator.getInstance().devicelt(this, 0);
    }

    @Subscribe
    public void onChangePwdFailure(MiFiPwdChangeStore.ChangePwdFailureEvent event) {
        ToastUtils.show(MifiPwdListActivity.this, "密码修改失败");
    }

    @Subscribe
    public void onDeviceltSuccess(AppStore.DeviceltSuccessEvent event) {
        // The rows are rebuilt from AppStore, so they reflect the refreshed list after a key
        // change.
        initShow();
    }


    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }


    @Override
    public void onPause() {
        // Tracing brackets the superclass lifecycle calls in the same order as in the flow query
        // screen.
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
