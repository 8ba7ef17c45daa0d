/*
 * Plate number edit screen: a single EditText with a clear icon that shows while the field has
 * text, and a confirm button. The button validates the text with ValidateNumUtils.wrongPlateNum
 * and then sends it, with the user id, to ActionsCreator.changePlateNum. The field is prefilled
 * from AppStore's getFastMobile value when that value is not empty. The activity is on the event
 * bus from onCreate to onDestroy and finishes on LogoutSuccessEvent.
 */
package com.pingan.mifi.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.account.actions.ActionsCreator;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.utils.TCEventUtils;
import com.pingan.mifi.utils.ValidateNumUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 车牌营运证号
 */

@Instrumented
public class ChangePlateNumberActivity extends MyBaseActivity {

    @Bind(R.id.et_plate_number)
    EditText et_plate_number;

    @Bind(R.id.iv_delete)
    ImageView iv_delete;

    @Bind(R.id.btn_ok)
    Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_plate_number);
        setTitleString(getString(R.string.account_setting_plate_number));
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// The click is reported to CrashTrail before the field is cleared; clearing fires
            	// the watcher added below, which then hides the icon.
            	CrashTrail.getInstance().onClickEventEnter(view,ChangePlateNumberActivity.class);
                et_plate_number.setText("");
            }
        });

        // TextUtils.isEmpty treats null and "" alike, so neither value fills the field.
        if (!TextUtils.isEmpty(AppStore.getInstance().getFastMobile())) {
            et_plate_number.setText(AppStore.getInstance().getFastMobile());
            et_plate_number.requestFocus();
            // The watcher is only added further down, so this setText does not reach it and the
            // icon has to be shown by hand.
            iv_delete.setVisibility(View.VISIBLE);
        }

        et_plate_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout. For example,
                // deleting the last character hides the icon, and typing one shows it again.
                if (TextUtils.isEmpty(s)) {
                    iv_delete.setVisibility(View.INVISIBLE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Registration is paired with unregisterBus in onDestroy, so the logout event stops
        // reaching the page once it is destroyed.
        registerBus(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBus(this);
    }

    @OnClick(R.id.btn_ok)
    void onOKClick() {
        TCEventUtils.onEvent(this, "车牌号", btn_ok.getText().toString());
        String userId = AppStore.getInstance().getFastUserId();
        String plateNum = et_plate_number.getText().toString();

        // An invalid plate stops here and no request is sent; wrongPlateNum receives the Activity,
        // so any feedback to the user comes from it.
        if (ValidateNumUtils.wrongPlateNum(this, plateNum)) {
            return;
        } else {
            ActionsCreator.getInstance().changePlateNum(this, userId, plateNum);
        }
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
