/*
 * Shows the usage instructions for flow vouchers by loading a bundled HTML asset into a WebView.
 * The lifecycle overrides wrap each callback with the same ActivityInfo trace calls as the other
 * screens: start and resume are traced around super, pause before it, and stop and finish after
 * it.
 */
package com.pingan.mifi.mifi;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;

@Instrumented
public class FlowExchangeInfoActivity extends MyBaseActivity {


    /**
     * Filled by the view binder during setContentView, so it can be used right after that call in
     * onCreate.
     */
    @Bind(R.id.wv_procotol)
    WebView wv_procotol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        setTitleString("流量券使用说明");

        // Loads the page from the app's assets folder, so the instructions display without a
        // network request.
        wv_procotol.loadUrl("file:///android_asset/flow_exchange.html");
        // Returning true consumes every long press, so the WebView's default long-press handling,
        // such as text selection, never starts.
        wv_procotol.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }


    @Override
    public void finish() {
        // Reports the finish to ActivityInfo only after the normal finish has run.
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
