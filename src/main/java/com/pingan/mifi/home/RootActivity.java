/*
 * Runs the four-tab home screen. onCreate sets the layout, registers on the event bus, starts an
 * upgrade check and shows tab 0; each tab method then goes through showFragment, which hides every
 * created fragment and shows or adds the chosen one in fl_root. mTabIndex and the four fragment
 * fields are the shared state, and onAttachFragment refills those fields when fragments are
 * reattached. The activity also reacts to player events, shows the upgrade dialog and a
 * WiFi-connection-failure popup, routes activity results by result-code range, and exits only on
 * two back presses within BACK_QUIT_TIME.
 */
package com.pingan.mifi.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.ApkDownloadBCReceiver;
import com.pingan.mifi.base.BaseEntranceUtils;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.flux.base.BaseStoreCallback;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.base.model.H5HelpCommonBean;
import com.pingan.mifi.mifi.WiFiFragment;
import com.pingan.mifi.mine.MineFragment;
import com.pingan.mifi.music.MusicFragment;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.music.utils.OrmLiteUtils;
import com.pingan.mifi.music.utils.UserSelectInfoUtils;
import com.pingan.mifi.redpacket.RedPacketFragment;
import com.pingan.mifi.utils.TCEventUtils;
import com.pingan.mifi.widget.AppUpgradeDialog;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.pingan.relax.logic.utils.ToastUtils;

import fm.qingting.sdk.QTPlayerAgent;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class RootActivity extends MyBaseActivity implements
        QTPlayerAgent.OnPlayEventListener {
    //返回键退出的时间间隔
    private static final long BACK_QUIT_TIME = 2000;
    @BindString(R.string.home_quit_toast)
    String home_quit_toast;
    @Bind(R.id.tv_mifi)
    TextView tv_mifi;
    @Bind(R.id.tv_mine)
    TextView tv_mine; // 我
    @Bind(R.id.tv_redPaper)
    TextView tv_redPaper; // 红包
    @Bind(R.id.tv_music)
    TextView tv_music; // 音乐
    private RedPacketFragment mRedPagerFragment;
    private MusicFragment mMusicFragment;
    private MineFragment mMineFragment;
    private WiFiFragment mWiFiFragment;
    /**
     * -1 means no tab shown yet, so the onMifiClick call in onCreate always passes its check;
     * otherwise it holds the 0 to 3 position last passed to showFragment by a tab method.
     */
    private int mTabIndex = -1;
    /**
     * Time of the last back press that showed the quit toast; it starts at 0, so the first press
     * always toasts.
     */
    private long mLastBackTime;
    private AppUpgradeDialog mAppUpgradeDialog;
    /**
     * Set by showPopupWindow; while it is showing, onKeyUp dismisses it instead of running the
     * quit logic.
     */
    public PopupWindow popwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing agent's start and end calls bracket the whole of onCreate.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);
        hideTitleBar();
        initStore();
        // Shows the WiFi tab on launch; it must follow setContentView because showFragment touches
        // the tab TextViews.
        onMifiClick();
        QTPlayerAgent.getInstance().setOnPlayEventListener(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void initStore() {
        // Registration comes before the request so @Subscribe methods can receive events posted
        // while the check runs; onDestroy unregisters.
        registerBus(this);
        mAppStore.getAppVersion(new BaseStoreCallback<AppStore.AppUpgradeEvent>() {
            @Override
            public void getNew() {
                mAppActionCreator.checkAppUpgrade(RootActivity.this);
            }

            @Override
            public void useCache(AppStore.AppUpgradeEvent userCenterEvent) {
                onAppUpgrade(userCenterEvent);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBus(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down so the default handling never finishes the activity; the
        // real back logic runs in onKeyUp.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (popwindow != null && popwindow.isShowing()) {
                popwindow.dismiss();
            } else {
                long currentTime = System.currentTimeMillis();
                // Example: with mLastBackTime 10000, a press at 11500 is 1500 ms later, which is
                // within 2000, so the app exits; a press at 12500 instead shows the toast again
                // and restarts the window.
                if (currentTime - mLastBackTime > BACK_QUIT_TIME) {
                    showShortToast(home_quit_toast);
                    mLastBackTime = currentTime;
                } else {
                    MyBaseApplication.sActionsCreater.exitApp();
                }
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Reattached fragments land here, so showFragment shows them instead of adding a second
        // copy; each null check keeps the first instance of each type.
        if (mWiFiFragment == null && fragment instanceof WiFiFragment) {
            mWiFiFragment = (WiFiFragment) fragment;
        } else if (mRedPagerFragment == null && fragment instanceof RedPacketFragment) {
            mRedPagerFragment = (RedPacketFragment) fragment;
        } else if (mMusicFragment == null && fragment instanceof MusicFragment) {
            mMusicFragment = (MusicFragment) fragment;
        } else if (mMineFragment == null && fragment instanceof MineFragment) {
            mMineFragment = (MineFragment) fragment;
        }
    }

    @OnClick({R.id.tv_mifi})
    void onMifiClick() {
        // A click on the tab already shown does nothing, so no hide-and-show transaction is built.
        if (mTabIndex != 0) {
            showFragment(0);
            mTabIndex = 0;
        }
    }

    @OnClick({R.id.tv_redPaper})
    void onRedPagerClick() {
        if (mTabIndex != 1) {
            showFragment(1);
            mTabIndex = 1;
        }
    }

    @OnClick({R.id.tv_music})
    void onMusicClick() {
        if (mTabIndex != 2) {
            showFragment(2);
            mTabIndex = 2;
        }
    }

    @OnClick({R.id.tv_mine})
    void onMineClick() {
        if (mTabIndex != 3) {
            showFragment(3);
            mTabIndex = 3;
        }
    }

    /**
     * 展示fragment
     */
    public void showFragment(int position) {
        // All changes go into one transaction committed at the end, so the old tab hides and the
        // new one shows together. A position outside 0 to 3 only hides everything. mTabIndex is
        // not updated here; the tab methods set it after calling.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // 隐藏全部
        hideFragment(beginTransaction);
        switch (position) {
            case 0:
                tv_mifi.setSelected(true);
                tv_redPaper.setSelected(false);
                tv_music.setSelected(false);
                tv_mine.setSelected(false);
                if (mWiFiFragment != null) {
                    beginTransaction.show(mWiFiFragment);
                } else {
                    // A fragment is created on its first visit only and afterwards kept hidden, so
                    // its state survives tab switches.
                    mWiFiFragment = new WiFiFragment();
                    beginTransaction.add(R.id.fl_root, mWiFiFragment);
                }
                break;
            case 1:
                tv_mifi.setSelected(false);
                tv_redPaper.setSelected(true);
                tv_music.setSelected(false);
                tv_mine.setSelected(false);
                if (mRedPagerFragment != null) {
                    beginTransaction.show(mRedPagerFragment);
                } else {
                    mRedPagerFragment = new RedPacketFragment();
                    beginTransaction.add(R.id.fl_root, mRedPagerFragment);
                }
                break;
            case 2:
                tv_mifi.setSelected(false);
                tv_redPaper.setSelected(false);
                tv_music.setSelected(true);
                tv_mine.setSelected(false);
                if (mMusicFragment != null) {
                    beginTransaction.show(mMusicFragment);
                } else {
                    mMusicFragment = new MusicFragment();
                    beginTransaction.add(R.id.fl_root, mMusicFragment);
                }
                break;
            case 3:
                tv_mifi.setSelected(false);
                tv_redPaper.setSelected(false);
                tv_music.setSelected(false);
                tv_mine.setSelected(true);
                if (mMineFragment != null) {
                    beginTransaction.show(mMineFragment);
                } else {
                    mMineFragment = new MineFragment();
                    beginTransaction.add(R.id.fl_root, mMineFragment);
                }
                break;
        }
        beginTransaction.commit();
    }

    /**
     * 隐藏所有添加的Fragment
     */
    private void hideFragment(FragmentTransaction ft) {
        // Each null check skips a fragment that has never been created or attached.
        if (mWiFiFragment != null) {
            ft.hide(mWiFiFragment);
        }
        if (mRedPagerFragment != null) {
            ft.hide(mRedPagerFragment);
        }
        if (mMusicFragment != null) {
            ft.hide(mMusicFragment);
        }
        if (mMineFragment != null) {
            ft.hide(mMineFragment);
        }
    }

    @Subscribe
    public void onExitApp(AppStore.AppExitEvent event) {
        TCEventUtils.onEvent(RootActivity.this, "首页", "退出应用");
        // The player agent's internal player is released before finish.
        QTPlayerAgent.getInstance().releaseInternalPlayer();
        finish();
    }

    @Subscribe
    public void onAppUpgrade(final AppStore.AppUpgradeEvent event) {
        // appVersion holds the version id saved by onLater; "1" is used when nothing was saved.
        String appVersion = PreferencesUtils.get(RootActivity.this, "appVersion", "1");
        // Returns only when the stored version equals the event's and the flag is "03". For
        // example, stored "5" with event version "5" and flag "03" returns, while flag "02" still
        // shows the dialog.
        if (event.getVersionId().equals(appVersion) && "03".equals(event.getUpgradeFlag())) {
            return;
        }
        // The dialog and its button listener are built once, on the first event; later events only
        // update text and cancelability on that instance.
        if (mAppUpgradeDialog == null) {
            mAppUpgradeDialog = new AppUpgradeDialog(RootActivity.this, event.getUrl());
            mAppUpgradeDialog.setOnButtonClickListener(new AppUpgradeDialog.OnButtonClickListener() {
                @Override
                public void onLater() {
                    PreferencesUtils.putString(RootActivity.this, "appVersion", event.getVersionId());
                }

                @Override
                public void onUpdate() {
                    ApkDownloadBCReceiver.startDownload(RootActivity.this, mAppUpgradeDialog.getUrl());
                }
            });
        }
        mAppUpgradeDialog.setContent(event.getContent());
        mAppUpgradeDialog.setUpTitle(event.getTitle());
        // When the event requires a forced update, the dialog cannot be cancelled.
        mAppUpgradeDialog.setCancelable(!event.shouldForceUpdate());
        mAppUpgradeDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results strictly between multiples of 1000 go to one fragment: 2500 reaches
        // mRedPagerFragment. Exactly 1000 to 4000 switch tabs instead, so 3000 shows the music
        // tab. Codes below 1000 or from 5000 up are left to the parent call.
        if (resultCode > 1000 && resultCode < 2000) {
            mWiFiFragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode > 2000 && resultCode < 3000) {
            mRedPagerFragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode > 3000 && resultCode < 4000) {
            mMusicFragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode > 4000 && resultCode < 5000) {
            mMineFragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == 1000) {
            onMifiClick();
        } else if (resultCode == 2000) {
            onRedPagerClick();
        } else if (resultCode == 3000) {
            onMusicClick();
        } else if (resultCode == 4000) {
            onMineClick();
        }
    }

    @Override
    public void onPlayEvent(int event, int buffer) {
        // Only event 3 and event 1 are acted on; every other event and buffer value is ignored.
        switch (event) {
            case 3:
                // Saves the player's current position through UserSelectInfoUtils for the seek in
                // buffer case 3.
                UserSelectInfoUtils.setDuration(QTPlayerAgent.getInstance().getPosition());
                break;
            case 1:
                // For event 1 the buffer value picks the action: 0 and 8 show a toast and stop the
                // animation, 5 and 7 only stop it, 4 starts it, and 6 calls nextMusicPlaying(1).
                switch (buffer) {
                    case 0:
                        ToastUtils.show(MyBaseApplication.sAppContext, "网络出问题了");
                        ActionsCreator.getInstance().stopAnimation();
                        break;
                    case 3:
                        // The last program in the stored history decides whether to seek;
                        // repeatPlaying must equal "1".
                        Programinfo programinfo = OrmLiteUtils.getLastProgramHistory();
                        //单曲循环时seek到记录的播放位置
                        if (programinfo.repeatPlaying.equals("1")) {
                            QTPlayerAgent.getInstance().seek(UserSelectInfoUtils.getDuration());
                        }
                        break;
                    case 4:
                        ActionsCreator.getInstance().startAnimation();
                        break;
                    case 5:
                        ActionsCreator.getInstance().stopAnimation();
                        break;
                    case 6:
                        ActionsCreator.getInstance().nextMusicPlaying(1);
                        break;
                    case 7:
                        ActionsCreator.getInstance().stopAnimation();
                        break;
                    case 8:
                        ActionsCreator.getInstance().stopAnimation();
                        ToastUtils.show(MyBaseApplication.sAppContext, "未知网络状态!");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    public void showPopupWindow(String ssid, int flag) {
        // Inflated with a null parent, so the popup's own width and height below set its size.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_mifi_connected_failure, null);
        popwindow = new PopupWindow(contentView);

        popwindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        popwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable together with outside touch lets a tap outside close the popup,
        // which also runs onDismiss.
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setOutsideTouchable(true);
        /**设置屏幕背景透明度*/
        backgroundAlpha(0.5f);
        //设置pop关闭监听，用于改变背景透明度

        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                LogUtil.d("MiFiFragment", "弹窗消失时-------------");
                backgroundAlpha(1f);
            }
        });

        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        TextView tv_question = (TextView) contentView.findViewById(R.id.tv_question);
        TextView tv_result = (TextView) contentView.findViewById(R.id.tv_result);
        TextView tv_help2 = (TextView) contentView.findViewById(R.id.tv_help2);
        Button btn_go = (Button) contentView.findViewById(R.id.btn_go);
        // Flag 1 sets only the question with a fixed name. Flag 2 also sets the result text and
        // uses ssid when it is non-empty. Any other flag keeps the layout's own texts.
        if (flag == 1) {
            tv_question.setText("“ExampleMiFi_xxxx”连接失败？");
        } else if (flag == 2) {
            if (TextUtils.isEmpty(ssid)) {
                tv_question.setText("“ExampleMiFi_xxxx”连接失败？");
                tv_result.setText("请您在系统WiFi列表重新连接。");
            } else {
                tv_question.setText("“" + ssid + "”连接失败？");
                tv_result.setText("请您在系统WiFi列表重新连接。");
            }
        }

        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RootActivity.class);
                // Opens the system WiFi settings, then dismisses, which restores the window alpha.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                popwindow.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RootActivity.class);
                popwindow.dismiss();
            }
        });
        // Opens the WiFi help page while the popup stays open.
        tv_help2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RootActivity.class);
                H5HelpCommonBean h5HelpCommonBean = new H5HelpCommonBean();
                h5HelpCommonBean.webUrl = Constants.H5_WIFI_CONN_HELP;
                h5HelpCommonBean.title = "WiFi连接教程";
                h5HelpCommonBean.from = 1;
                BaseEntranceUtils.enterH5HelpCommonActivity(RootActivity.this, h5HelpCommonBean);

            }
        });


        //设置好参数之后再show
        popwindow.showAtLocation(tv_redPaper, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's own window, so the whole screen behind the popup
        // fades.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
        // The dim flag is added on every call, including the restore to 1f.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void finish() {
        super.finish();
        // The tracing agent is told after super.finish, for the exit path too.
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause is reported before the parent's onPause runs.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume tracing wraps the parent's onResume, with start before and end after.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        // Start tracing uses the simple class name, unlike the other calls, which use the full
        // name.
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop is reported after the parent's onStop.
        ActivityInfo.stopActivity();
    }
}
