/*
 * Shows the app's version name on the about screen and reports lifecycle steps to the Bonree
 * ActivityInfo tracer. onCreate, onStart and onResume are bracketed by start and end trace calls,
 * while pause, stop and finish each send a single notice.
 */
package com.pingan.mifi.account;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.relax.logic.utils.PackageUtils;

@Instrumented
public class AboutActivity extends MyBaseActivity {
    @Bind(R.id.tv_version_name)
    TextView tv_version_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The trace opens before super.onCreate and closes at the very end, so layout inflation
    	// and the version lookup both fall inside it.
    	ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_about);
        setTitleString(getString(R.string.account_about_title));

        // The version is read from PackageUtils at run time. tv_version_name must already be bound
        // here, since it is used right after setContentView.
        String versionName = PackageUtils.getAppVersionName(this);
        tv_version_name.setText(getString(R.string.account_about_version_number, versionName));
        ActivityInfo.endTraceActivity(getClass().getName());
    }



	/**
	 * 关闭当前的Activity时调用此方法，该方法供BonreeAgent内部使用.
	 */
	@Override
	public void finish() {
		super.finish();
		ActivityInfo.finishActivity(this.getClass().getName());
	}
	
	/**
	 * Activity onPause方法调用时调用此方法，该方法供BonreeAgent内部使用.
	 */
	@Override
	public void onPause() {
		// Pause is reported before super.onPause runs, while stop is reported only after
		// super.onStop.
		ActivityInfo.pauseActivity(this.getClass().getName());
		super.onPause();
	}
	
	/**
	 * Activity onResume方法调用时调用此方法，该方法供BonreeAgent内部使用.
	 */
	@Override
	public void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName(),this.getClass().getName());
		super.onResume();
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}
	
	
    @Override
	public void onStart() {
    	String simpleName = getClass().getSimpleName();
    	ActivityInfo.onStartTrace(simpleName);
		super.onStart();
		ActivityInfo.endStartTrace(simpleName);
	}
    
	/**
	 * Activity onStop方法调用时调用此方法，该方法供BonreeAgent内部使用.
	 */
	@Override
	public void onStop() {
		super.onStop();
		ActivityInfo.stopActivity();
	}
}
