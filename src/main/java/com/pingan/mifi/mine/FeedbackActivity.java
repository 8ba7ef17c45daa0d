/*
 * Screen where the user types feedback and submits it. onCreate registers the FeedbackStore and
 * this activity on the event bus, starts the submit button disabled and attaches a
 * OneEditTextWatcher built from the field and the button. A click reads the text plus the user id
 * and mobile from AppStore and passes them to ActionsCreator.feedback, and a FeedbackSuccessEvent
 * from the store finishes the activity. onDestroy undoes both registrations, and the lifecycle
 * overrides wrap the base calls with ActivityInfo tracing.
 */
package com.pingan.mifi.mine;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mine.actions.ActionsCreator;
import com.pingan.mifi.mine.stores.FeedbackStore;
import com.pingan.mifi.utils.OneEditTextWatcher;

import org.greenrobot.eventbus.Subscribe;

/**
 * 意见反馈
 */
@Instrumented
public class FeedbackActivity extends MyBaseActivity {

    /**
     * 反馈意见
     */
    @Bind(R.id.et_feedback)
    EditText et_feedback;

    /**
     * 提交
     */
    @Bind(R.id.btn_feedback)
    Button btn_feedback;
    private FeedbackStore mStore;
    private OneEditTextWatcher mWatcher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_feedback);
        setTitleString(getString(R.string.account_feedback_title));

        // getInstance returns the shared store; register here and unregister in onDestroy must
        // stay paired.
        mStore = FeedbackStore.getInstance();
        mStore.register();
        registerBus(this);

        // Starts disabled so nothing can be submitted before the watcher reacts to a text change.
        btn_feedback.setEnabled(false);
        mWatcher = new OneEditTextWatcher(et_feedback, btn_feedback);
        et_feedback.addTextChangedListener(mWatcher);

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStore.unregister();
        unregisterBus(this);
    }

    @OnClick(R.id.btn_feedback)
    void onFeedBackClick() {
        // The text is sent as typed; this method does no trimming or length check.
        String feedbackContent = et_feedback.getText().toString();
        String userId = AppStore.getInstance().getFastUserId();
        String mobile = AppStore.getInstance().getFastMobile();
        ActionsCreator.getInstance().feedback(this, userId, mobile, feedbackContent);
    }

    /**
     * Delivered only while registerBus from onCreate is in effect; finishing closes the screen
     * once the submit succeeds.
     */
    @Subscribe
    public void onFeedbackSuccess(FeedbackStore.FeedbackSuccessEvent event) {
        finish();
    }





    /**
     * The close is reported to ActivityInfo after the normal finish has run.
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
