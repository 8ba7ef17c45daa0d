/*
 * Account settings screen: it opens sub-pages for plate number, password change, feedback and
 * about, starts logout, and lets the user change the avatar through UpdateUserHeadDialog, which is
 * given the head ImageView and receives activity results. Each click is recorded with TCEventUtils
 * before it acts. The activity is on the event bus from onCreate to onDestroy: it finishes on
 * logout success and refreshes on avatar or user-info update events.
 */
package com.pingan.mifi.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.account.actions.ActionsCreator;
import com.pingan.mifi.account.widget.UpdateUserHeadDialog;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.utils.TCEventUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 账户设置页面
 */

@Instrumented
public class AccountSettingActivity extends MyBaseActivity {

    private static final String CAR_OWNER = "车主";
    private static final String CAR_PASSENGER = "乘客";
    private static final String CAR_OWNER_N = "0";
    private static final String CAR_PASSENGER_N = "1";

    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_plate_number)
    TextView tv_plate_number;
    @Bind(R.id.tv_identity)
    TextView tv_identity;
    private UpdateUserHeadDialog mUserHeadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        setTitleString(getString(R.string.account_setting_title));

        // Registered here and unregistered in onDestroy; without that pairing the bus would keep
        // delivering logout and update events to a destroyed activity.
        registerBus(this);
        // The dialog receives iv_head, so that view must be bound by this point. The dialog is
        // built once and reused for every tap on the avatar row.
        mUserHeadDialog = new UpdateUserHeadDialog(this, iv_head);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
    	ActivityInfo.resumeActivity(this.getClass().getName(),this.getClass().getName());
        super.onResume();
        // The refresh runs on every resume, so changes made on pages opened from here are picked
        // up on return, and it falls inside the resume trace.
        refreshUI();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBus(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is forwarded; resultCode and data are not passed on, and the dialog is
        // dismissed whatever the result.
        mUserHeadDialog.activityResult(requestCode);
        mUserHeadDialog.dismiss();
    }

    private void refreshUI() {
        refreshHead();
    }

    private void refreshHead() {
    }

    @OnClick(R.id.rl_user_head)
    void onChangeUserHeadClick() {
        TCEventUtils.onEvent(this, "账户设置", "头像");
        // Gravity is set before each show so the dialog appears pinned to the bottom of the
        // screen.
        mUserHeadDialog.getWindow().setGravity(Gravity.BOTTOM);
        mUserHeadDialog.show();
    }

    @OnClick(R.id.rl_plate_number)
    void onPlateNumberClick() {
        TCEventUtils.onEvent(this, "账户设置", "车牌号");
        Intent intent = new Intent(this, ChangePlateNumberActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_logout)
    void onLogoutClick() {
        TCEventUtils.onEvent(this, "账户设置", "退出登录");
        // The page does not close here; it finishes when a LogoutSuccessEvent reaches
        // onLogoutSuccess.
        ActionsCreator.getInstance().logout(this);
    }

    @OnClick(R.id.rl_change_password)
    void onChangePasswordClick() {
        TCEventUtils.onEvent(this, "账户设置", "修改密码");
        AccountSettingEntranceUtils.enterChangePasswordActivity(this);
    }

    @OnClick(R.id.rl_feedback)
    void onFeedbackClick() {
        TCEventUtils.onEvent(this, "账户设置", "意见反馈");
        AccountSettingEntranceUtils.enterFeedbackActivity(this);
    }

    @OnClick(R.id.rl_about)
    void onAboutClick() {
        TCEventUtils.onEvent(this, "账户设置", "关于我们");
        AccountSettingEntranceUtils.enterAboutActivity(this);
    }

    @Subscribe
    public void onLogoutSuccess(AppStore.LogoutSuccessEvent event) {
        finish();
    }

    @Subscribe
    public void onUserHeadUpdate(AppStore.AppUserHeadUpdateEvent event) {
        refreshHead();
    }

    @Subscribe
    public void onChangePlateSuccess(AppStore.AppUserInfoUpdateEvent event) {
        refreshUI();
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
		ActivityInfo.pauseActivity(this.getClass().getName());
		super.onPause();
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
