/*
 * Lets a tester choose the server environment, debug and logging flags, permission control,
 * heartbeat interval and SMS code countdown before entering the app. Nothing is applied while the
 * widgets change; the three checked-change handlers only enable or disable dependent inputs.
 * Tapping the right title icon runs refreshConfig. That copies the widget states into
 * ConfigManager and into static fields of Constants, CrashHandler, HeartService and
 * MobileTextWatcher, then opens either the guide or the home screen and finishes.
 */
package com.pingan.mifi.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.CrashHandler;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.plugin.heart.HeartService;
import com.pingan.mifi.guide.utils.MobileTextWatcher;
import com.pingan.mifi.home.HomeEntranceUtils;
import com.pingan.relax.logic.manager.ConfigManager;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.PackageUtils;
import com.pingan.relax.logic.utils.PreferencesUtils;

/**
 * 测试参数配置
 */
@Instrumented
public class ConfigActivity extends MyBaseActivity {

    private static final String TAG = "ConfigActivity";

    @Bind(R.id.sp_env)
    Spinner sp_env;
    @Bind(R.id.cb_debug)
    CheckBox cb_debug;
    @Bind(R.id.cb_wifi_login)
    CheckBox cb_wifi_login;
    @Bind(R.id.et_wifi_mobile)
    EditText et_wifi_mobile;
    @Bind(R.id.cb_log)
    CheckBox cb_log;
    @Bind(R.id.cb_permission)
    CheckBox cb_permission;
    @Bind(R.id.cb_heart_switch)
    CheckBox cb_heart_switch;
    @Bind(R.id.et_heart)
    EditText et_heart;
    @Bind(R.id.et_sms)
    EditText et_sms;

    /**
     * The order must match the case numbers in refreshConfig, where spinner position 0 means
     * STG_HTTPS and 3 means DEV.
     */
    private static final String[] ENVS = new String[]{"STG_HTTPS", "STG_HTTP", "PRD", "DEV"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_config);
        initView();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void initView() {
        setRightIcon("&#xe607;").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ConfigActivity.class);
                // refreshConfig runs first, so the chosen values are already set when the next
                // activity is started.
                refreshConfig();
                if (needShowGuide()) {
                    startActivity(new Intent(ConfigActivity.this, GuideActivity.class));
                } else {
                    HomeEntranceUtils.enterHomeActivity(ConfigActivity.this);
                }
                // The activity finishes whichever screen was opened, so going back does not return
                // here.
                finish();
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ENVS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_env.setAdapter(adapter);
    }

    /**
     * Shows the guide when no version is stored or the installed version code is newer: stored 0
     * gives true, stored 5 with current 6 gives true, and stored 6 with current 6 gives false.
     */
    private boolean needShowGuide() {
        int appInitVersion = PreferencesUtils.get(this, "appInitVersion", 0);
        int currentVersion = PackageUtils.getAppVersionCode(this);
        return appInitVersion == 0 || currentVersion > appInitVersion;
    }

    @OnCheckedChanged(R.id.cb_debug)
    void onDebugCheck(boolean isChecked) {
        // The log checkbox is usable only while debug is on, matching refreshConfig, which ignores
        // cb_log when debug is off.
        cb_log.setEnabled(isChecked);
    }

    @OnCheckedChanged(R.id.cb_wifi_login)
    void onWifiLoginCheck(boolean isChecked) {
        et_wifi_mobile.setEnabled(!isChecked);
    }

    @OnCheckedChanged(R.id.cb_heart_switch)
    void onHeartSwitch(boolean isChecked) {
        et_heart.setEnabled(isChecked);
    }

    private void refreshConfig() {
        ConfigManager cm = ConfigManager.getInstance();
        cm.mDebugOn = cb_debug.isChecked();
        // Any position outside 0 to 3 leaves Constants.ENV at its current value.
        switch (sp_env.getSelectedItemPosition()) {
            case 0:
                Constants.ENV = Constants.ENVIRONMENT.STG_HTTPS;
                break;
            case 1:
                Constants.ENV = Constants.ENVIRONMENT.STG_HTTP;
                break;
            case 2:
                Constants.ENV = Constants.ENVIRONMENT.PRD;
                break;
            case 3:
                Constants.ENV = Constants.ENVIRONMENT.DEV;
                break;
            default:
                break;
        }
        // This is read after the switch, so the base URL reflects the newly chosen environment.
        cm.mBaseUrl = Constants.getEndPoint();
        CrashHandler.sWriteLog = cm.mDebugOn && cb_log.isChecked();
        cm.mNeedPermissionControl = cb_permission.isChecked();

        // 心跳
        if (cb_heart_switch.isChecked()) {
            HeartService.NEED_HEART = true;
            // Appending "000" multiplies the typed number by 1000, e.g. 30 becomes 30000; the text
            // must be digits for Long.valueOf to parse it.
            HeartService.INTERVAL = Long.valueOf(et_heart.getText().toString() + "000");
            // Stopping first means a running service is restarted after INTERVAL has been set.
            HeartService.stopHeartService(this);
            HeartService.startHeartService(this);
        } else {
            HeartService.NEED_HEART = false;
            HeartService.stopHeartService(this);
        }
        // 验证码
        MobileTextWatcher.TIME_COUNT = Long.valueOf(et_sms.getText().toString() + "000") + 1000;

        // This is called last, after every static value above has been updated.
        MyBaseApplication.refreshConfig();
        LogUtil.i(TAG, "DEBUG = " + cm.mDebugOn + "\nENV = " + cm.mBaseUrl);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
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
