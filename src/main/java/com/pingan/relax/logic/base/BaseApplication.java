/*
 * Creates the shared config, permission and request managers in onCreate and exposes them as
 * static fields, which stay null until onCreate has run.
 */
package com.pingan.relax.logic.base;

import android.app.Application;

import com.pingan.relax.logic.manager.ConfigManager;
import com.pingan.relax.logic.manager.PermissionManager;
import com.pingan.relax.logic.manager.RequestManager;

import okhttp3.OkHttpClient;

/**
 * 基类Application: 持有全局管理器
 */
public class BaseApplication extends Application {

    public static ConfigManager sConfigManager;
    public static PermissionManager sPermissionManager;
    public static RequestManager sRequestManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sConfigManager = ConfigManager.getInstance();
        sPermissionManager = PermissionManager.getInstance();
        // getHttpClient is called once here; a subclass overrides it to give every Retrofit in
        // RequestManager its client.
        sRequestManager = new RequestManager(getHttpClient());
    }

    protected OkHttpClient getHttpClient() {
        return new OkHttpClient();
    }

    /**
     * 重新应用ConfigManager的配置. 日志开关(mDebugOn)与接口地址(mBaseUrl)在每次使用时读取
     */
    public static void refreshConfig() {
        sPermissionManager.refreshConfig();
    }
}
