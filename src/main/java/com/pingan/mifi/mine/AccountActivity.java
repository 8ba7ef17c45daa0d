/*
 * Account screen that shows the saved fast-login mobile number and a logout button. Logout happens
 * in two steps. onLogoutClick only asks ActionsCreator to record the logout. The cleanup runs when
 * an AppStore.LogoutEvent reaches onLogoutSuccess over the event bus: saved user data is blanked,
 * radio playback is stopped, GuideActivity is opened and this screen finishes. The handler can
 * only fire while the activity is registered, between registerBus in onCreate and unregisterBus in
 * onDestroy.
 */
package com.pingan.mifi.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.guide.GuideActivity;
import com.pingan.mifi.mine.actions.ActionsCreator;
import com.pingan.relax.logic.utils.PreferencesUtils;

import fm.qingting.sdk.QTPlayerAgent;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class AccountActivity extends MyBaseActivity {
    private static final String TAG = "AccountActivity";


    @Bind(R.id.tv_mobile)
    TextView tv_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine_account);
        // title
        setTitleString("我的账号");

        // Registration happens in onCreate, before the logout button can be tapped, so the
        // LogoutEvent has a listener.
        registerBus(this);

        tv_mobile.setText(AppStore.getInstance().getFastMobile());
        ActivityInfo.endTraceActivity(getClass().getName());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this point a LogoutEvent no longer reaches the destroyed activity.
        unregisterBus(this);
    }

    /**
     * Nothing is cleared here. The cleanup waits for the LogoutEvent handled in onLogoutSuccess.
     */
    @OnClick(R.id.btn_logout)
    void onLogoutClick() {
        //更新APPStore状态
        ActionsCreator.getInstance().logoutSuccess();

    }
    @Subscribe
    public void onLogoutSuccess(AppStore.LogoutEvent event){
        //清空本地信息
        PreferencesUtils.put(this, "deviceltlist","");
        // Each saved key is overwritten with an empty string rather than removed.
        PreferencesUtils.put(this, "fastUserInfo","");
        PreferencesUtils.put(this, "fastUserInfoToken","");
        PreferencesUtils.put(this, "fastUserInfoUserId","");
        PreferencesUtils.put(this, "userSelectInfo","");

        // stop is called only when the agent reports that it is playing.
        if (QTPlayerAgent.getInstance().isPlaying()){//如果电台正在播放，就停止播放
            QTPlayerAgent.getInstance().stop();
        }
        //跳转登录页
        startActivity(new Intent(this, GuideActivity.class));
        //finish此页
        finish();
    }

    @Override
    public void finish() {
        super.finish();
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
        ActivityInfo.stopActivity();
    }

}
