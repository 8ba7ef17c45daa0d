/*
 * Displays the usage agreement screen: it sets a title, loads a bundled HTML page into a WebView
 * and blocks long presses on it. The remaining overrides report lifecycle steps to ActivityInfo
 * around the platform calls, as the other guide screens do.
 */
package com.pingan.mifi.guide;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;

@Instrumented
public class ProtocolActivity extends MyBaseActivity {

    @Bind(R.id.wv_procotol)
    WebView wv_procotol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        setTitleString(getString(R.string.login_register_protocol_title));
        wv_procotol.loadUrl("file:///android_asset/protocol.html");
        // 屏蔽长按
        wv_procotol.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so the WebView does not start
                // its own text selection or context menu.
                return true;
            }
        });
        ActivityInfo.endTraceActivity(getClass().getName());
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
