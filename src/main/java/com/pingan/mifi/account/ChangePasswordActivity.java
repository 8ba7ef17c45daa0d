/*
 * Password change screen: the user types the old and new passwords into two CleanEditText
 * wrappers, and the confirm button sends them, with the user id, to ActionsCreator.changePassword.
 * A ChangePasswordStore and the activity itself stay registered from onCreate to onDestroy. The
 * activity finishes when the store's ChangePasswordEvent or a LogoutSuccessEvent arrives. The
 * button starts disabled, and a TwoEditTextWatcher that watches both inputs is handed the button.
 */
package com.pingan.mifi.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.account.actions.ActionsCreator;
import com.pingan.mifi.account.stores.ChangePasswordStore;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.utils.TCEventUtils;
import com.pingan.mifi.utils.TwoEditTextWatcher;
import com.pingan.mifi.utils.ValidateNumUtils;
import com.pingan.mifi.widget.CleanEditText;

import org.greenrobot.eventbus.Subscribe;

/**
 *修改密码
 */

@Instrumented
public class ChangePasswordActivity extends MyBaseActivity {

    private CleanEditText cet_old_password;
    private EditText et_old_password;
    private CleanEditText cet_new_password;
    private EditText et_new_password;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    private TwoEditTextWatcher mWatcher;
    ChangePasswordStore mStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_change_password);
        setTitleString(getString(R.string.account_change_password_title));

        cet_old_password=(CleanEditText)findViewById(R.id.cet_old_password);
        // The wrappers are found by hand rather than by Butter Knife. Their left icons are hidden,
        // and their inner EditTexts are taken for the watcher.
        cet_old_password.getLeftImg().setVisibility(View.GONE);
        et_old_password = cet_old_password.getEditText();
        cet_new_password=(CleanEditText)findViewById(R.id.cet_new_password);
        cet_new_password.getLeftImg().setVisibility(View.GONE);
        et_new_password = cet_new_password.getEditText();
        
        // The store is created and registered before any change request can be sent, and it is
        // unregistered in onDestroy.
        mStore = new ChangePasswordStore();
        mStore.register();
        registerBus(this);
        initView();
        // The watcher is built after initView has disabled the button, and it is attached to both
        // fields so an edit in either one reaches it.
        mWatcher = new TwoEditTextWatcher(et_old_password, et_new_password, btn_ok);
        et_new_password.addTextChangedListener(mWatcher);
        et_old_password.addTextChangedListener(mWatcher);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void initView() {
        btn_ok.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStore.unregister();
        unregisterBus(this);
    }

    @OnClick(R.id.btn_ok)
    void onOKClick() {
        TCEventUtils.onEvent(this, "修改密码", btn_ok.getText().toString());
        // The text is read through the wrappers, not through the inner EditTexts given to the
        // watcher.
        String oldPassword = cet_old_password.getText();
        String newPassword = cet_new_password.getText();
        // The user id is read from AppStore on each click rather than kept on the activity.
        String userId = AppStore.getInstance().getFastUserId();

        // The || stops at the first failure: if the old password fails wrongPwd, the new one is
        // not checked and no request is sent. wrongPwd receives the Activity, so any message shown
        // to the user is up to it.
        if (ValidateNumUtils.wrongPwd(this, oldPassword)
                || ValidateNumUtils.wrongPwd(this, newPassword)) {
            return;
        } else {
            ActionsCreator.getInstance().changePassword(this, userId, oldPassword, newPassword);
        }
    }

    @Subscribe
    public void onChangePwdSuccess(ChangePasswordStore.ChangePasswordEvent event) {
        finish();
    }

    @Subscribe
    public void onLogoutSuccess(AppStore.LogoutSuccessEvent event) {
        finish();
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
