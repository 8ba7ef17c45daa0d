/*
 * Posts a heartbeat every INTERVAL milliseconds while started, using login and access tokens kept
 * in preferences. Each Timer tick runs sendHeart, which skips when either token is empty;
 * otherwise heartBeat posts the login token and may fall back to getLoginToken, which saves fresh
 * tokens or dispatches a logout. A screen-off broadcast stops the service, and onDestroy
 * broadcasts ACTION_RESTART while the screen is on. Static helpers read, save and clear the
 * tokens, and NEED_HEART gates starting.
 */
package com.pingan.mifi.base.plugin.heart;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.flux.actions.LogoutSuccessAction;
import com.pingan.relax.base.network.SimpleCall;
import com.pingan.relax.base.network.SimpleCallBack;
import com.pingan.relax.logic.manager.RequestManager;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.PreferencesUtils;

import java.util.Timer;
import java.util.TimerTask;

public class HeartService extends Service {

    private static final String TAG = "HeartService";
    private static final String ACTION_RESTART = "com.pingan.mifi.base.plugin.heart.RESTART";
    /**
     * While false, startHeartService does nothing; stopHeartService ignores it.
     */
    public static boolean NEED_HEART = false;

    /**
     * mTimer and mTask are created together by init; onStartCommand treats either being null as
     * not started, so repeated start commands do not stack timers.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Period in milliseconds: 1000 * 60 * 5 = 300000, five minutes. It is read only when init
     * schedules, so a change affects later timers only.
     */
    public static long INTERVAL = 1000 * 60 * 5;

    /**
     * Runs sendHeart at once and then every INTERVAL ms on the Timer's own thread; true makes that
     * a daemon thread.
     */
    private void init() {
        LogUtil.w(TAG, "init");
        mTimer = new Timer(true);
        mTask = new TimerTask() {
            @Override
            public void run() {

                sendHeart();
            }
        };
        mTimer.schedule(mTask, 0, INTERVAL);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Only screen-off is listened for, and the receiver stops the service, so each screen-off
        // ends this instance's heartbeat.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenReceiver, filter);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.w(TAG, "onStartCommand");

        if (mTimer == null || mTask == null) {
            init();
        }

        // START_STICKY asks the system to recreate the service after it is killed; this method
        // then runs init again, and the intent may be null.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mScreenReceiver);
        if (mTimer != null) {
            mTimer.cancel();
        }

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = powerManager.isScreenOn();
        LogUtil.i(TAG, "isScreenOn = " + isScreenOn);

        if (powerManager.isScreenOn()) {
            sendBroadcast(new Intent(ACTION_RESTART));
        }

        super.onDestroy();
    }

    /**
     * Cancels the repeating task and stops the service; onDestroy then cancels the timer and
     * unregisters this receiver.
     */
    private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i(TAG, "onReceive: " + intent.getAction());
            mTask.cancel();

            stopSelf();
        }
    };

    /**
     * Reads both tokens fresh on each tick, so tokens saved or cleared by the static helpers take
     * effect on the next tick; empty values skip the request.
     */
    private void sendHeart() {
        String loginToken = getLoginToken(getApplicationContext());
        String accessToken = PreferencesUtils.get(getApplicationContext(), "accessToken", "");
        if (TextUtils.isEmpty(loginToken) || TextUtils.isEmpty(accessToken)) {
            LogUtil.w(TAG, "do not send heart");
            return;
        }
        LogUtil.w(TAG, "send heart");
        heartBeat(loginToken, accessToken);
    }

    /**
     * Posts only the login token and keeps the access token for the getLoginToken fallback;
     * returns early when no RequestManager is set.
     */
    private void heartBeat(String loginToken, final String accessToken) {
        RequestManager requestManager = MyBaseApplication.sRequestManager;
        if (requestManager == null) {
            LogUtil.w(TAG, "app not init");
            return;
        }
        HeartBeatBean heartBeatBean = new HeartBeatBean();
        heartBeatBean.loginToken = loginToken;
        SimpleCall<HeartBeatModel> call = requestManager.getService(HeartTokenApiService.class).heartBeat(heartBeatBean);
        requestManager.addRequest(call, new SimpleCallBack<HeartBeatModel>() {
            @Override
            public void onSuccess(HeartBeatModel heartBeatModel) {
                // 200 stores the refreshed login token; 601 or 201 requests a new one with the
                // access token; other codes, failures and errors are ignored.
                if ("200".equals(heartBeatModel.code)) {
                    PreferencesUtils.put(getApplicationContext(), "loginToken", heartBeatModel.loginToken);

                } else if ("601".equals(heartBeatModel.code) || "201".equals(heartBeatModel.code)) {
                    getLoginToken(accessToken);
                }
            }

            @Override
            public void onFailure(Object t) {

            }

            @Override
            public void onError(Exception e) {

            }
        }, null);
    }

    private void getLoginToken(String accessToken) {
        RequestManager requestManager = MyBaseApplication.sRequestManager;
        if (requestManager == null) {
            LogUtil.w(TAG, "app not init");
            return;
        }
        GetLoginTokenBean getLoginTokenBean = new GetLoginTokenBean();
        getLoginTokenBean.accessToken = accessToken;
        SimpleCall<GetLoginTokenModel> call = requestManager.getService(HeartTokenApiService.class).getLoginToken(getLoginTokenBean);
        requestManager.addRequest(call, new SimpleCallBack<GetLoginTokenModel>() {
            @Override
            public void onSuccess(GetLoginTokenModel getLoginTokenModel) {
                // 200 replaces both stored tokens, and 201 dispatches LogoutSuccessAction; every
                // other outcome is ignored.
                if ("200".equals(getLoginTokenModel.code)) {
                    saveTokens(getApplicationContext(), getLoginTokenModel.loginToken, getLoginTokenModel.accessToken);
                } else if ("201".equals(getLoginTokenModel.code)) {
                    MyBaseApplication.sDispatcher.dispatch(new LogoutSuccessAction());
                }
            }

            @Override
            public void onFailure(Object t) {

            }

            @Override
            public void onError(Exception e) {

            }
        }, null);
    }

    public static String getLoginToken(Context context) {
        return PreferencesUtils.get(context, "loginToken", "");
    }

    public static void saveTokens(Context context, String loginToken, String accessToken) {
        PreferencesUtils.put(context, "loginToken", loginToken);
        PreferencesUtils.put(context, "accessToken", accessToken);
    }

    /**
     * Empty strings make every later sendHeart tick return without sending a request.
     */
    public static void userLogout(Context context) {
        PreferencesUtils.put(context, "loginToken", "");
        PreferencesUtils.put(context, "accessToken", "");
    }

    /**
     * A start call on a running instance only reaches onStartCommand again, where the init guard
     * prevents a second timer.
     */
    public static void startHeartService(Context context) {
        LogUtil.w(TAG, "NEED_HEART = " + NEED_HEART);
        if (NEED_HEART) {
            context.startService(new Intent(context, HeartService.class));
        }
    }

    public static void stopHeartService(Context context) {
        context.stopService(new Intent(context, HeartService.class));
    }
}
