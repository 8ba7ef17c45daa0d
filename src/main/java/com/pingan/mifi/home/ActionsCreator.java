/*
 * Singleton that turns home-screen requests into dispatcher actions. completeUserInfo sends the
 * user's type and plate number to the server and dispatches UserInfoUpdateAction on success.
 * sendAdTrigger and collapseAd dispatch ad actions directly, with no request.
 */
package com.pingan.mifi.home;

import com.pingan.mifi.base.BaseCallBack;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.base.flux.actions.UserInfoUpdateAction;
import com.pingan.mifi.base.flux.base.Dispatcher;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.home.actions.AdCollapseAction;
import com.pingan.mifi.home.actions.AdTriggerAction;
import com.pingan.mifi.home.api.UserTypeApiService;
import com.pingan.mifi.home.model.UserTypeBean;
import com.pingan.relax.logic.utils.ToastUtils;

public class ActionsCreator {
    private static ActionsCreator sInstance;
    private Dispatcher mDispatcher = Dispatcher.getInstance();

    /**
     * Created lazily on the first call, with no locking.
     */
    public static ActionsCreator getInstance() {
        if (sInstance == null) {
            sInstance = new ActionsCreator();
        }
        return sInstance;
    }

    public void completeUserInfo(final MyBaseActivity activity, String userType, String licensePlateNo) {
        // Final because the success callback reuses this same bean as the payload of
        // UserInfoUpdateAction, so the action carries exactly the values that were sent.
        final UserTypeBean bean = new UserTypeBean();
        bean.userId = AppStore.getInstance().getFastUserId();
        bean.mobile = AppStore.getInstance().getFastMobile();
        bean.userType = userType;
        bean.licensePlateNo = licensePlateNo;

        UserTypeApiService service = activity.getService(UserTypeApiService.class);
        // The request is tied to the activity through addRequest. Nothing is dispatched unless
        // onSuccess200 runs, and the toast shows the server's msg text.
        activity.addRequest(service.completeUserInfo(bean), new BaseCallBack<MyBaseModel>() {
            @Override
            public void onSuccess200(MyBaseModel response) {
                ToastUtils.show(activity, response.msg);
                mDispatcher.dispatch(new UserInfoUpdateAction(bean));
            }
        });
    }

    public void sendAdTrigger(boolean trigger) {
        mDispatcher.dispatch(new AdTriggerAction(trigger));
    }

    public void collapseAd() {
        mDispatcher.dispatch(new AdCollapseAction());
    }

}
