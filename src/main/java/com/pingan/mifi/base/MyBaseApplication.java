/*
 * Sets up process-wide state and supplies the HTTP client for the base network layer. In every
 * process, onCreate fills static fields that other classes read (context, LiteOrm database,
 * LiteBluetooth on API 18+) and applies configuration. In the ":QTPlayerService" process it stops
 * there, skipping the flux dispatcher, analytics, crash handler, key loading and WeChat
 * registration. getHttpClient stamps each request with the stored fast-login token and mobile and
 * with a sanitised User-Agent.
 */
package com.pingan.mifi.base;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.webkit.WebSettings;

import com.litesuits.bluetooth.LiteBluetooth;
import com.litesuits.orm.LiteOrm;
import com.pingan.mifi.R;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.flux.ActionsCreator;
import com.pingan.mifi.base.flux.base.Dispatcher;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.utils.PermissionUtils;
import com.pingan.mifi.utils.rsa.RSAEncrypt;
import com.pingan.relax.logic.base.BaseApplication;
import com.pingan.relax.logic.manager.RequestManager;
import com.pingan.relax.logic.utils.PackageUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import fm.qingting.sdk.QtOpenApiAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyBaseApplication extends BaseApplication {

    /**
     * Set in onCreate; BaseCallBack uses it for toasts and getUserAgent for the WebView agent and
     * the version name.
     */
    public static Application sAppContext;
    public static LiteOrm liteOrm;
    /**
     * Created only on API 18 and above; it stays null otherwise.
     */
    public static LiteBluetooth liteBluetooth;
    public static Dispatcher sDispatcher;
    public static ActionsCreator sActionsCreater;
    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyyMMddHHmmss");
    public static IWXAPI wXapi;
    @Override
    public void onCreate() {
        super.onCreate();


        //仅校验4.3以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (liteBluetooth == null) {
                liteBluetooth = new LiteBluetooth(this);
            }
        }

        // Assigned before the background thread starts, because that thread hands it to TCAgent
        // and CrashHandler.
        sAppContext = this;
        if (liteOrm == null) {
            liteOrm = LiteOrm.newCascadeInstance(this, "pinganmifi.db");
        }

        // initConfig calls liteOrm.setDebugged, so the database must already exist.
        initConfig();
        String thisName = getPackageName() + ":QTPlayerService";
        String processName = getCurrentProcessName();
        //不是主进程
        if (thisName.equals(processName)) {
            return;
        }

        initDependencies();


        // Analytics, crash handling and the key load run off the main thread. A failed key load
        // only prints a stack trace and leaves sKey null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TCAgent.init(sAppContext);
                TCAgent.setReportUncaughtExceptions(true);
                CrashHandler crashHandler = CrashHandler.getInstance();
                crashHandler.init(sAppContext);
                try {
                    sKey = RSAEncrypt.loadPrivateKeyByStream(getResources().openRawResource(R.raw.app00002));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

        wXapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wXapi.registerApp("YOUR_WX_APP_ID");

    }

    @Override
    protected OkHttpClient getHttpClient() {

        OkHttpClient mClient = new OkHttpClient().newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // AppStore is read on every request, so a new token applies to the next call. The
                // default User-Agent is removed before this app's own is added.
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("token", AppStore.getInstance().getFastToken())
                        .addHeader("mobile", AppStore.getInstance().getFastMobile())
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", getUserAgent())
                        .build();
                RequestManager.logRequest(request);
                return chain.proceed(request);
            }
        }).build();

        return mClient;
    }

    private void initConfig() {
        sConfigManager.mDebugOn = true;
        sConfigManager.mNeedLock = false;
        sConfigManager.mBaseUrl = Constants.getEndPoint();
        // 配置请求权限
        sPermissionManager.setPermissionMap(PermissionUtils.getPermissionMap());
        // 配置蜻蜓FM SDK
        QtOpenApiAgent.getInstance().setDebugMode(false);
        liteOrm.setDebugged(false);
        //刷新配置
        refreshConfig();
    }


    private void initDependencies() {
        sDispatcher = Dispatcher.getInstance();
        sActionsCreater = ActionsCreator.getInstance();
        AppStore.getInstance().register();
    }


    /**
     * 获取当前进程名
     */
    private String getCurrentProcessName() {
        String currentProcessName = null;
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Looks for this process's pid among the running processes; returns null when the list is
        // null or has no match.
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == android.os.Process.myPid()) {
                    currentProcessName = procInfo.processName;
                    break;
                }
            }
        }
        return currentProcessName;
    }

    private static String sKey;

    /**
     * Builds "PingAnMiFi/<versionName>/" followed by the WebView default agent. It uses the
     * http.agent property instead below API 17 or when the WebView call throws.
     */
    public static String getUserAgent() {
        String userAgent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(sAppContext);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        sb.append("PingAnMiFi/" + PackageUtils.getAppVersionName(sAppContext) + "/");
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
