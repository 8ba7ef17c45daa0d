/*
 * Shows the launch screen, starts background requests, then sends the user to the guide, the home
 * screen, an ad page or a debug config page. onCreate fires the requests and posts one start
 * message to mHandler. The handler picks the route from the saved login token and user id and from
 * whether an ad image is cached, and every later step is a delayed message back to the same
 * handler. mIsInterrupt is set by home navigation, the ad tap and the debug menu key and is
 * checked by every message, so queued messages stop navigating once one of these has left the
 * screen; onDestroy drops whatever is still queued.
 */
package com.pingan.mifi.guide;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.guide.model.QueryBannerModel;
import com.pingan.mifi.home.HomeEntranceUtils;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.utils.GsonUtils;
import com.pingan.mifi.utils.BonreeUtils;
import com.pingan.mifi.utils.TCEventUtils;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.PackageUtils;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * 闪屏页
 */
@Instrumented
public class SplashActivity extends MyBaseActivity {

    /**
     * Name of the cached ad image in the external cache dir; ActionsCreator deletes this same file
     * when the server returns no splash picture.
     */
    public static final String FLASH_FILE = "flash.jpg";
    /** 闪屏显示时间 */
    private static final int SPLASH_TIME = 3000;
    /** 进入首页 */
    private static final int WHAT_FLASH = 1;
    /** 显示引导页 */
    private static final int WHAT_GUIDE = 2;

    /**
     * Ticks the skip label once per second while the ad is shown.
     */
    private static final int WHAT_COUNTDOWN = 3;

    /**
     * First message, posted once from onCreate, that decides the route.
     */
    private static final int WHAT_SPLASH = 0;

    @Bind(R.id.tv_ad_time)
    TextView tvAdTime;

    @Bind(R.id.iv_advertisement)
    ImageView ivAdvertisement;

    /**
     * Seconds left on the skip label; it starts at 3, drops by one on each countdown tick and is
     * never reset.
     */
    private int adTime = 3;

    /**
     * Ad target parsed from the stored ad info when the ad is shown; it stays null if nothing was
     * stored, and then tapping the ad does nothing.
     */
    private QueryBannerModel qbm;

    /**
     * Set when the debug menu opens the config page, an ad tap opens the ad page or home is
     * opened, so that pending messages do not also navigate.
     */
    private boolean mIsInterrupt = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace is started before super and ended at the very end, so the monitoring span
        // covers all of creation.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        // 初始化bonree
        BonreeUtils.initBonree(SplashActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_splash);
        hideTitleBar();
        ActionsCreator.getInstance().saveMusicHomePager(SplashActivity.this, "1", "30",false);
        // Tapping the label skips the rest of the ad: home opens 300 ms later, and the countdown's
        // own later home message is ignored because the first one sets mIsInterrupt.
        tvAdTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SplashActivity.class);
                mHandler.sendEmptyMessageDelayed(WHAT_FLASH, 300);
            }
        });
        // 检测app升级
        mAppActionCreator.checkAppUpgrade(SplashActivity.this);
        // 获取客服电话
        mAppActionCreator.getServicePhone(SplashActivity.this);
        ActionsCreator.getInstance().getQtAccessToken();
        // 获取闪屏广告和轮播图, 开机广告按第一台设备的渠道取
        com.pingan.mifi.guide.actions.ActionsCreator.getInstance().getFlash(SplashActivity.this);
        // The banner query uses the channel type of the first known device, or null when the
        // device list is null or empty.
        List<DeviceltModel.Devicelt> devices = AppStore.getInstance().getDevicesList();
        com.pingan.mifi.guide.actions.ActionsCreator.getInstance().getQueryBanner(SplashActivity.this,
                devices != null && devices.size() > 0 ? devices.get(0).channelType : null);
        // Posted without delay, so the route is decided on a later pass of the main looper, after
        // onCreate returns.
        mHandler.sendEmptyMessage(WHAT_SPLASH);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * Created on the main thread during construction, so every message runs on the UI thread and
     * may touch the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_FLASH:// 进入首页
                    // Checking and then setting the flag keeps a skip tap and the countdown's
                    // final tick from both opening home.
                    if (!mIsInterrupt) {
                        mIsInterrupt = true;
                        HomeEntranceUtils.enterRootActivity(SplashActivity.this);
                        finish();
                    }
                    break;

                case WHAT_GUIDE:// 显示引导页
                    // This route does not set mIsInterrupt; finish ends the activity, and
                    // onDestroy removes anything still queued.
                    if (!mIsInterrupt) {
                        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                        finish();
                    }
                    break;

                case WHAT_COUNTDOWN:
                    if (!mIsInterrupt) {
                        // Pre-decrement: starting from 3, ticks one second apart show 2, 1 and 0,
                        // and at 0 home opens one second later, so home opens about four seconds
                        // after the ad appears.
                        tvAdTime.setText("跳过 " + (--adTime) + "s");
                        if (adTime == 0) {
                            mHandler.sendEmptyMessageDelayed(WHAT_FLASH, 1000);
                        } else {
                            mHandler.sendEmptyMessageDelayed(WHAT_COUNTDOWN, 1000);
                        }
                    }
                    break;
                case WHAT_SPLASH:
                    if (!mIsInterrupt) {
                        String token = PreferencesUtils.getString(MyBaseApplication.sAppContext, "fastUserInfoToken");
                        String userId = PreferencesUtils.getString(MyBaseApplication.sAppContext, "fastUserInfoUserId");
                        LogUtil.d("SplashActivity", "token=" + (TextUtils.isEmpty(token) ? "" : "***"));
                        LogUtil.d("SplashActivity", "userId=" + userId);
                        LogUtil.d("SplashActivity", "mobile=" + AppStore.getInstance().getFastMobile());
                        // 如果用户token没有值，进入引导页
                        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
                            // This unqualified call goes to this Handler itself, the same as
                            // mHandler.
                            sendEmptyMessageDelayed(WHAT_GUIDE, SPLASH_TIME);
                        } else {// 已登录
                            // The ad shows only if the image file exists right now; the requests
                            // started in onCreate may replace or delete it afterwards.
                            if (needShowFlash()) {
                                TCEventUtils.onEvent(SplashActivity.this, "app登录", "用户自动登录");
                                tvAdTime.setVisibility(View.VISIBLE);
                                tvAdTime.setText("跳过 " + adTime + "s");
                                // The memory cache is bypassed for both read and write, so a newly
                                // downloaded file under the same name is not hidden by an older
                                // decoded copy.
                                Picasso.with(SplashActivity.this)
                                        .load(getFlashFile())
                                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(ivAdvertisement);
                                // Ad info as last saved by the banner query, parsed once here for
                                // the click handler.
                                String banner = PreferencesUtils.getString(SplashActivity.this, "advertisementinfo");
                                if (!TextUtils.isEmpty(banner)){
                                    qbm=GsonUtils.parseJsonToBean(banner, QueryBannerModel.class);
                                }
                                ivAdvertisement.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CrashTrail.getInstance().onClickEventEnter(v, mHandler.getClass());
                                        // A tap navigates only when a target URL is present;
                                        // otherwise the countdown carries on.
                                        if (qbm!=null&&qbm.data!=null&&qbm.data.start_banner!=null&&!TextUtils.isEmpty(qbm.data.start_banner.bannerUrl)){
                                            Intent in = new Intent(SplashActivity.this, AdvertisementActivity.class);
                                            in.putExtra("adName", qbm.data.start_banner.bannerName);
                                            in.putExtra("adUrl",qbm.data.start_banner.bannerUrl);
                                            startActivity(in);
                                            // Set so that the pending countdown and home messages
                                            // do nothing.
                                            mIsInterrupt = true;
                                            finish();
                                        }

                                    }
                                });
                                // The first tick comes after one second because the label already
                                // shows the starting value.
                                mHandler.sendEmptyMessageDelayed(WHAT_COUNTDOWN, 1000);
                            } else {
                                TCEventUtils.onEvent(SplashActivity.this, "app登录", "用户自动登录");
                                // Logged in with no ad: home opens after the fixed 3000 ms.
                                sendEmptyMessageDelayed(WHAT_FLASH, SPLASH_TIME);
                            }
                        }
                    }
                    break;
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback, so no delayed navigation runs
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 是否显示引导页
     *
     * @return 是否显示引导页
     */
    private boolean needShowGuide() {
        int appInitVersion = PreferencesUtils.get(this, "appInitVersion", 0);
        int currentVersion = PackageUtils.getAppVersionCode(this);
        if (appInitVersion == 0 || currentVersion > appInitVersion) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always swallowed so the user cannot leave the splash; menu is consumed on key
        // down only in debuggable builds, where onKeyUp acts on it.
        if ((KeyEvent.KEYCODE_MENU == keyCode && isApkDebugable()) || KeyEvent.KEYCODE_BACK == keyCode) {
            // 菜单需要拦截
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (KeyEvent.KEYCODE_MENU == keyCode && isApkDebugable()) {
            // 配置页面
            mIsInterrupt = true;
            // Leaving for the config page sets mIsInterrupt first so that the pending route
            // messages do nothing.
            startActivity(new Intent(SplashActivity.this, ConfigActivity.class));
            finish();
            return true;
        } else if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * debug版本才能有的功能，比如KEYCODE_MENU 打开配置页面
     *
     * @return 是否为debug版本
     */
    private boolean isApkDebugable() {
        // Any failure reading the application info is treated as a non-debuggable build.
        try {
            ApplicationInfo info = getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 获取广告文件
     *
     * @return 广告文件
     */
    private File getFlashFile() {
        // If no external cache dir is available the parent is null, and the path resolves to the
        // bare file name.
        return new File(getExternalCacheDir(), FLASH_FILE);
    }

    /**
     * 是否显示广告
     *
     * @return 广告文件是否存在
     */
    private boolean needShowFlash() {
        File flashFile = getFlashFile();
        // True only if the file is present at the moment of the check.
        if (flashFile != null && flashFile.exists()) {
            return true;
        }
        return false;
    }


    @Override
    public void finish() {
        super.finish();
        // Finish is reported to the monitoring agent after the activity has actually been asked to
        // finish.
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // Each lifecycle override reports to the monitoring agent: pause before super, resume and
        // start around super, stop after it.
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
