/*
 * Turns screen requests into actions sent to the shared Dispatcher. exitApp dispatches at once,
 * while checkAppUpgrade and getServicePhone queue a network request on the given activity and
 * dispatch from its callback. checkAppUpgrade keeps a flag so that a second call, made while a
 * check is still pending, returns without sending another request; all three callbacks clear that
 * flag. getServicePhone dispatches a ServicePhoneAction on every outcome, with null data on
 * failure or error, so the store always hears that the lookup ended.
 */
package com.pingan.mifi.base.flux;

import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.api.AppApiService;
import com.pingan.mifi.base.flux.actions.AppUpgradeAction;
import com.pingan.mifi.base.flux.actions.ExitAppAction;
import com.pingan.mifi.base.flux.base.Dispatcher;
import com.pingan.mifi.base.model.ServicePhoneAction;
import com.pingan.mifi.base.model.ServicePhoneModel;
import com.pingan.mifi.base.model.VersionBean;
import com.pingan.mifi.base.model.VersionModel;
import com.pingan.relax.base.network.SimpleCallBack;
import com.pingan.relax.logic.utils.PackageUtils;

/**
 * Action创建工厂
 * 在需要触发Action的地方调用该类相应方法进行触发
 * 触发的目标将会被Dispatcher管理
 */
public class ActionsCreator {
    /**
     * Lazily created by getInstance, but the constructor is public, so other instances can exist,
     * each with its own in-progress flag.
     */
    private static ActionsCreator sInstance;
    private Dispatcher mDispatcher;
    /**
     * True from sending a version request until one of its callbacks runs.
     */
    private boolean mIsCheckingAppUpgrade = false;

    public ActionsCreator() {
        // Binds to the Dispatcher singleton once, and every action this creator makes goes through
        // it.
        this.mDispatcher = Dispatcher.getInstance();
    }

    public static ActionsCreator getInstance() {
        if (sInstance == null) {
            sInstance = new ActionsCreator();
        }
        return sInstance;
    }

    /**
     * 退出App
     */
    public void exitApp() {
        mDispatcher.dispatch(new ExitAppAction());
    }

    /**
     * 检查App版本更新
     */
    public void checkAppUpgrade(MyBaseActivity activity) {
        if (mIsCheckingAppUpgrade) {
            return;
        }
        // Set before the request is queued, because the reply arrives later through the callback
        // and the flag must block repeat calls until then.
        mIsCheckingAppUpgrade = true;
        VersionBean versionBean = new VersionBean();
        versionBean.deviceType = "A";
        // The request carries a fixed device type and the installed version name read from the
        // activity's package.
        versionBean.currentVersion = PackageUtils.getAppVersionName(activity);
        activity.addRequest(activity.getService(AppApiService.class).getAppVersion(versionBean), new SimpleCallBack<VersionModel>() {
            @Override
            public void onSuccess(VersionModel versionModel) {
                // Any answer clears the flag; only a "200" code dispatches an AppUpgradeAction.
                mIsCheckingAppUpgrade = false;
                if ("200".equals(versionModel.code)) {
                    mDispatcher.dispatch(new AppUpgradeAction(versionModel));
                }
            }

            @Override
            public void onFailure(Object error) {
                mIsCheckingAppUpgrade = false;
            }

            @Override
            public void onError(Exception e) {
                mIsCheckingAppUpgrade = false;
            }
        }, false, true);
    }

    public void getServicePhone(MyBaseActivity activity) {
        activity.addRequest(activity.getService(AppApiService.class).getServicePhone(), new SimpleCallBack<ServicePhoneModel>() {

            @Override
            public void onSuccess(ServicePhoneModel servicePhoneModel) {
                mDispatcher.dispatch(new ServicePhoneAction(servicePhoneModel));
            }

            @Override
            public void onFailure(Object error) {
                // Null data is still dispatched so that AppStore.onServicePhoneResult blanks the
                // saved number.
                mDispatcher.dispatch(new ServicePhoneAction(null));
            }

            @Override
            public void onError(Exception e) {
                mDispatcher.dispatch(new ServicePhoneAction(null));
            }
        }, false, true);
    }
}
