/*
 * Singleton store that answers cache lookups for account setting data. getCache returns the held
 * AccountSettingEvent only when the tag equals that event class's name, and null for any other
 * tag. The event bundles an image path, a licence plate number and a user type.
 */
package com.pingan.mifi.account.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;

import java.util.Map;

public class AccountSettingStore extends BaseStore {
    /**
     * Cache key: callers must pass AccountSettingEvent.class.getName() as the tag to get the event
     * back.
     */
    private static final String KEY_ACCOUNT_SETTING = AccountSettingEvent.class.getName();
    private static AccountSettingStore sInstance;

    private AccountSettingEvent mAccountSettingEvent;

    public static AccountSettingStore getInstance() {
        if (sInstance == null) {
            sInstance = new AccountSettingStore();
        }
        return sInstance;
    }

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public Object getCache(String tag) {
        if (KEY_ACCOUNT_SETTING.equals(tag)) {
            return mAccountSettingEvent;
        }
        return null;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing store instance.
     */
    public class AccountSettingEvent implements BaseEvent {
        private String mImgPath;
        private String mLicensePlateNo;
        private String mUserType;

        public AccountSettingEvent(String imgPath, String licensePlateNo, String userType) {
            mImgPath = imgPath;
            mLicensePlateNo = licensePlateNo;
            mUserType = userType;
        }

        public String getImgPath() {
            return mImgPath;
        }

        public String getLicensePlateNo() {
            return mLicensePlateNo;
        }

        public String getUserType() {
            return mUserType;
        }

    }

}
