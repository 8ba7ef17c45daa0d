/*
 * Adapts SimpleCallBack so that subclasses handle only successful replies. For a MyBaseModel
 * response, onSuccess forwards code "200" to onSuccess200, answers "601" with a toast and the
 * fast-login screen, and otherwise toasts the server's msg. Replies that are not MyBaseModel are
 * dropped silently. Failures and exceptions each show a fixed network toast.
 */
package com.pingan.mifi.base;

import com.pingan.mifi.R;
import com.pingan.mifi.guide.GuideEntranceUtils;
import com.pingan.relax.base.network.SimpleCallBack;
import com.pingan.relax.logic.utils.ToastUtils;

public abstract class BaseCallBack<T> implements SimpleCallBack<T> {

    @Override
    public void onSuccess(T response) {
        if (response instanceof MyBaseModel) {
            MyBaseModel myBaseModel = (MyBaseModel) response;
            if ("200".equals(myBaseModel.code)) {
                onSuccess200(response);
            } else if ("601".equals(myBaseModel.code)) {
                // 退回登录界面
                ToastUtils.show(MyBaseApplication.sAppContext, R.string.app_toast_unlogin);
                GuideEntranceUtils.enterFastLoginActivity(MyBaseApplication.sAppContext);
            } else {
                ToastUtils.show(MyBaseApplication.sAppContext, myBaseModel.msg);
            }
        }
    }

    @Override
    public void onFailure(Object errorEvent) {
        ToastUtils.show(MyBaseApplication.sAppContext, R.string.app_toast_net_error);
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.show(MyBaseApplication.sAppContext, R.string.app_toast_net_bad);
    }

    public abstract void onSuccess200(T response);
}
