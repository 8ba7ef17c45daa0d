/*
 * Shows the About screen. onCreate sets the layout and title, fills the version label from the
 * installed package's version name, and fills the hotline label from AppStore. A tap on the
 * hotline calls getServicePhone, which dials whatever showServicePhone stored in servicePhone.
 * Each lifecycle override wraps the superclass call in ActivityInfo trace calls that mark where
 * that callback starts and ends.
 */
package com.pingan.mifi.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.relax.logic.utils.PackageUtils;

/**
 * 关于我们 页
 *
 */
@Instrumented
public class AboutActivity extends MyBaseActivity {
    @Bind(R.id.tv_version_name)
    TextView tv_version_name;
    @Bind(R.id.tv_callphone)
    TextView tvCallphone;
    /**
     * Written once by showServicePhone during onCreate and read on each tap. It stays null or
     * empty when AppStore has no number.
     */
    private String servicePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_about);
        // title
        setTitleString(getString(R.string.account_about_title));
        // version name
        String versionName = PackageUtils.getAppVersionName(this);
        // The format string resource takes versionName as its only argument.
        tv_version_name.setText(getString(R.string.account_about_version_number,versionName));
        // 客服电话
        showServicePhone();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void showServicePhone() {
        servicePhone = AppStore.getInstance().getServicePhone();
        // Only the number sits inside the font tag, so Html.fromHtml colours the number and not
        // the label before it.
        String strServicePhone = "客服热线:<font color='#519cff'>" + servicePhone + "</font>";
        CharSequence ss = Html.fromHtml(strServicePhone);
        tvCallphone.setText(ss);
    }

    @OnClick(R.id.tv_callphone)
    public void getServicePhone() {
        // With no stored number, a tap does nothing.
        if (!TextUtils.isEmpty(servicePhone)) {
            // Dashes are removed before building the tel: URI, so "1234-5678" is dialled as
            // "12345678".
            String phoneNumber = servicePhone.replace("-", "");
            // ACTION_DIAL opens the system dialer with the number filled in, and the user still
            // has to press call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //开启系统拨号器
            startActivity(intent);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // The finish trace is recorded after the superclass has started finishing the activity.
        ActivityInfo.finishActivity(getClass().getName());
    }

    // Activity Trace ---------------------------------------
    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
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
        // The stop trace is recorded only after the superclass onStop returns.
        ActivityInfo.stopActivity();
    }

}
