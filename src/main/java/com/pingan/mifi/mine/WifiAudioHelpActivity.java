/*
 * Help menu screen: it sets the help layout and a title from a string resource. Each of four rows
 * hands off to a MineEntranceUtils entry that opens one help page: connection, binding, audio
 * tutorial or other help. Taps reach these handlers through the @OnClick bindings, which its view
 * binder attaches with debouncing.
 */
package com.pingan.mifi.mine;

import android.os.Bundle;

import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;

@Instrumented
public class WifiAudioHelpActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace start and end calls bracket super.onCreate, setContentView and setTitleString,
        // so inflation counts toward the traced creation.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_audio_help);
        setTitleString(getString(R.string.mine_new_exchange_flow_left_text));

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @OnClick(R.id.cti_help)
    void onClick() {
        MineEntranceUtils.enterWifiConnHelp(this);
    }


    @OnClick(R.id.cti_bind_help)
    void onBindHelpClick() {
        MineEntranceUtils.enterBindHelpActivity(this);
    }

    @OnClick(R.id.cti_bluetooth)
    void onBlueToothClick() {
        MineEntranceUtils.enterAudioTutorials(this);
    }

    @OnClick(R.id.cti_other_help)
    void onOtherHelp() {
        MineEntranceUtils.enterOtherHelp(this);
    }


    /**
     * The lifecycle overrides add tracing hooks around the super calls and change nothing else
     * about the screen.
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
