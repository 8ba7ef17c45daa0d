/*
 * Shows the intro guide screen, whose single button opens the fast login screen and closes the
 * guide. The remaining overrides only report each lifecycle step to ActivityInfo around the
 * platform call.
 */
package com.pingan.mifi.guide;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;

@Instrumented
public class GuideActivity extends MyBaseActivity {
    @Bind(R.id.tv_enjoy)
    TextView tv_enjoy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        hideTitleBar();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @OnClick(R.id.tv_enjoy)
    void onEnjoyClick() {
        Intent intent = new Intent(this, FastLoginActivity.class);
        //目的是跳转到FastLoginActivity  finish自己
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause is reported before the platform call; stop is reported only after it.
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
