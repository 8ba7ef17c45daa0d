/*
 * Screen where the user confirms binding a MiFi device. onCreate reads the device's SSID, key and
 * BSSID from the launching intent, shows AppStore's fast mobile value and the SSID, and registers
 * both BindStore and this activity on the event bus. Tapping OK sends the key through
 * ActionsCreator.bind. When BindStore posts a BindSuccessEvent, the activity returns result code
 * 1001 and closes. onDestroy undoes both registrations, and each lifecycle override wraps the
 * normal callback with ActivityInfo trace calls.
 */
package com.pingan.mifi.mifi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.stores.BindStore;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class BindActivity extends MyBaseActivity {


    @Bind(R.id.tv_mobile)
    TextView tv_mobile;

    @Bind(R.id.tv_wifi_name)
    TextView tv_wifi_name;

    @Bind(R.id.cb_is_consent)
    CheckBox cb_is_consent;

    private String ssid;

    private String mifiKey;

    private String mifiMac;

    private BindStore mBindStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_bind);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);

        setTitleString("绑定当前设备");
        tv_left_icon.setVisibility(View.GONE);
        // The title bar's right text acts like the cancel button: it records the click with
        // CrashTrail and then finishes.
        setRightText("取消绑定").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BindActivity.class);
                finish();
            }
        });

        Intent intent = getIntent();

        // A missing extra leaves its field null; tv_wifi_name then shows empty text and bind
        // receives a null key.
        ssid = intent.getStringExtra(ExtraKeys.KEY_MIFI_SSID);
        mifiKey = intent.getStringExtra(ExtraKeys.KEY_MIFI_WIFI_KEY);
        mifiMac = intent.getStringExtra(ExtraKeys.KEY_MIFI_BSSID);

        tv_mobile.setText(AppStore.getInstance().getFastMobile());
        tv_wifi_name.setText(ssid);

        // Registered here and unregistered in onDestroy, so the store's registration lasts exactly
        // as long as this screen.
        mBindStore = BindStore.getInstance();
        mBindStore.register();

        // Subscribes this activity so onBindSuccessEvnet receives BindStore.BindSuccessEvent
        // posts; it is paired with unregisterBus in onDestroy.
        registerBus(this);

        ActivityInfo.endTraceActivity(this.getClass().getName());



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBindStore.unregister();

        unregisterBus(this);
    }

    @OnClick(R.id.btn_ok)
    void onBindClick() {
        // Only the Wi-Fi key is passed. The outcome comes back as a BindSuccessEvent rather than
        // as a return value.
        ActionsCreator.getInstance().bind(this, mifiKey);


    }

    @OnClick(R.id.btn_cancel)
    void onCancleClick() {
        finish();
    }



    @Subscribe
    public void onBindSuccessEvnet(BindStore.BindSuccessEvent evente) {


        // Result code 1001 lets the caller tell a successful bind from the other close paths,
        // which leave the default result (RESULT_CANCELED unless something else sets one).
        setResult(1001);
        finish();

    }


    /**
     * The cancel button, the title-bar text and the success event all close through here, so
     * ActivityInfo is told about each of these finishes.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    /**
     * Pause is reported before super, while start and resume are traced around super, matching the
     * order used in the other screens.
     */
    @Override
    public void onPause() {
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
