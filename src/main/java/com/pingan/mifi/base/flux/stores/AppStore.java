/*
 * Keeps app-wide state built from dispatched actions and rebroadcasts it as events through post:
 * upgrade info, fast-login credentials, the device list and the service phone number. The
 * constructor restores login and device data from preferences, and the login and device handlers
 * write them back, so that state outlives the process; clearLogin wipes the login part. Upgrade
 * info is the only key given a cache time, four hours, and onAppUpgrade refreshes its timestamp.
 * Being logged in is held as the LOGIN permission in PermissionUtils, which this store grants and
 * removes and isLogin reads.
 */
package com.pingan.mifi.base.flux.stores;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pingan.mifi.account.actions.ChangePlateNumSuccessAction;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.flux.actions.AppUpgradeAction;
import com.pingan.mifi.base.flux.actions.ExitAppAction;
import com.pingan.mifi.base.flux.actions.FastLoginSuccessAction;
import com.pingan.mifi.base.flux.actions.LogoutSuccessAction;
import com.pingan.mifi.base.flux.actions.UserInfoUpdateAction;
import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.base.flux.base.BaseStoreCallback;
import com.pingan.mifi.base.model.ServicePhoneAction;
import com.pingan.mifi.base.model.VersionModel;
import com.pingan.mifi.base.plugin.heart.HeartService;
import com.pingan.mifi.base.plugin.qiniu.UserHeadUpdateAction;
import com.pingan.mifi.guide.model.FastLoginModel;
import com.pingan.mifi.mifi.actions.DeviceltResultAction;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mine.actions.LogoutAction;
import com.pingan.mifi.utils.PermissionUtils;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * App Store
 * 1. 获取并保存版本升级信息
 * 2. 获取并保存登录信息
 */
public class AppStore extends BaseStore {
    private static final String TAG = "AppStore";
    /**
     * One constant is the key in getCacheTimeMap, getCache, getAppVersion and refreshStoreTime,
     * which keeps the four in step.
     */
    private static final String KEY_APP_UPGRADE = AppUpgradeAction.class.getName();

    private static AppStore sInstance;

    /**
     * Stays null until a reply arrives whose upgrade flag is not "01", and until then getCache
     * returns null for the upgrade key.
     */
    private AppUpgradeEvent mAppUpgradeEvent;
    /**
     * Non-null means a login is held: it is restored from JSON at construction, set on fast login
     * and nulled by clearLogin.
     */
    private AppFastLoginSuccessEvent mAppFastLoginSuccessEvent;
    /**
     * Restored from JSON and replaced on each device-list action, and clearLogin leaves it
     * untouched.
     */
    private DeviceltSuccessEvent mDeviceltSuccessEvent;

    /**
     * Cleared once the user info is completed (UserInfoUpdateAction).
     */
    private boolean mNeedCompleteUserInfo = true;

    public static AppStore getInstance() {
        if (sInstance == null) {
            sInstance = new AppStore();
        }
        return sInstance;
    }

    public AppStore() {
        // If a saved string is null or empty, Gson returns null, and the matching field stays
        // null.
        String userInfo = PreferencesUtils.getString(MyBaseApplication.sAppContext, "fastUserInfo");
        String deviceInfo = PreferencesUtils.getString(MyBaseApplication.sAppContext, "deviceltlist");
        LogUtil.i(TAG, "deviceInfo = " + deviceInfo);
        // A parse error is swallowed, so fields parsed before it keep their values and
        // refreshFastLoginState does not run; for example, malformed device JSON leaves the login
        // event set without re-granting LOGIN.
        try {
            Gson gson = new Gson();
            mAppFastLoginSuccessEvent = gson.fromJson(userInfo, AppFastLoginSuccessEvent.class);
            mDeviceltSuccessEvent = gson.fromJson(deviceInfo, DeviceltSuccessEvent.class);
            // Re-grants LOGIN and reposts the restored login, so login state is rebuilt on
            // start-up.
            refreshFastLoginState();
        } catch (Exception ee) {

        }
    }

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        Map<String, Long> cacheTimeMap = new HashMap<>();
        // 4 * 60 * 60 * 1000 = 14,400,000 ms, which is four hours. The cast makes the product a
        // long.
        cacheTimeMap.put(KEY_APP_UPGRADE, (long) 4 * 60 * 60 * 1000);
        return cacheTimeMap;
    }

    @Override
    public Object getCache(String storeKey) {
        // Only the upgrade key is served, and any other key gives null.
        if (KEY_APP_UPGRADE.equals(storeKey)) {
            return mAppUpgradeEvent;
        }
        return null;
    }

    public void getAppVersion(BaseStoreCallback callback) {
        // Delegates to the inherited getData with the upgrade key, the only key this store caches.
        getData(KEY_APP_UPGRADE, callback);
    }

    /**
     * 判断是否登录
     */
    public boolean isLogin() {
        // Logged in means PermissionUtils reports no login is needed, which depends on the LOGIN
        // permission this store adds and removes.
        return !PermissionUtils.needLogin();
    }

    /**
     * 判断用户是否需要完善个人信息
     */
    public boolean needCompleteUserInfo() {
        // False whenever logged out, whatever the flag holds.
        return isLogin() && mNeedCompleteUserInfo;
    }

    /**
     * 退出App事件
     */
    @Subscribe
    public void onExitApp(ExitAppAction exitAppAction) {
        post(new AppExitEvent());
    }

    /**
     * 退出登录成功事件
     */
    @Subscribe
    public void onLougoutSuccess(LogoutAction LogoutAction) {
        // Both logout handlers share clearLogin and differ only in the event they post.
        clearLogin();
        post(new LogoutEvent());
    }

    /**
     * 账户设置退出登录 / 心跳拒绝
     */
    @Subscribe
    public void onLogoutSuccess(LogoutSuccessAction action) {
        clearLogin();
        post(new LogoutSuccessEvent());
    }

    /**
     * 丢弃登录信息与登录权限
     */
    private void clearLogin() {
        // With the event gone, the getFast* getters return empty strings.
        mAppFastLoginSuccessEvent = null;
        PermissionUtils.removeNewPermission(PermissionUtils.LOGIN);
        // Saved strings are blanked rather than removed, so on the next start Gson parses an empty
        // string to null and no login is restored.
        PreferencesUtils.put(MyBaseApplication.sAppContext, "fastUserInfo", "");
        PreferencesUtils.put(MyBaseApplication.sAppContext, "fastUserInfoToken", "");
        PreferencesUtils.put(MyBaseApplication.sAppContext, "fastUserInfoUserId", "");
        // Tells the heart-beat service that the user has left.
        HeartService.userLogout(MyBaseApplication.sAppContext);
    }

    @Subscribe
    public void onUserInfoUpdate(UserInfoUpdateAction action) {
        mNeedCompleteUserInfo = false;
        post(new AppUserInfoUpdateEvent());
    }

    @Subscribe
    public void onChangePlateNumSuccess(ChangePlateNumSuccessAction action) {
        // A plate change reuses the user-info event without touching the completion flag.
        post(new AppUserInfoUpdateEvent());
    }

    @Subscribe
    public void onUserHeadUpdate(UserHeadUpdateAction action) {
        post(new AppUserHeadUpdateEvent());
    }

    /**
     * App更新事件
     */
    @Subscribe
    public void onAppUpgrade(AppUpgradeAction appUpgradeAction) {
        // The timestamp is refreshed on every reply, including a "01" reply, which posts nothing
        // and keeps any earlier upgrade event.
        refreshStoreTime(KEY_APP_UPGRADE);
        // Reads data without a null check, relying on ActionsCreator dispatching only replies with
        // code "200".
        VersionModel.Data data = appUpgradeAction.getData().data;
        if (!"01".equals(data.upgradeFlag)) { //非01表示有升级
            // Flag "02" marks a forced update, while any other flag that is not "01" gives an
            // optional one.
            mAppUpgradeEvent = new AppUpgradeEvent("02".equals(data.upgradeFlag), data.upgradeInfo, data.upgradeUrl, data.title, data.versionId, data.upgradeFlag);
            post(mAppUpgradeEvent);
        }
    }

    private void refreshFastLoginState() {
        // Does nothing when no saved login was restored.
        if (mAppFastLoginSuccessEvent != null) {
            PermissionUtils.addNewPermission(PermissionUtils.LOGIN);
            post(mAppFastLoginSuccessEvent);
        }
    }

    public String getFastUserId() {
        // Returns an empty string, not null, when no login is held, and the same holds for the
        // other two string getters.
        return mAppFastLoginSuccessEvent != null ? mAppFastLoginSuccessEvent.getUserId() : "";
    }

    public String getFastMobile() {
        return mAppFastLoginSuccessEvent != null ? mAppFastLoginSuccessEvent.getMobile() : "";
    }

    public String getFastToken() {
        return mAppFastLoginSuccessEvent != null ? mAppFastLoginSuccessEvent.getToken() : "";
    }

    public List<DeviceltModel.Devicelt> getDevicesList() {
        // Unlike the string getters, returns null when no device data exists.
        return mDeviceltSuccessEvent != null ? mDeviceltSuccessEvent.getList() : null;
    }

    public String getServicePhone() {
        String servicePhoneInfo = PreferencesUtils.getString(MyBaseApplication.sAppContext, "phoneInfo");
        // A missing or blank value falls back to a fixed default number, which is what a failed
        // lookup leads to, since onServicePhoneResult saves "" then.
        if (TextUtils.isEmpty(servicePhoneInfo)) {
            servicePhoneInfo = "400-000-0000";
        }
        return servicePhoneInfo;
    }

    @Subscribe
    public void onFastLoginSuccess(FastLoginSuccessAction action) {

        FastLoginModel model = action.getData();

        Gson gson = new Gson();
        // The event, not the raw model, is persisted, so the constructor can parse it back into
        // the same class.
        mAppFastLoginSuccessEvent = new AppFastLoginSuccessEvent(model);
        LogUtil.d(TAG, model.toString());
        PreferencesUtils.put(MyBaseApplication.sAppContext, "fastUserInfo", gson.toJson(mAppFastLoginSuccessEvent).toString());

        // Token, user id and mobile are also stored under separate keys, and clearLogin blanks the
        // first two.
        PreferencesUtils.put(MyBaseApplication.sAppContext, "fastUserInfoToken",model.data.token);
        PreferencesUtils.put(MyBaseApplication.sAppContext, "fastUserInfoUserId",model.data.userId);
        PreferencesUtils.put(MyBaseApplication.sAppContext, "fastUserInfoMobile",model.data.mobile);
        // The login reply has one token: it serves the heart-beat as both login and access token.
        HeartService.saveTokens(MyBaseApplication.sAppContext, model.data.token, model.data.token);
        // The permission is granted before the post, so subscribers that check isLogin already see
        // the login.
        PermissionUtils.addNewPermission(PermissionUtils.LOGIN);
        post(mAppFastLoginSuccessEvent);
    }


    @Subscribe
    public void onDeviceltList(DeviceltResultAction action) {

        DeviceltModel setmodel = action.getData();
        List<DeviceltModel.Devicelt> data = setmodel.data;
        int flag = setmodel.flag;
        // The result flag is kept with the list and persisted along with it.
        mDeviceltSuccessEvent = new DeviceltSuccessEvent(data, flag);
        Gson gson = new Gson();
        // Saved under the key the constructor reads, so the list survives a restart.
        PreferencesUtils.put(MyBaseApplication.sAppContext, "deviceltlist", gson.toJson(mDeviceltSuccessEvent).toString());
        post(mDeviceltSuccessEvent);
    }

    @Subscribe
    public void onServicePhoneResult(ServicePhoneAction action) {

        // A null payload or a code other than "200" blanks the saved number, so getServicePhone
        // uses its default.
        if (action.getData() != null) {
            if ("200".equals(action.getData().code)) {
                PreferencesUtils.put(MyBaseApplication.sAppContext, "phoneInfo", action.getData().servicePhone.servicePhone);
            } else {
                PreferencesUtils.put(MyBaseApplication.sAppContext, "phoneInfo", "");
            }
        } else {
            PreferencesUtils.put(MyBaseApplication.sAppContext, "phoneInfo", "");
        }
    }

    /**
     * App更新事件
     */
    public class AppUpgradeEvent implements BaseEvent {
        /**
         * True only when the upgrade flag was "02".
         */
        private boolean mShouldForceUpdate = false;
        private String mContent;
        private String mUrl;
        private String mTitle;
        private String mVersionId;
        private String mUpgradeFlag;

        public AppUpgradeEvent(boolean forceUpdate, String content, String url, String title, String versionId, String upgradeFlag) {
            this.mShouldForceUpdate = forceUpdate;
            this.mContent = content;
            this.mUrl = url;
            this.mTitle = title;
            this.mVersionId = versionId;
            this.mUpgradeFlag = upgradeFlag;
        }

        public boolean shouldForceUpdate() {
            return mShouldForceUpdate;
        }

        public String getContent() {
            return mContent;
        }

        public String getUrl() {
            return mUrl;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getVersionId() {
            return mVersionId;
        }

        public String getUpgradeFlag() {
            return mUpgradeFlag;
        }
    }

    /**
     * App退出事件
     */
    public class AppExitEvent implements BaseEvent {
    }

    /**
     * 设备列表获取成功事件
     */
    public class DeviceltSuccessEvent implements BaseEvent {
        /**
         * Gson takes the JSON stored under "deviceltlist" from these field names, so renaming them
         * stops earlier saved data from restoring.
         */
        private List<DeviceltModel.Devicelt> list;
        private int flag;

        public DeviceltSuccessEvent(List<DeviceltModel.Devicelt> data, int resultFlag) {
            list = data;
            flag = resultFlag;
        }

        public List<DeviceltModel.Devicelt> getList() {
            return list;
        }

        public int getFlag() {
            return flag;
        }
    }

    /**
     * 快速登录成功事件
     */
    public class AppFastLoginSuccessEvent implements BaseEvent {
        /**
         * These field names form the JSON stored under "fastUserInfo", so renaming them stops an
         * earlier saved login from restoring.
         */
        private String mobile;
        private String token;
        private String userId;

        public AppFastLoginSuccessEvent(FastLoginModel fastLoginModel) {
            this.mobile = fastLoginModel.data.mobile;
            this.token = fastLoginModel.data.token;
            this.userId = fastLoginModel.data.userId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * App 用户信息更新事件
     */
    public class AppUserInfoUpdateEvent implements BaseEvent {
    }

    /**
     * App 用户头像更新事件
     */
    public class AppUserHeadUpdateEvent implements BaseEvent {

    }

    /**
     * Logout 成功事件
     */
    public class LogoutSuccessEvent implements BaseEvent {
    }

    /**
     * Posted for LogoutAction, separate from LogoutSuccessEvent, which is posted for
     * LogoutSuccessAction.
     */
    public class LogoutEvent implements BaseEvent {
    }

}
