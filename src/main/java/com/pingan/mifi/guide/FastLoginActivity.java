/*
 * Runs a login screen that takes a mobile number and a code. onCreate binds the views, registers
 * the code-success store and the event bus, restores a saved mobile number and wires text
 * watchers. The get-code and login buttons stay disabled until their inputs look complete. Clicks
 * and the Enter key pass the mobile, device ID and code to ActionsCreator, and results come back
 * as bus events: a code-sent event starts mOneWatcher, and a login-success event opens the root
 * screen and closes this one. onDestroy undoes the registrations made in initView.
 */
package com.pingan.mifi.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.guide.actions.ActionsCreator;
import com.pingan.mifi.guide.stores.FastLoginCodeSuccessStore;
import com.pingan.mifi.guide.utils.MobileTextWatcher;
import com.pingan.mifi.home.HomeEntranceUtils;
import com.pingan.mifi.utils.DeviceIdUtil;
import com.pingan.mifi.utils.ShowKeyboardUtils;
import com.pingan.mifi.utils.TCEventUtils;
import com.pingan.mifi.widget.CommonEditText;
import com.pingan.relax.logic.utils.PreferencesUtils;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class FastLoginActivity extends MyBaseActivity {

    @Bind(R.id.rl_root)
    RelativeLayout rl_root;

    @Bind(R.id.btn_fast_login)
    Button btn_fast_login;

    @Bind(R.id.btn_get_code)
    Button btn_get_code;

    @Bind(R.id.tv_protocol)
    TextView tvProtocol;


    private CommonEditText cet_mobile;
    private EditText et_password;
    private LinearLayout ll_password;

    FastLoginCodeSuccessStore mFastLoginCodeSuccessStore;

    private String deviceId;

    private MobileTextWatcher mOneWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate and ends after all setup, so the measured span
        // covers the whole screen build.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_login);
        ButterKnife.bind(this);
        hideTitleBar();
        initView();
        initListener();
        // Must follow initView, which assigns ll_password; called earlier, it would receive null.
        new ShowKeyboardUtils().controlKeyboardLayout(rl_root, ll_password,this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void initView() {
        //注册Login Store
        mFastLoginCodeSuccessStore = FastLoginCodeSuccessStore.getInstance();
        // Paired with unregister in onDestroy.
        mFastLoginCodeSuccessStore.register();
        //注册EventBus Store
        this.registerBus(this);
        deviceId = DeviceIdUtil.getUniquePsuedoID();

        //初始化按钮背景状态
        btn_fast_login.setEnabled(false);
        btn_get_code.setEnabled(false);

        // These three views are looked up by hand rather than through @Bind fields, so they exist
        // only from this point on.
        ll_password = (LinearLayout) this.findViewById(R.id.ll_password);
        et_password = (EditText) this.findViewById(R.id.et_password);
        cet_mobile = (CommonEditText) this.findViewById(R.id.cet_mobile);
        cet_mobile.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        cet_mobile.setNextFocusForward(R.id.et_password);

        // Drives btn_get_code from the mobile field; the same instance is started on code success
        // and cancelled in onDestroy.
        mOneWatcher = new MobileTextWatcher(btn_get_code, cet_mobile.getEdittext());


        String mobile = PreferencesUtils.getString(this, "fastUserInfoMobile");
        // The watchers are attached only later, in initListener, so this prefill does not reach
        // them. That is why the get-code button is enabled directly here, while login stays
        // disabled until the user edits a field.
        if (mobile != null) {
            cet_mobile.setText(mobile);
            cet_mobile.setEditSelection(mobile.length());
            btn_get_code.setEnabled(true);
        }

        String str = "<font color='#333333'>点击“快捷登录”，默认同意</font><font color='#fe7900'>《使用协议》</font>";
        // Html.fromHtml turns the two font tags into differently colored spans, so the agreement
        // title stands out from the lead-in text.
        CharSequence sequence = Html.fromHtml(str);
        tvProtocol.setText(sequence);


    }

    private void initListener() {
        cet_mobile.addTextChangedListener(mOneWatcher);
        // The same watcher is attached to both fields, so editing either one re-checks whether
        // login can be enabled.
        cet_mobile.addTextChangedListener(mTwoTextWatcher);
        et_password.addTextChangedListener(mTwoTextWatcher);
        // The focus border belongs to the enclosing ll_password row rather than the EditText, so
        // focus changes swap that row's background shape.
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_password.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_et_focus));
                } else {
                    ll_password.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_et_no_focus));
                }

            }
        });
    }


    /**
     * Created as a field initializer, so it already exists when onCreate calls initListener.
     */
    private TextWatcher mTwoTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btn_fast_login.setEnabled(isLength(cet_mobile, et_password));
        }

        private boolean isLength(CommonEditText cet_mobile, EditText et_password) {
            String mobile = cet_mobile.getText().toString();
            String password = et_password.getText().toString();
            // Login is enabled only for exactly 11 mobile characters and exactly 4 code
            // characters; for example, 11 and 3, or 12 and 4, keep the button disabled.
            return mobile.length() == 11 && password.length() == 4 ? true : false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBus(this);
        mFastLoginCodeSuccessStore.unregister();
        if (mOneWatcher != null) {
            mOneWatcher.cancel();
        }
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        finish();
    }

    @OnClick(R.id.rl_root)
    void onkeyKoardClick() {
        // Tapping the background hides the soft keyboard through the root view's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rl_root.getWindowToken(), 0);

    }

    @OnClick(R.id.btn_get_code)
    void onGetCodeClick() {
        String mobile = cet_mobile.getText().toString();
        // Only requests the code; mOneWatcher is not started here but waits for the success event
        // handled in onVerifyCodeSuccess.
        ActionsCreator.getInstance().fastGetCode(this, mobile, deviceId);

    }

    @OnClick(R.id.btn_fast_login)
    void onFastLoginClick() {
        String mobile = cet_mobile.getText().toString();
        String code = et_password.getText().toString();
        ActionsCreator.getInstance().fastLogin(this, mobile, deviceId, code);

    }


    @OnClick(R.id.tv_protocol)
    void onProtocolClick() {
        Intent intent = new Intent(this, ProtocolActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean re = false;
        // Every Enter key event is consumed here, whether or not a login is sent, so it never
        // reaches the focused field or the base dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String mobile = cet_mobile.getText().toString();
            String code = et_password.getText().toString();
            if (mobile.length() == 11 && code.length() == 4) {
                // One Enter press delivers both a down and an up event; sending only on
                // ACTION_DOWN makes one press send one login.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    ActionsCreator.getInstance().fastLogin(this, mobile, deviceId, code);
                }
            }
            re = true;
        } else {
            re = super.dispatchKeyEvent(event);
        }
        return re;
    }

    /**
     * 验证码发送成功，开始倒计时
     */
    @Subscribe
    public void onVerifyCodeSuccess(FastLoginCodeSuccessStore.FastLoginCodeSuccessEvent event) {
        mOneWatcher.start();
    }


    /**
     * 登录成功
     */
    @Subscribe
    public void onFastLoginSuccess(AppStore.AppFastLoginSuccessEvent event) {
        // Records the analytics event, then opens the root screen and finishes this one.
        TCEventUtils.onEvent(this, "app登录", "登录或者注册成功");
        HomeEntranceUtils.enterRootActivity(this);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause is reported before the platform call and stop after it, while resume and start
        // place the platform call between a begin and an end trace call.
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
