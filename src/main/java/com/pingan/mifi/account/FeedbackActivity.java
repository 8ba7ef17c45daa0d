/*
 * Screen where a signed-in user types feedback and submits it. A click reads the text and checks
 * it with ValidateNumUtils. It then passes the text, with the user id and mobile number from
 * AppStore, to ActionsCreator, which posts it to the server. The activity listens on the event bus
 * and closes itself when a feedback success event or a logout success event arrives. Each
 * lifecycle callback is wrapped in ActivityInfo tracing calls.
 */
package com.pingan.mifi.account;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.account.actions.ActionsCreator;
import com.pingan.mifi.account.stores.FeedbackStore;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.utils.OneEditTextWatcher;
import com.pingan.mifi.utils.ValidateNumUtils;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class FeedbackActivity extends MyBaseActivity {

    @Bind(R.id.btn_feedback)
    Button btn_feedback;
    @Bind(R.id.et_feedback)
    EditText et_feedback;

    private FeedbackStore mStore;
    private OneEditTextWatcher mWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_feedback);
        this.setTitleString(getString(R.string.account_feedback_title));
        // The store is a shared singleton. Its register call here is paired with unregister in
        // onDestroy, just as registerBus below is paired with unregisterBus.
        mStore = FeedbackStore.getInstance();
        mStore.register();
        registerBus(this);
        initView();
        // initView has already disabled the button, so the screen starts with submission off. The
        // watcher is given both the text field and that button.
        mWatcher = new OneEditTextWatcher(et_feedback, btn_feedback);
        et_feedback.addTextChangedListener(mWatcher);
        ActivityInfo.endTraceActivity(getClass().getName());
    }
    private void initView() {
        btn_feedback.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStore.unregister();
        unregisterBus(this);
    }

    @OnClick(R.id.btn_feedback)
    void onFeedBackClick() {
        String content = et_feedback.getText().toString();
        String userId = AppStore.getInstance().getFastUserId();
        String mobile = AppStore.getInstance().getFastMobile();
        // wrongFeedback returns true for input it rejects, so the request is sent only when it
        // returns false. On rejected text this method does nothing else.
        if (!ValidateNumUtils.wrongFeedback(this, content)) {
            ActionsCreator.getInstance().feedback(this, userId, mobile, content);
        }
    }

    @Subscribe
    public void onFeedbackSuccess(FeedbackStore.FeedbackSuccessEvent event) {
        finish();
    }

    @Subscribe
    public void onLogoutSuccess(AppStore.LogoutSuccessEvent event) {
        finish();
    }
    /**
     * Calls super.finish first and then records the finish for tracing. Both bus handlers above
     * end up here.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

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
    public void onStop(){
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
