/*
 * Robolectric JUnit tests that start the app's screens from launch (splash, guide, fast login, the
 * four-tab root, the home drawer, account settings and the WeChat entry screens) and check their
 * views, toasts, started intents and the users, orders and feedback that StandIn.backend() holds.
 * The private helpers click and type feed input and then call the inherited settle().
 * downloadSplashAd completes the splash ad download so that later splash and home tests find
 * stored ad and banner info. payWithWeChat creates an order and taps WeChat pay before a result
 * screen is launched. Tests that need a user call login first, each with its own mobile number.
 */
package com.pingan.mifi.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.mifi.AppTestCase;
import com.pingan.mifi.R;
import com.pingan.mifi.account.AboutActivity;
import com.pingan.mifi.account.AccountSettingActivity;
import com.pingan.mifi.account.ChangePasswordActivity;
import com.pingan.mifi.account.ChangePlateNumberActivity;
import com.pingan.mifi.account.FeedbackActivity;
import com.pingan.mifi.account.widget.UpdateUserHeadDialog;
import com.pingan.mifi.base.CommonWebViewActivity;
import com.pingan.mifi.base.H5HelpCommonActivity;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.base.plugin.qiniu.QiniuUtils;
import com.pingan.mifi.home.HomeActivity;
import com.pingan.mifi.home.RootActivity;
import com.pingan.mifi.home.widget.CompleteUserInfoDialog;
import com.pingan.mifi.mifi.MiFiEntranceUtils;
import com.pingan.mifi.mifi.MifiFragment;
import com.pingan.mifi.mifi.OrderDetailActivity;
import com.pingan.mifi.mifi.PayPlatformActivity;
import com.pingan.mifi.mifi.WiFiFragment;
import com.pingan.mifi.mifi.model.FlowCreateOrderBean;
import com.pingan.mifi.mifi.model.FlowPackage;
import com.pingan.mifi.mine.MineFragment;
import com.pingan.mifi.music.MusicFragment;
import com.pingan.mifi.redpacket.RedPacketFragment;
import com.pingan.mifi.widget.AppUpgradeDialog;
import com.pingan.mifi.widget.CleanEditText;
import com.pingan.mifi.widget.CommonEditText;
import com.pingan.mifi.widget.SlidingDrawer;
import com.pingan.mifi.wxapi.WXEntryActivity;
import com.pingan.mifi.wxapi.WXPayEntryActivity;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAppStandIn;

import fm.qingting.sdk.QTPlayerAgent;
import fm.qingting.sdk.player.QTPlayerEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/** The guide, home, account and wxapi jobs (G2-G24 of JOBS.md), each from its start against the stand-ins. */
public class GuideHomeAccountJobsTest extends AppTestCase {

    // ---------------------------------------------------------------- helpers

    private static void click(Activity a, int id) {
        // performClick returns true only when a click listener handled the tap, so a view without
        // a handler fails here rather than silently doing nothing; settle() runs afterwards so the
        // caller's checks see the result of the tap.
        assertTrue(view(a, id).performClick());
        settle();
    }

    /**
     * Resolves the real EditText whether the id names a CommonEditText, a CleanEditText or a plain
     * EditText; any other view type fails on the final cast with a ClassCastException.
     */
    private static void type(Activity a, int id, String s) {
        View v = view(a, id);
        EditText e = v instanceof CommonEditText ? ((CommonEditText) v).getEdittext()
                : v instanceof CleanEditText ? ((CleanEditText) v).getEditText() : (EditText) v;
        // setText notifies the field's text watchers, which is how the enabled state of buttons
        // such as get-code or OK follows the typed text in the tests below.
        e.setText(s);
        settle();
    }

    /**
     * Returns null when no activity start is pending, otherwise the started class name; it expects
     * explicit intents, because getComponent() is read without a null check.
     */
    private static String nextStartedClass() {
        Intent i = nextStarted();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Starts the splash, lets the app ask DownloadManager for the ad, and completes that download as the system would. */
    private String downloadSplashAd() throws Exception {
        // This first splash only triggers the ad request; its own screen is not checked.
        launch(SplashActivity.class);
        Context app = app();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // both answers (poster and start banner) are in once both stored infos are
        waitUntil("the ad download", () -> PreferencesUtils.getString(app, "advertisementinfo") != null
                && PreferencesUtils.getString(app, "bannerInfo") != null);
        // The download id kept by the QiniuUtils singleton selects, in the DownloadManager shadow,
        // the very request the app enqueued, and that request's destination is where the file must
        // be written.
        long id = QiniuUtils.getInstance().mDownloadId;
        DownloadManager.Request req = shadowOf(dm).getRequest(id);
        Uri dest = shadowOf(req).getDestination();
        // Three arbitrary bytes give the destination file content before completion is reported;
        // try-with-resources closes the stream before the broadcast is sent.
        try (FileOutputStream out = new FileOutputStream(new File(dest.getPath()))) {
            out.write(new byte[]{1, 2, 3});
        }
        // The broadcast is limited to the app's own package and carries the id that was enqueued,
        // as the system's download-complete broadcast does.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // let this first splash move on before the next one starts
        advance(Duration.ofSeconds(4));
        // Drops the activity starts made by this first splash, so later nextStarted calls see only
        // the starts made by the test's own screens.
        clearStarted();
        // The value returned is the URL the app asked DownloadManager to fetch, read from the
        // request's shadow.
        return shadowOf(req).getUri().toString();
    }

    // ---------------------------------------------------------------- G3 splash ad / banner download

    @Test
    public void g3_splashDownloadsTheAdAndStoresBanners() throws Exception {
        // Checks that the ad URL points to the image host, that the file is saved as flash.jpg in
        // the external cache dir, that the same URL is stored under flashUrl, and that both stored
        // infos contain the expected banner page and poster image.
        String url = downloadSplashAd();
        Context app = app();
        assertTrue(url, url.startsWith("http://img.mifi.example/"));
        assertEquals(new File(app.getExternalCacheDir(), "flash.jpg").getPath(),
                shadowOf(shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE))
                        .getRequest(QiniuUtils.getInstance().mDownloadId))
                        .getDestination().getPath());
        assertEquals(url, PreferencesUtils.getString(app, "flashUrl"));
        assertTrue(PreferencesUtils.getString(app, "advertisementinfo").contains("http://h5.mifi.example/banner/start.html"));
        assertTrue(PreferencesUtils.getString(app, "bannerInfo").contains("http://img.mifi.example/poster/1.png"));
    }

    // ---------------------------------------------------------------- G2 splash ad, countdown, skip, tap

    @Test
    public void g2_splashAdCountsDownAndTapOpensTheAdPageThenRoot() throws Exception {
        login("13800000002");
        // The ad must be downloaded first; only then does the second splash launched below have an
        // ad to show with its countdown.
        downloadSplashAd();
        SplashActivity splash = launch(SplashActivity.class);
        // The countdown label goes from 3 s to 2 s after one second of advanced clock.
        assertEquals("跳过 3s", text(splash, R.id.tv_ad_time));
        advance(Duration.ofSeconds(1));
        assertEquals("跳过 2s", text(splash, R.id.tv_ad_time));
        // A tap on the ad image starts AdvertisementActivity and finishes the splash at once.
        click(splash, R.id.iv_advertisement);
        Intent ad = nextStarted();
        assertEquals(AdvertisementActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the queued countdown must not also open home
        advance(Duration.ofSeconds(5));
        // Five more seconds pass the end of the countdown, and a null here means no further
        // activity was started.
        assertNull(nextStartedClass());

        // The ad page is launched with the exact intent the splash sent, so it receives the same
        // extras, including the page URL loaded into its WebView.
        AdvertisementActivity page = launch(AdvertisementActivity.class, ad);
        assertEquals("开机广告", text(page, R.id.tv_base_title));
        assertEquals("http://h5.mifi.example/banner/start.html",
                shadowOf((WebView) view(page, R.id.wv_webview)).getLastLoadedUrl());
        // Finishing the ad page leads on to RootActivity, so the ad page sits between splash and
        // root.
        page.finish();
        assertEquals(RootActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void g2_skipOpensRoot() throws Exception {
        login("13800000003");
        downloadSplashAd();
        SplashActivity splash = launch(SplashActivity.class);
        // Tapping the countdown label skips the rest of the countdown; 400 ms of advanced clock is
        // enough for RootActivity to be started and the splash finished.
        click(splash, R.id.tv_ad_time);
        advance(Duration.ofMillis(400));
        assertEquals(RootActivity.class.getName(), nextStartedClass());
        assertTrue(splash.isFinishing());
    }

    // ---------------------------------------------------------------- G5 guide page

    @Test
    public void g5_enjoyOpensFastLogin() {
        GuideActivity guide = launch(GuideActivity.class);
        // The enjoy button on the guide page starts FastLoginActivity and finishes the guide.
        click(guide, R.id.tv_enjoy);
        assertEquals(FastLoginActivity.class.getName(), nextStartedClass());
        assertTrue(guide.isFinishing());
    }

    // ---------------------------------------------------------------- G6 SMS code

    @Test
    public void g6_elevenDigitsEnableGetCodeWhichSendsACodeAndCountsDown() {
        login("13800000005");
        // Logging in and then out through settings leaves an earlier mobile number behind, which
        // FastLoginActivity may put back into the field.
        click(launch(AccountSettingActivity.class), R.id.rl_logout); // an earlier user logged out
        FastLoginActivity a = launch(FastLoginActivity.class);
        String restored = ((CommonEditText) view(a, R.id.cet_mobile)).getText().toString();
        // Whatever number is restored, the get-code button is enabled exactly when it has 11
        // characters.
        assertEquals(restored.length() == 11, view(a, R.id.btn_get_code).isEnabled());
        // Empty and ten digits keep the button disabled; eleven digits enable it.
        type(a, R.id.cet_mobile, "");
        assertFalse(view(a, R.id.btn_get_code).isEnabled());
        type(a, R.id.cet_mobile, "1380000000");
        assertFalse(view(a, R.id.btn_get_code).isEnabled());
        type(a, R.id.cet_mobile, "13800000006");
        assertTrue(view(a, R.id.btn_get_code).isEnabled());
        click(a, R.id.btn_get_code);
        // The sent-code toast is awaited before the backend is asked for the SMS code it recorded
        // for this number.
        waitToast("验证码已发送");
        assertNotNull(StandIn.backend().lastSmsCode("13800000006"));
        advance(Duration.ofSeconds(1));
        // One second after sending, the button shows a number of seconds followed by s and stays
        // disabled.
        assertTrue(text(a, R.id.btn_get_code), text(a, R.id.btn_get_code).matches("\\d+s"));
        assertFalse(view(a, R.id.btn_get_code).isEnabled());
        // After 62 seconds in all, the countdown is over: the label returns to the get-code string
        // resource and the button is enabled again.
        advance(Duration.ofSeconds(61));
        assertEquals(a.getString(R.string.login_register_txt_getMsgCode_validate), text(a, R.id.btn_get_code));
        assertTrue(view(a, R.id.btn_get_code).isEnabled());
    }

    // ---------------------------------------------------------------- G7 fast login

    @Test
    public void g7_wrongCodeShowsServerMessageRightCodeLogsInAndOpensRoot() {
        String mobile = "13800000007";
        FastLoginActivity a = launch(FastLoginActivity.class);
        type(a, R.id.cet_mobile, mobile);
        click(a, R.id.btn_get_code);
        // The code is produced by the backend, so the test polls until it is recorded for this
        // number.
        waitUntil("the SMS", () -> StandIn.backend().lastSmsCode(mobile) != null);
        String code = StandIn.backend().lastSmsCode(mobile);
        // Three characters of the code are too few, so the login button stays disabled.
        type(a, R.id.et_password, code.substring(0, 3));
        assertFalse(view(a, R.id.btn_fast_login).isEnabled());
        // Chooses a four-digit code that is sure to differ from the real one: "1111" when the real
        // code is "0000", otherwise "0000"; for a real code of "4821" it types "0000".
        type(a, R.id.et_password, code.equals("0000") ? "1111" : "0000");
        click(a, R.id.btn_fast_login);
        // A wrong code shows the server's message as a toast, leaves the user logged out and keeps
        // the login screen open.
        waitToast("验证码错误");
        assertFalse(AppStore.getInstance().isLogin());
        assertFalse(a.isFinishing());

        // With the right code the screen finishes, a success toast and RootActivity follow, and
        // preferences hold a non-empty token and the backend's user id for this number.
        type(a, R.id.et_password, code);
        click(a, R.id.btn_fast_login);
        waitUntil("the login", () -> a.isFinishing());
        assertEquals("登录成功", toast());
        assertEquals(RootActivity.class.getName(), nextStartedClass());
        assertFalse(PreferencesUtils.getString(app(), "fastUserInfoToken").isEmpty());
        assertEquals(StandIn.backend().user(mobile).userId, PreferencesUtils.getString(app(), "fastUserInfoUserId"));
    }

    // ---------------------------------------------------------------- G8 usage protocol

    @Test
    public void g8_protocolLinkShowsTheAgreementPage() throws Exception {
        FastLoginActivity a = launch(FastLoginActivity.class);
        click(a, R.id.tv_protocol);
        Activity p = launchNext();
        assertEquals(ProtocolActivity.class, p.getClass());
        assertEquals(p.getString(R.string.login_register_protocol_title), text(p, R.id.tv_base_title));
        // The agreement is loaded from the app's assets, not from the network.
        assertEquals("file:///android_asset/protocol.html", shadowOf((WebView) view(p, R.id.wv_procotol)).getLastLoadedUrl());
        // Opening the asset throws an IOException if protocol.html is not packaged, so this line
        // checks that the loaded page exists.
        p.getAssets().open("protocol.html").close();
    }

    // ---------------------------------------------------------------- G9 root with four tabs

    @Test
    public void g9_rootSwitchesTabsRoutesResultCodesAndShowsPlayerErrors() {
        login("13800000009");
        RootActivity root = launch(RootActivity.class);
        // The mifi tab, showing WiFiFragment, is selected on start; each following click moves
        // both the selection and the visible fragment.
        assertTab(root, R.id.tv_mifi, WiFiFragment.class);
        click(root, R.id.tv_redPaper);
        assertTab(root, R.id.tv_redPaper, RedPacketFragment.class);
        click(root, R.id.tv_music);
        assertTab(root, R.id.tv_music, MusicFragment.class);
        click(root, R.id.tv_mine);
        assertTab(root, R.id.tv_mine, MineFragment.class);
        // a screen started for a result answers with a tab's code: 1000 brings the mifi tab back
        MiFiEntranceUtils.enterBindActivity(root, "ssid", "1234", "d4:ee:07:5a:00:01");
        // The screen that enterBindActivity started for a result answers with result code 1000 and
        // no data, and the root reacts by switching back to the mifi tab.
        shadowOf(root).receiveResult(nextStarted(), 1000, null);
        settle();
        assertTab(root, R.id.tv_mifi, WiFiFragment.class);
        // the player core reports a stream error, then a wait for the network
        QTPlayerAgent.getInstance().onQTPlayerEvent(new QTPlayerEvent(1, 0));
        assertEquals("网络出问题了", toast());
        QTPlayerAgent.getInstance().onQTPlayerEvent(new QTPlayerEvent(1, 8));
        assertEquals("未知网络状态!", toast());
    }

    /**
     * settle() comes first so that pending fragment transactions have run before selection and
     * visibility are read.
     */
    private static void assertTab(RootActivity root, int tab, Class<?> fragment) {
        settle();
        // Exactly one tab label is selected, the one passed in; for tv_music, only tv_music is
        // selected.
        for (int id : new int[]{R.id.tv_mifi, R.id.tv_redPaper, R.id.tv_music, R.id.tv_mine}) {
            assertEquals(id == tab, view(root, id).isSelected());
        }
        int shown = 0;
        // getFragments also returns hidden fragments and fragments of other containers, so only
        // unhidden ones in fl_root are counted; exactly one must be shown, and it must be of the
        // expected class.
        for (Fragment f : root.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_root && !f.isHidden()) {
                shown++;
                assertEquals(fragment, f.getClass());
            }
        }
        assertEquals(1, shown);
    }

    // ---------------------------------------------------------------- G12 legacy home, G13 complete user info

    @Test
    public void g12_legacyHomeShowsTheUserAndOpensAnAdFromTheDrawer() throws Exception {
        String mobile = "13800000012";
        login(mobile);
        downloadSplashAd(); // the splash stores the banners the drawer lists
        Activity home = launch(HomeActivity.class); // no caller but the debug page
        completeUserInfoDialog().dismiss(); // that dialog is G13
        assertEquals(mobile, text(home, R.id.tv_userid));
        // Since the user is logged in, the home screen shows the mobile number as the user id and
        // hides the login button.
        assertEquals(View.INVISIBLE, view(home, R.id.btn_login).getVisibility());
        SlidingDrawer drawer = (SlidingDrawer) view(home, R.id.sd_ad);
        ListView ads = (ListView) view(home, R.id.lv_ad_content);
        // The ad list has two entries, which come from the banners stored by downloadSplashAd.
        assertEquals(2, ads.getAdapter().getCount());
        drawer.open(); // the user pulls the handle
        settle();
        // Opening the drawer makes the bottom-bar mark visible; folding it hides the mark again.
        assertEquals(View.VISIBLE, view(home, R.id.v_bottom_bar_mark).getVisibility());
        // performItemClick with position 1 and id 1 selects the second entry, which opens
        // CommonWebViewActivity with that banner's page in openUrl and its name in title.
        ads.performItemClick(ads, 1, 1);
        Intent web = nextStarted();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5.mifi.example/poster/2.html", web.getStringExtra("openUrl"));
        assertEquals("流量套餐 限时优惠", web.getStringExtra("title"));
        click(home, R.id.v_bottom_bar_mark); // tapping the dimmed bottom bar folds the drawer
        advance(Duration.ofSeconds(1));
        assertFalse(drawer.isOpened());
        assertEquals(View.INVISIBLE, view(home, R.id.v_bottom_bar_mark).getVisibility());
    }

    @Test
    public void g13_completeUserInfoSendsIdentityAndPlateThenCloses() {
        String mobile = "13800000013";
        login(mobile);
        launch(HomeActivity.class);
        Dialog d = completeUserInfoDialog();
        // The owner box starts checked, and for an owner the OK button waits for a plate number.
        assertTrue(((CheckBox) d.findViewById(R.id.cb_owner)).isChecked());
        assertFalse(d.findViewById(R.id.btn_ok).isEnabled()); // an owner must give a plate
        ((EditText) d.findViewById(R.id.et_car_no)).setText("123");
        // "123" fails the plate check, so a toast is shown and nothing reaches the backend: the
        // user type is still null.
        d.findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals("请输入正确的车牌号", toast());
        assertNull(StandIn.backend().user(mobile).userType);
        ((EditText) d.findViewById(R.id.et_car_no)).setText("粤B12345");
        d.findViewById(R.id.btn_ok).performClick();
        waitToast("信息已完善");
        settle();
        assertFalse(d.isShowing());
        assertEquals("0", StandIn.backend().user(mobile).userType);
        assertEquals("粤B12345", StandIn.backend().user(mobile).plate);
    }

    /** The dialog HomeActivity shows on resume to a user who has not given identity and plate yet. */
    private static Dialog completeUserInfoDialog() {
        // An upgrade dialog may be showing first; dismissing it lets the queued complete-user-info
        // dialog appear once settle() has run.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AppUpgradeDialog && d.isShowing()) {
                d.dismiss(); // the user puts the upgrade off; the queued dialog follows
            }
        }
        settle();
        // Returns the first complete-user-info dialog still showing; if there is none, the
        // AssertionError fails the test with a readable message.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CompleteUserInfoDialog && d.isShowing()) {
                return d;
            }
        }
        throw new AssertionError("no complete-user-info dialog");
    }

    // ---------------------------------------------------------------- G15 Wi-Fi connection failed popup

    @Test
    public void g15_failedConnectShowsTheHelpPopupOnRoot() {
        login("13800000015");
        RootActivity root = launch(RootActivity.class);
        // MifiFragment has no caller in the app; it needs RootActivity as its host
        MifiFragment mifi = new MifiFragment();
        // commitNow attaches the fragment synchronously, so its view exists when the connect
        // button is looked up below.
        root.getSupportFragmentManager().beginTransaction().add(R.id.fl_root, mifi).commitNow();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(mifi.getView().findViewById(R.id.btn_connect).performClick()); // no device in range
        settle();
        // The popup is read from the root's popwindow field, since the fragment shows it on its
        // host activity.
        assertTrue(root.popwindow.isShowing());
        View pop = root.popwindow.getContentView();
        assertEquals("“ExampleMiFi_xxxx”连接失败？", ((TextView) pop.findViewById(R.id.tv_question)).getText().toString());
        // While the popup is shown, the root window is dimmed to alpha 0.5; with a delta of 0 the
        // value must match exactly.
        assertEquals(0.5f, root.getWindow().getAttributes().alpha, 0f);
        // The second help link opens H5HelpCommonActivity; the go button opens the system Wi-Fi
        // settings, closes the popup and restores the window alpha to 1.
        pop.findViewById(R.id.tv_help2).performClick();
        Intent help = nextStarted();
        assertEquals(H5HelpCommonActivity.class.getName(), help.getComponent().getClassName());
        pop.findViewById(R.id.btn_go).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        assertFalse(root.popwindow.isShowing());
        assertEquals(1f, root.getWindow().getAttributes().alpha, 0f);
    }

    // ---------------------------------------------------------------- G16 account settings, G21 about

    /** The account settings screen (no caller in the app) with this row tapped; the screen it opens. */
    private Activity fromSettings(int row) {
        // A fresh settings screen is launched on each call; launchNext then creates the activity
        // that the tapped row started.
        click(launch(AccountSettingActivity.class), row);
        return launchNext();
    }

    @Test
    public void g16_accountSettingsRowsOpenTheirScreens() {
        login("13800000016");
        Activity s = launch(AccountSettingActivity.class); // no caller in the app
        assertEquals(s.getString(R.string.account_setting_title), text(s, R.id.tv_base_title));
        int[] rows = {R.id.rl_plate_number, R.id.rl_change_password, R.id.rl_feedback, R.id.rl_about};
        Class<?>[] screens = {ChangePlateNumberActivity.class, ChangePasswordActivity.class,
                FeedbackActivity.class, AboutActivity.class};
        // rows[i] pairs with screens[i], so both arrays must keep the same length and order; each
        // row tap must start exactly its own screen.
        for (int i = 0; i < rows.length; i++) {
            click(s, rows[i]);
            assertEquals(screens[i].getName(), nextStartedClass());
        }
        // The user-head row opens UpdateUserHeadDialog instead of a new screen, so the latest
        // dialog is checked rather than a started intent.
        click(s, R.id.rl_user_head);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateUserHeadDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void g21_aboutShowsTheVersion() throws Exception {
        login("13800000021");
        Activity about = fromSettings(R.id.rl_about);
        // The expected text is built from the string resource and the installed versionName, so
        // the test follows whatever version the build carries.
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertEquals(about.getString(R.string.account_about_version_number, version), text(about, R.id.tv_version_name));
    }

    // ---------------------------------------------------------------- G18 plate, G19 password, G20 feedback

    @Test
    public void g18_changePlateStoresTheNewPlateAndCloses() {
        String mobile = "13800000018";
        login(mobile);
        Activity a = fromSettings(R.id.rl_plate_number);
        assertEquals(a.getString(R.string.account_setting_plate_number), text(a, R.id.tv_base_title));
        // The delete icon empties the plate field before a new plate is typed.
        click(a, R.id.iv_delete);
        assertEquals("", text(a, R.id.et_plate_number));
        // "B12" is refused with a toast, while "京A12345" is accepted, stored by the backend and
        // the screen finishes.
        type(a, R.id.et_plate_number, "B12");
        click(a, R.id.btn_ok);
        assertEquals("请输入正确的车牌号", toast());
        type(a, R.id.et_plate_number, "京A12345");
        click(a, R.id.btn_ok);
        waitToast("车牌号修改成功");
        assertTrue(a.isFinishing());
        assertEquals("京A12345", StandIn.backend().user(mobile).plate);
    }

    @Test
    public void g19_changePasswordSendsItEncryptedAndChecksTheOldOne() {
        String mobile = "13800000019";
        login(mobile);
        Activity a = fromSettings(R.id.rl_change_password);
        // The OK button stays disabled until both the old and the new password fields have text;
        // even "abc" is enough to enable it.
        assertFalse(view(a, R.id.btn_ok).isEnabled());
        type(a, R.id.cet_old_password, "old123");
        assertFalse(view(a, R.id.btn_ok).isEnabled());
        type(a, R.id.cet_new_password, "abc");
        assertTrue(view(a, R.id.btn_ok).isEnabled());
        // "abc" is refused on the screen with the wrong-password toast, before any request;
        // "abc12345" is accepted, and the backend then holds exactly the typed new password.
        click(a, R.id.btn_ok);
        assertEquals(a.getString(R.string.foundation_toast_wrong_pwd), toast());
        type(a, R.id.cet_new_password, "abc12345");
        click(a, R.id.btn_ok);
        waitToast("密码修改成功");
        assertTrue(a.isFinishing());
        assertEquals("abc12345", StandIn.backend().user(mobile).password);

        // A second change with a wrong old password gets the server's error toast, keeps the
        // screen open and leaves the stored password unchanged.
        Activity again = launch(ChangePasswordActivity.class);
        type(again, R.id.cet_old_password, "wrong123");
        type(again, R.id.cet_new_password, "new12345");
        click(again, R.id.btn_ok);
        waitToast("原密码错误");
        assertFalse(again.isFinishing());
        assertEquals("abc12345", StandIn.backend().user(mobile).password);
    }

    @Test
    public void g20_feedbackIsSentAndEmptyTextIsRefused() {
        String mobile = "13800000020";
        login(mobile);
        Activity a = fromSettings(R.id.rl_feedback);
        assertEquals(a.getString(R.string.account_feedback_title), text(a, R.id.tv_base_title));
        assertFalse(view(a, R.id.btn_feedback).isEnabled());
        // Text made only of spaces is refused with the wrong-feedback toast, and the screen stays
        // open.
        type(a, R.id.et_feedback, "   ");
        click(a, R.id.btn_feedback);
        assertEquals(a.getString(R.string.foundation_toast_wrong_feedback), toast());
        type(a, R.id.et_feedback, "连接很稳定");
        click(a, R.id.btn_feedback);
        waitToast("提交成功，感谢您的反馈");
        assertTrue(a.isFinishing());
        // The newest entry is the last one in the backend's feedback list; it carries the user's
        // mobile and the typed text under ideaDetails.
        Map<String, Object> last = StandIn.backend().feedback().get(StandIn.backend().feedback().size() - 1);
        assertEquals(mobile, last.get("mobile"));
        assertEquals("连接很稳定", last.get("ideaDetails"));
    }

    // ---------------------------------------------------------------- G22 logout

    @Test
    public void g22_logoutClosesTheScreensAndTheNextLaunchShowsTheGuide() {
        login("13800000022");
        Activity s = launch(AccountSettingActivity.class);
        // The plate screen is opened from settings so the test can check that logging out closes
        // it along with the settings screen.
        click(s, R.id.rl_plate_number);
        Activity plate = launchNext();
        click(s, R.id.rl_logout);
        assertEquals(s.getString(R.string.account_setting_logout_toast), toast());
        assertTrue(s.isFinishing());
        assertTrue(plate.isFinishing());
        assertFalse(AppStore.getInstance().isLogin());
        // After logout the stored token is an empty string, not a missing value.
        assertEquals("", PreferencesUtils.getString(app(), "fastUserInfoToken"));
        // Old starts are dropped, and a new splash with nobody logged in goes to GuideActivity
        // after four seconds.
        clearStarted();
        launch(SplashActivity.class);
        advance(Duration.ofSeconds(4));
        assertEquals(GuideActivity.class.getName(), nextStartedClass());
    }

    // ---------------------------------------------------------------- G23 WeChat share result

    @Test
    public void g23_shareResultToastsByErrCode() {
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_COMM};
        int[] texts = {R.string.wx_share_notice_success, R.string.wx_share_notice_cancel, R.string.wx_share_notice_deny,
                R.string.wx_share_notice_unkown};
        // codes[i] pairs with texts[i]; each error code launches a fresh WXEntryActivity, which
        // shows its matching toast and finishes.
        for (int i = 0; i < codes.length; i++) {
            Activity a = launch(WXEntryActivity.class, weChatAnswer(WXEntryActivity.class, WXAppStandIn.TYPE_SEND_MESSAGE, codes[i]));
            assertEquals(a.getString(texts[i]), toast());
            assertTrue(a.isFinishing());
        }
    }

    /**
     * Builds the explicit intent that delivers WeChat's answer to an entry activity, with the
     * answer type and error code in the extras defined by WXAppStandIn.
     */
    private static Intent weChatAnswer(Class<?> entry, int type, int errCode) {
        return new Intent(app(), entry).putExtra(WXAppStandIn.EXTRA_TYPE, type).putExtra(WXAppStandIn.EXTRA_ERR_CODE, errCode);
    }

    // ---------------------------------------------------------------- G24 WeChat pay result

    /** Creates a 1 GB flow order through the app and starts paying it with WeChat; returns its number. */
    private String payWithWeChat(String mobile) {
        login(mobile);
        // The product fields set here reappear on the paid screen: flow "1" with suffix "GB" shows
        // as "1GB", totalFee "15.00" as "15.00元", and productName as the name.
        FlowCreateOrderBean bean = new FlowCreateOrderBean();
        bean.productName = "1GB 当月包";
        bean.productType = "D";
        bean.flow = "1";
        bean.suffix = "GB";
        bean.totalFee = "15.00";
        bean.flowCode = "D100";
        bean.validPeriod = "1";
        bean.effectiveType = "2";
        bean.appMac = "d4:ee:07:5a:00:01";
        // createOrder needs a MyBaseActivity, and the settings screen serves as any one.
        MyBaseActivity any = launch(AccountSettingActivity.class);
        com.pingan.mifi.mifi.actions.ActionsCreator.getInstance().createOrder(any, bean);
        // The order is created by the backend asynchronously; with a fresh mobile number, the
        // first order listed for it is the one just created.
        waitUntil("the order", () -> !StandIn.backend().orders(mobile).isEmpty());
        String orderNum = (String) StandIn.backend().orders(mobile).get(0).get("orderNum");
        FlowPackage fp = new FlowPackage();
        fp.orderNum = orderNum;
        fp.total_fee = "15.00";
        // The payment screen gets the order number and fee through the FlowPackage extra, with
        // isFlow set to true.
        Activity pay = launch(PayPlatformActivity.class,
                new Intent(app(), PayPlatformActivity.class).putExtra("isFlow", true).putExtra("FlowPackage", fp));
        // Earlier starts are dropped so that the next start seen is the answer to the WeChat
        // payment.
        clearStarted();
        click(pay, R.id.rl_wei_xin_pay);
        // peekNextStartedActivity looks without removing, so the caller's launchNext or
        // clearStarted still finds that start.
        waitUntil("WeChat's answer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return orderNum;
    }

    @Test
    public void g24_unpaidAnswerShowsTheCancelPanel() {
        payWithWeChat("13800000024");
        // With the payment unpaid, the failure panel is shown, the success panel is gone and the
        // title and reason texts show the failed payment.
        Activity a = launchNext(); // the WeChat stand-in answers every payment unpaid
        assertEquals(WXPayEntryActivity.class, a.getClass());
        assertEquals(View.VISIBLE, view(a, R.id.rl_mifi_pay_failure).getVisibility());
        assertEquals(View.GONE, view(a, R.id.rl_mifi_pay_success).getVisibility());
        assertEquals("支付失败", text(a, R.id.tv_title_root));
        assertEquals("用户取消支付", text(a, R.id.tv_value_failure1));
        // The go-home button leads back to RootActivity.
        click(a, R.id.btn_go_home);
        assertEquals(RootActivity.class.getName(), nextStartedClass());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void g24_paidAnswerShowsTheQueriedOrder() throws Exception {
        String mobile = "13800000025";
        String orderNum = payWithWeChat(mobile);
        clearStarted();
        // test-only: the server books the payment and WeChat answers paid
        Field f = StandIn.backend().getClass().getDeclaredField("orders");
        f.setAccessible(true);
        ((Map<String, Map<String, Object>>) f.get(StandIn.backend())).get(orderNum).put("payStatus", "1");
        // The success title is shown at once, while the order details are filled in only after an
        // order query, so the test waits for the detail button to become visible.
        Activity a = launch(WXPayEntryActivity.class, weChatAnswer(WXPayEntryActivity.class, WXAppStandIn.TYPE_PAY, BaseResp.ErrCode.ERR_OK));
        assertEquals("支付成功", text(a, R.id.tv_title_root));
        waitUntil("the order query", () -> view(a, R.id.btn_show_order_detail).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(a, R.id.rl_mifi_pay_success).getVisibility());
        assertEquals("1GB", text(a, R.id.tv_flow_value));
        assertEquals("15.00元", text(a, R.id.tv_money_value));
        assertEquals("1GB 当月包", text(a, R.id.tv_name_value));
        // The detail button starts OrderDetailActivity with the order number in the orderId extra.
        click(a, R.id.btn_show_order_detail);
        Intent detail = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderNum, detail.getStringExtra("orderId"));
    }
}
