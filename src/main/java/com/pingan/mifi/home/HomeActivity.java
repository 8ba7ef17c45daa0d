/*
 * Home screen with two bottom tabs, a press-back-twice-to-exit rule and two startup dialogs.
 * onCreate shows the WiFi tab, registers the activity and HomeStore, and asks AppStore for the app
 * version. Bus events from AppStore and HomeStore then drive the upgrade dialog, the
 * complete-user-info dialog and the ad mark view. Only one dialog shows at a time; the other waits
 * in mNextDialog until onDismiss shows it.
 */
package com.pingan.mifi.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.ApkDownloadBCReceiver;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.flux.base.BaseStoreCallback;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.guide.GuideEntranceUtils;
import com.pingan.mifi.home.stores.HomeStore;
import com.pingan.mifi.home.widget.CompleteUserInfoDialog;
import com.pingan.mifi.utils.TCEventUtils;
import com.pingan.mifi.utils.ValidateNumUtils;
import com.pingan.mifi.widget.AppUpgradeDialog;
import com.pingan.relax.logic.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class HomeActivity extends MyBaseActivity implements CompleteUserInfoDialog.OnConfirmClickListener, AppUpgradeDialog.OnButtonClickListener, OnDismissListener {

    /**
     * Window in milliseconds within which a second back press quits the app.
     */
    private final static long BACK_QUIT_TIME = 2000;

    @BindString(R.string.home_quit_toast)
    String home_quit_toast;

    @Bind(R.id.tv_wifi)
    TextView tv_wifi;
    @Bind(R.id.tv_pago)
    TextView tv_pago;
    @Bind(R.id.v_bottom_bar_mark)
    View v_bottom_bar_mark;

    private WifiFragment mWifiFragment;
    private HomeStore mHomeStore;

    /**
     * Time of the last back press that showed the quit toast; it starts at 0.
     */
    private long mLastBackTime;
    private CompleteUserInfoDialog mCompleteUserInfoDialog;
    private AppUpgradeDialog mAppUpgradeDialog;
    /**
     * Dialog waiting for the one now on screen to be dismissed; null when nothing is queued.
     */
    private Dialog mNextDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        hideTitleBar();
        // Selects the WiFi tab at startup; it uses tv_wifi and tv_pago, so they must already be
        // bound at this point.
        onWifiClick();
        initStore();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void initStore() {
        registerBus(this);
        mHomeStore = HomeStore.getInstance();
        mHomeStore.register();
        // getNew triggers a server check through the action creator, while useCache feeds a stored
        // AppUpgradeEvent straight into onAppUpgrade, as if it had come from the bus.
        mAppStore.getAppVersion(new BaseStoreCallback<AppStore.AppUpgradeEvent>() {
            @Override
            public void getNew() {
                mAppActionCreator.checkAppUpgrade(HomeActivity.this);
            }

            @Override
            public void useCache(AppStore.AppUpgradeEvent appUpgradeEvent) {
                onAppUpgrade(appUpgradeEvent);
            }
        });
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Checked on every resume, so the info dialog comes back whenever AppStore still reports
        // missing info.
        showUserInfoUpdateDialogIfNeed();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBus(this);
        mHomeStore.unregister();
    }

    @OnClick(R.id.tv_wifi)
    void onWifiClick() {
        TCEventUtils.onEvent(this, "首页", tv_wifi.getText().toString());
        tv_wifi.setSelected(true);
        tv_pago.setSelected(false);
        // The fragment is built once and reused on later tab switches.
        if (mWifiFragment == null) {
            mWifiFragment = new WifiFragment();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_fragment, mWifiFragment).commit();
    }

    @OnClick(R.id.tv_pago)
    void onPagoClick() {
        // Logged-out users get a toast and the fast-login screen, and the tab selection stays
        // unchanged.
        if (!mAppStore.isLogin()) {
            ToastUtils.show(this, R.string.app_toast_unlogin);
            GuideEntranceUtils.enterFastLoginActivity(this);
            return;
        }

        TCEventUtils.onEvent(this, "首页", tv_pago.getText().toString());
        tv_wifi.setSelected(false);
        tv_pago.setSelected(true);
    }

    @OnClick(R.id.v_bottom_bar_mark)
    void onBottomBarMarkClick() {
        ActionsCreator.getInstance().collapseAd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; its down event is consumed so the action runs only on key
        // up.
        return 4 == keyCode || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        if (4 == keyCode) {
            long now = System.currentTimeMillis();
            // Example: with mLastBackTime at 0, a first press at time t shows the toast and stores
            // t. A press at t+1500 falls within 2000 ms and exits, while one at t+2500 shows the
            // toast again.
            if (now - mLastBackTime > BACK_QUIT_TIME) {
                showShortToast(home_quit_toast);
                mLastBackTime = now;
            } else {
                MyBaseApplication.sActionsCreater.exitApp();
            }
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Subscribe
    public void onExitApp(AppStore.AppExitEvent event) {
        TCEventUtils.onEvent(this, "首页", "退出应用");
        finish();
    }

    @Subscribe
    public void onAppUpgrade(AppStore.AppUpgradeEvent event) {
        // The dialog is built once with the first event's URL; later events only change its
        // content and whether it can be cancelled.
        if (mAppUpgradeDialog == null) {
            mAppUpgradeDialog = new AppUpgradeDialog(HomeActivity.this, event.getUrl());
            mAppUpgradeDialog.setOnButtonClickListener(this);
            mAppUpgradeDialog.setOnDismissListener(this);
        }
        mAppUpgradeDialog.setContent(event.getContent());
        // A forced update makes the dialog not cancelable.
        mAppUpgradeDialog.setCancelable(!event.shouldForceUpdate());

        // If the info dialog is on screen, the upgrade dialog is queued instead of being stacked
        // on top of it.
        if (mCompleteUserInfoDialog != null && mCompleteUserInfoDialog.isShowing()) {
            mNextDialog = mAppUpgradeDialog;
        } else {
            mAppUpgradeDialog.show();
            mNextDialog = null;
        }
    }

    @Subscribe
    public void onUserInfoUpdate(AppStore.AppUserInfoUpdateEvent event) {
        // 只有完善信息弹窗展示了才隐藏
        if (mCompleteUserInfoDialog != null && mCompleteUserInfoDialog.isShowing()) {
            mCompleteUserInfoDialog.dismiss();
        }
    }

    @Subscribe
    public void onLogoutSuccess(AppStore.LogoutSuccessEvent event) {
        // Dropping the dialog makes the next showUserInfoUpdateDialogIfNeed build a new one.
        if (mCompleteUserInfoDialog != null) {
            mCompleteUserInfoDialog = null;
        }
    }

    @Subscribe
    public void onAdExpand(HomeStore.AdExpandEvent event) {
        // Shows the bottom-bar mark while the ad is expanded; tapping the mark dispatches a
        // collapse action.
        v_bottom_bar_mark.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onAdCollapse(HomeStore.AdCollapseEvent event) {
        v_bottom_bar_mark.setVisibility(View.INVISIBLE);
    }

    public void showUserInfoUpdateDialogIfNeed() {
        if (mAppStore.needCompleteUserInfo()) {
            if (mCompleteUserInfoDialog == null) {
                mCompleteUserInfoDialog = new CompleteUserInfoDialog(HomeActivity.this);
                mCompleteUserInfoDialog.setOnConfirmClickListener(this);
                mCompleteUserInfoDialog.setOnDismissListener(this);
            }

            // This mirrors onAppUpgrade: the info dialog waits while the upgrade dialog is
            // showing.
            if (mAppUpgradeDialog != null && mAppUpgradeDialog.isShowing()) {
                mNextDialog = mCompleteUserInfoDialog;
            } else {
                mCompleteUserInfoDialog.show();
                mNextDialog = null;
            }
        }
    }

    @Override
    public void onConfirm(int select, String carNo) {
        // The plate number is sent only when wrongPlateNum returns false, and the selected index
        // is sent as the user type string.
        if (!ValidateNumUtils.wrongPlateNum(this, carNo)) {
            ActionsCreator.getInstance().completeUserInfo(this, String.valueOf(select), carNo);
        }
    }

    @Override
    public void onLater() {

    }

    @Override
    public void onUpdate() {
        // Downloads from the URL the dialog was built with.
        ApkDownloadBCReceiver.startDownload(this, mAppUpgradeDialog.getUrl());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Shared by both dialogs: dismissing one shows the queued dialog once, and clearing
        // mNextDialog keeps it from being shown again.
        if (mNextDialog != null) {
            mNextDialog.show();
            mNextDialog = null;
        }
    }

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
