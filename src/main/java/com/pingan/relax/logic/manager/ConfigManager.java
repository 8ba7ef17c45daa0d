/*
 * Holds app-wide settings in one lazily created instance; its public fields are read at use time,
 * as LogUtil does with mDebugOn and RequestManager with mBaseUrl.
 */
package com.pingan.relax.logic.manager;

/**
 * 全局配置
 */
public class ConfigManager {

    private static ConfigManager sInstance;

    /**
     * 调试开关(日志)
     */
    public boolean mDebugOn = false;

    /**
     * 是否需要锁屏
     */
    public boolean mNeedLock = false;

    /**
     * 锁屏: 后台存活时间(ms)
     */
    public long mLockBgAliveTime = 5000;

    /**
     * 是否控制页面权限
     */
    public boolean mNeedPermissionControl = false;

    /**
     * 接口地址
     */
    public String mBaseUrl;

    public static ConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigManager();
        }
        return sInstance;
    }
}
