/*
 * Turns account operations from screens into network requests and, on success, into actions sent
 * through the shared Dispatcher. Each method builds a request body, gets AccountApiService from
 * the calling activity and queues the call with activity.addRequest. The success callbacks show
 * the server's message as a toast before dispatching. Logout works differently: it queues the
 * request and dispatches LogoutSuccessAction at once, without waiting for a response.
 */
package com.pingan.mifi.account.actions;

import com.pingan.mifi.R;
import com.pingan.mifi.account.api.AccountApiService;
import com.pingan.mifi.account.model.ChangePasswordBean;
import com.pingan.mifi.account.model.ChangePlateNumBean;
import com.pingan.mifi.account.model.FeedbackBean;
import com.pingan.mifi.account.model.LogoutModel;
import com.pingan.mifi.base.BaseCallBack;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.base.flux.actions.LogoutSuccessAction;
import com.pingan.mifi.base.flux.base.Dispatcher;
import com.pingan.mifi.utils.RSAUtils;
import com.pingan.relax.base.network.SimpleCall;
import com.pingan.relax.logic.utils.ToastUtils;

public class ActionsCreator {
    /**
     * Single instance, created lazily on first use. Its Dispatcher is fetched once, in the
     * constructor.
     */
    private static ActionsCreator sInstance;
    private Dispatcher mDispatcher;

    public ActionsCreator() {
        mDispatcher = Dispatcher.getInstance();
    }

    public static ActionsCreator getInstance() {
        if (sInstance == null) {
            sInstance = new ActionsCreator();
        }
        return sInstance;
    }

    public void feedback(MyBaseActivity activity, String userId, String mobile, String content) {
        FeedbackBean feedbackBean = new FeedbackBean();
        feedbackBean.userId = userId;
        feedbackBean.mobile = mobile;
        feedbackBean.ideaDetails = content;
        SimpleCall<MyBaseModel> call = activity.getService(AccountApiService.class).getFeedback(feedbackBean);
        // Only onSuccess200 is overridden, so FeedbackSuccessAction is dispatched only after a 200
        // reply.
        activity.addRequest(call, new BaseCallBack<MyBaseModel>() {
            @Override
            public void onSuccess200(MyBaseModel result) {
                ToastUtils.show(activity, result.msg);
                mDispatcher.dispatch(new FeedbackSuccessAction());
            }
        });
    }

    public void changePassword(MyBaseActivity activity, String userId, String oldPassword, String password) {
        ChangePasswordBean changePasswordBean = new ChangePasswordBean();
        changePasswordBean.userId = userId;
        // Both passwords pass through RSAUtils.encryptedCode before going into the body. The user
        // id is sent unchanged.
        changePasswordBean.oldPassword = RSAUtils.encryptedCode(activity, oldPassword);
        changePasswordBean.password = RSAUtils.encryptedCode(activity, password);
        SimpleCall<MyBaseModel> call = activity.getService(AccountApiService.class).getChangePassword(changePasswordBean);
        activity.addRequest(call, new BaseCallBack<MyBaseModel>() {
            @Override
            public void onSuccess200(MyBaseModel result) {
                ToastUtils.show(activity, result.msg);
                mDispatcher.dispatch(new ChangePasswordSuccessAction());
            }
        });
    }

    public void changePlateNum(MyBaseActivity activity, String userId, String plateNum) {
        ChangePlateNumBean mChangePlateNumBean = new ChangePlateNumBean();
        mChangePlateNumBean.userId = userId;
        mChangePlateNumBean.licensePlateNo = plateNum;
        SimpleCall<MyBaseModel> call = activity.getService(AccountApiService.class).getChangePlateNum(mChangePlateNumBean);
        activity.addRequest(call, new BaseCallBack<MyBaseModel>() {
            @Override
            public void onSuccess200(MyBaseModel result) {
                ToastUtils.show(activity, result.msg);
                // The new plate number is carried in the action and can be read through
                // getPlateNum. The calling activity is finished right after the dispatch.
                mDispatcher.dispatch(new ChangePlateNumSuccessAction(plateNum));
                activity.finish();
            }
        });
    }

    public void logout(MyBaseActivity activity){
        SimpleCall<LogoutModel> call = activity.getService(AccountApiService.class).getLoginOut();
        // No callback is passed, so the server reply is not examined. The toast and
        // LogoutSuccessAction follow at once, whatever the request's outcome.
        activity.addRequest(call, null, false, true);
        ToastUtils.show(activity, R.string.account_setting_logout_toast);
        mDispatcher.dispatch(new LogoutSuccessAction());
    }
}
