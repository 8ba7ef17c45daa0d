/*
 * Robolectric tests that drive the app's start-up and base screens end to end, from launching an
 * activity to checking what it started, showed or stored. Each test launches a screen through
 * AppTestCase helpers, lets time and the main looper run, then asserts on started intents,
 * dialogs, toasts, shared preferences, static settings and what StandIn.backend() recorded. The
 * private helpers at the top find the next started screen, the shown upgrade dialog and stored
 * preferences, and press keys. Some tests change static fields on Constants or StandIn.backend();
 * those that change backend switches put them back in finally blocks, so later tests see the
 * default answers.
 */
package com.pingan.mifi.base;

import static org.junit.Assert.assertArrayEquals;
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
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pingan.mifi.AppTestCase;
import com.pingan.mifi.R;
import com.pingan.mifi.account.AccountSettingActivity;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.flux.actions.AppUpgradeAction;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.base.model.H5HelpCommonBean;
import com.pingan.mifi.base.plugin.heart.HeartService;
import com.pingan.mifi.guide.ConfigActivity;
import com.pingan.mifi.guide.GuideActivity;
import com.pingan.mifi.guide.SplashActivity;
import com.pingan.mifi.guide.utils.MobileTextWatcher;
import com.pingan.mifi.home.RootActivity;
import com.pingan.mifi.mine.AboutActivity;
import com.pingan.mifi.mine.AdjustVolumeActivity;
import com.pingan.mifi.mine.BlueToothModifyFrequencyActivity;
import com.pingan.mifi.redpacket.CFBActivity;
import com.pingan.mifi.redpacket.NewFourLeafInsuredActivity;
import com.pingan.mifi.redpacket.ProductDetailActivity;
import com.pingan.mifi.redpacket.model.ExternalProduct;
import com.pingan.mifi.widget.AppUpgradeDialog;
import com.pingan.mifi.wxapi.WXEntryActivity;
import com.pingan.relax.logic.manager.ConfigManager;
import com.pingan.relax.logic.utils.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;

import fm.qingting.sdk.QTPlayerAgent;

import standin.StandIn;

/** The start and foundation jobs (B1-B9 of JOBS.md), each from its start against the stand-ins. */
public class FoundationJobsTest extends AppTestCase {

    /**
     * AppStore cache key under which the version check's AppUpgradeEvent is kept, so a non-null
     * entry means the upgrade answer has arrived.
     */
    private static final String UPGRADE = AppUpgradeAction.class.getName();

    // ---------------------------------------------------------------- helpers

    private static void click(View v) {
        // performClick returns true only when a click listener is attached, so a view without a
        // handler fails here instead of silently doing nothing.
        assertTrue(v.performClick());
        settle();
    }

    private static String pref(String key) {
        // Reads one string from the app's preferences; tests poll keys such as phoneInfo and
        // recommendInfo that the splash's requests fill.
        return PreferencesUtils.getString(app(), key);
    }

    /** The next started screen of that class, skipping others the screens under test start on their own. */
    private static Intent nextStarted(Class<?> cls) {
        // Each nextStarted() call consumes one queued intent, so intents for other classes ahead
        // of the match are dropped and unseen by later calls; with queue [Root, WX] and cls WX,
        // Root is discarded and WX returned.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        // Running out of intents fails with the class name rather than returning null, so callers
        // can read getComponent() directly.
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    private static void key(Activity a, int code) {
        // Both the down and up events are sent because Activity's default back handling only calls
        // onBackPressed on the up event that follows a tracked down event.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        settle();
    }

    private static AppUpgradeDialog shownUpgradeDialog() {
        // Looks through every dialog ever shown, not just the latest, since other dialogs may
        // appear after it; isShowing makes a dismissed upgrade dialog count as absent, and null is
        // returned when none shows.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AppUpgradeDialog && d.isShowing()) {
                return (AppUpgradeDialog) d;
            }
        }
        return null;
    }

    /** Starts the splash (the app's version check) and waits for the server's upgrade flag. */
    private void checkAtSplash(String flag) {
        // The cache is checked for null before the cast, so polling before the answer arrives
        // cannot throw; the tests pass "02" for the forced case and "03" for the optional one.
        launch(SplashActivity.class);
        waitUntil("upgrade flag " + flag, () -> AppStore.getInstance().getCache(UPGRADE) != null
                && flag.equals(((AppStore.AppUpgradeEvent) AppStore.getInstance().getCache(UPGRADE)).getUpgradeFlag()));
    }

    /**
     * Returns the same activity so a launch can be configured inline; the index picks an
     * environment, and b9 passes 3 and then expects DEV.
     */
    private static ConfigActivity setUpConfig(ConfigActivity c, int env) {
        ((Spinner) view(c, R.id.sp_env)).setSelection(env);
        settle();
        return c;
    }

    // ---------------------------------------------------------------- B1 start

    @Test
    public void b1_splashSendsBackgroundRequestsThenGuideAfter3sWithoutLogin() {
        // Emptied first so the wait below can only succeed once the splash's request refills it,
        // not from a value left by an earlier test.
        Constants.QINGTING_PATH = "";
        SplashActivity splash = launch(SplashActivity.class);
        // Waits for every background result together: the upgrade answer, the service phone, a
        // non-empty recommendation and the audio path.
        waitUntil("the splash's background requests", () -> AppStore.getInstance().getCache(UPGRADE) != null
                && "400-820-8888".equals(pref("phoneInfo")) && pref("recommendInfo") != null
                && !pref("recommendInfo").isEmpty() && !Constants.QINGTING_PATH.isEmpty());
        assertTrue(Constants.QINGTING_PATH, Constants.QINGTING_PATH.startsWith("http://"));
        // At 2800 ms nothing has started, and after 300 ms more the guide has, which pins the
        // splash delay between 2.8 and 3.1 seconds.
        advance(Duration.ofMillis(2800));
        // peekNextStartedActivity does not consume, so the guide intent is still queued for the
        // check below.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        advance(Duration.ofMillis(300));
        // With no stored login the timer leads to GuideActivity, and the splash finishes itself.
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void b1_splashOpensRootAfter3sWithAStoredLogin() {
        // With a login stored through AppTestCase's helper, the same timer leads to RootActivity
        // instead of the guide.
        login("13800001001");
        SplashActivity splash = launch(SplashActivity.class);
        advance(Duration.ofMillis(3100));
        assertEquals(RootActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // ---------------------------------------------------------------- B2 upgrade check

    @Test
    public void b2_forcedUpgradeOffersNoLaterAndUpdateDownloadsThenInstalls() throws Exception {
        Context app = app();
        // The installed versionName is set to 2.9.0 so the server's 3.5.0 counts as newer before
        // the splash asks.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.9.0";
        checkAtSplash("02");
        // The upgrade dialog appears on RootActivity, so root is launched only after the answer is
        // cached.
        launch(RootActivity.class);
        AppUpgradeDialog d = shownUpgradeDialog();
        assertNotNull("upgrade dialog", d);
        assertEquals("发现新版本 3.5.0", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.tv_content)).getText().toString().contains("修复已知问题"));
        assertEquals(View.GONE, d.findViewById(R.id.btn_later).getVisibility());
        // With a forced upgrade the later button is gone and back leaves the dialog showing.
        d.onBackPressed();
        assertTrue("forced: back does not close it", d.isShowing());

        click(d.findViewById(R.id.btn_update));
        // The forced dialog stays up after update; the tap only queues the download.
        assertTrue(d.isShowing());
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request req = null;
        long id = 0;
        // Download ids start at 1; the loop tries ids 1 to count+1 and stops at the first request
        // for the APK URL, so requests made by other code are skipped.
        for (long i = 1; i <= shadowOf(dm).getRequestCount() + 1 && req == null; i++) {
            DownloadManager.Request r = shadowOf(dm).getRequest(i);
            if (r != null && "http://download.mifi.example/app/MIFI-3.5.0.apk".equals(shadowOf(r).getUri().toString())) {
                req = r;
                id = i;
            }
        }
        assertNotNull("APK download", req);
        File apk = new File(shadowOf(req).getDestination().getPath());
        assertEquals("MIFI.apk", apk.getName());
        // the download manager writes the file and announces it
        apk.getParentFile().mkdirs();
        // The shadow DownloadManager only records requests, so the test writes a few bytes to the
        // destination itself before announcing completion.
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K', 5, 6});
        }
        // Earlier started intents are cleared so the next one read is the installer's.
        clearStarted();
        // The completion broadcast carries the id found above and is aimed at the app's package,
        // as the system's is; the receiver then starts the installer for that file.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        settle();
        Intent install = nextStarted();
        assertNotNull("install intent", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must point at the very file written above, with the APK MIME type.
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void b2_optionalUpgradePostponedWithLaterIsNotShownAgain() {
        // Flag "03" is the optional upgrade, whose dialog shows the later button.
        checkAtSplash("03");
        RootActivity root = launch(RootActivity.class);
        AppUpgradeDialog d = shownUpgradeDialog();
        assertNotNull("upgrade dialog", d);
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_later).getVisibility());
        click(d.findViewById(R.id.btn_later));
        assertFalse(d.isShowing());
        // Finishing the first root and opening a second checks that later is remembered across
        // screens, not only hidden once.
        root.finish();
        launch(RootActivity.class);
        assertNull("shown again after later", shownUpgradeDialog());
    }

    @Test
    public void b2_aCheckAnsweredWithAnErrorCodeDoesNotHoldBackTheNext() {
        // versionErrors is how many coming version answers carry an error code; it drops from 2 to
        // 1 after the first check and to 0 after the second, so a check left stuck by the error
        // would make the second wait time out.
        StandIn.backend().versionErrors = 2;
        try {
            launch(SplashActivity.class);
            waitUntil("the first check's error answer", () -> StandIn.backend().versionErrors == 1);
            // Lets the first error answer be fully handled before the second splash starts its
            // check.
            settle();
            launch(SplashActivity.class);
            waitUntil("a second check", () -> StandIn.backend().versionErrors == 0);
        } finally {
            // Reset in finally so a failed wait cannot leave error answers for later tests.
            StandIn.backend().versionErrors = 0;
        }
    }

    // ---------------------------------------------------------------- B3 service phone

    @Test
    public void b3_servicePhoneFromSplashShownOnAboutAndDialled_fallbackWhenServerHasNone() {
        launch(SplashActivity.class);
        waitUntil("the service phone", () -> "400-820-8888".equals(pref("phoneInfo")));
        AboutActivity about = launch(AboutActivity.class);
        // The label is the prefix plus the stored phone; the dial intent drops the dashes, so
        // 400-820-8888 becomes tel:4008208888.
        assertEquals("客服热线:400-820-8888", text(about, R.id.tv_callphone));
        clearStarted();
        click(view(about, R.id.tv_callphone));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008208888", dial.getData().toString());

        // Without a phone in the answer the splash stores an empty string, and About falls back to
        // its built-in number; the switch is restored in finally.
        StandIn.backend().hasServicePhone = false;
        try {
            launch(SplashActivity.class);
            waitUntil("no service phone", () -> "".equals(pref("phoneInfo")));
        } finally {
            StandIn.backend().hasServicePhone = true;
        }
        assertEquals("客服热线:400-000-0000", text(launch(AboutActivity.class), R.id.tv_callphone));
    }

    // ---------------------------------------------------------------- B4 exit

    @Test
    public void b4_firstBackToastsSecondWithin2sExitsAndReleasesThePlayer() {
        // The player binder is bound before launch so that tapping the music tab can make
        // QTPlayerAgent ready, which the exit later undoes.
        bindPlayerService(playerBinder());
        RootActivity root = launch(RootActivity.class);
        click(view(root, R.id.tv_music));
        waitUntil("the player", () -> QTPlayerAgent.getInstance().isReady());
        // The two back presses come with no time advanced between them, so the second falls inside
        // the 2-second window and finishes the root.
        key(root, KeyEvent.KEYCODE_BACK);
        assertEquals("再按一次退出程序", toast());
        assertFalse(root.isFinishing());
        key(root, KeyEvent.KEYCODE_BACK);
        assertTrue(root.isFinishing());
        assertFalse(QTPlayerAgent.getInstance().isReady());
    }

    // ---------------------------------------------------------------- B5 heart-beat

    @Test
    public void b5_heartBeatFromConfigPageWithTheLoginsToken_refusedLogsOut() throws Exception {
        login("13800001005");
        // The fast token is the session that the heart beat must carry and that the server is
        // about to end.
        String session = AppStore.getInstance().getFastToken();
        // Environment index 1, heart switch on with an interval of 600; saving through the right
        // icon starts HeartService, whose intent is kept to build the service below.
        ConfigActivity c = setUpConfig(launch(ConfigActivity.class), 1);
        ((CheckBox) view(c, R.id.cb_heart_switch)).setChecked(true);
        ((EditText) view(c, R.id.et_heart)).setText("600");
        click(view(c, R.id.tv_base_right_icon));
        Intent heart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HeartService.class.getName(), heart.getComponent().getClassName());

        // the server ends the session: the beat with the login's token is refused, and so is its renewal
        HttpURLConnection end = (HttpURLConnection) new URL("http://127.0.0.1:" + StandIn.start().port
                + "/mifi-uc/rest/uc/loginout").openConnection();
        // The request is sent by getResponseCode; the token header names the session that loginout
        // ends.
        end.setRequestProperty("token", session);
        assertEquals(200, end.getResponseCode());
        // The account screen is opened first so the logout's closing of open screens can be
        // checked on it.
        AccountSettingActivity account = launch(AccountSettingActivity.class);
        // The service is built from the captured intent and given one start command, which sends a
        // beat with the ended token; the refused beat and refused renewal lead to the logout.
        ServiceController<HeartService> s = Robolectric.buildService(HeartService.class, heart).create().startCommand(0, 1);
        waitUntil("the logout", () -> !AppStore.getInstance().isLogin());
        settle();
        // Both the store's token and the one HeartService keeps are cleared to an empty string.
        assertEquals("", AppStore.getInstance().getFastToken());
        assertEquals("", HeartService.getLoginToken(app()));
        assertTrue(account.isFinishing());
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Ends the service lifecycle that create() began.
        s.destroy();
    }

    // ---------------------------------------------------------------- B6 avatar upload

    @Test
    public void b6_avatarFromAlbumShowsUploadsToQiniuAndIsRecorded() throws Exception {
        // The same number is used for the login and to look the user up on the backend.
        String mobile = "13800001006";
        login(mobile);
        AccountSettingActivity a = launch(AccountSettingActivity.class);
        // The head row opens a choice dialog whose album button starts an ACTION_PICK request for
        // a result.
        click(view(a, R.id.rl_user_head));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        click(d.findViewById(R.id.btn_album));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // the gallery writes the chosen picture where it was asked to
        Uri out = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test acts as the gallery: a 64 by 64 red PNG is written to the EXTRA_OUTPUT path,
        // and the result carries no data, so the screen must read the picture from that path.
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream os = new FileOutputStream(out.getPath())) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, null);
        waitUntil("the new head on the server", () -> StandIn.backend().user(mobile).head() != null);
        String head = StandIn.backend().user(mobile).head();
        // The head URL is the upload host, the mobile, an underscore part and _head.png.
        assertTrue(head, head.startsWith("http://upload-cdn.example/" + mobile + "_") && head.endsWith("_head.png"));
        // The key, the URL less its host prefix, must be among those the upload store
        // StandIn.qiniu() received, tying the recorded head to a real upload.
        assertTrue(StandIn.qiniu().keys().contains(head.substring("http://upload-cdn.example/".length())));
        assertNotNull(((ImageView) view(a, R.id.iv_head)).getDrawable());
        assertFalse(d.isShowing());
        assertEquals(a.getString(R.string.app_toast_upload), toast());
    }

    // ---------------------------------------------------------------- B7 web pages

    @Test
    public void b7_commonWebViewShowsTitleAndLoadsTheUrl() {
        CommonWebViewActivity a = launch(CommonWebViewActivity.class, new Intent(app(), CommonWebViewActivity.class)
                .putExtra("openUrl", Constants.H5_RULE).putExtra("title", "规则说明"));
        assertEquals("规则说明", text(a, R.id.tv_base_title));
        // The WebView shadow records the last URL loaded, which must be the rule page behind
        // Constants.H5_RULE.
        assertEquals("http://mifi-h5.example/h5/rule.html", shadowOf((WebView) view(a, R.id.wv_webview)).getLastLoadedUrl());
    }

    @Test
    public void b7_helpPageBridgeOpensFmVolumeWifiSettingsAndSharesToWeChat() {
        H5HelpCommonBean bean = new H5HelpCommonBean("WiFi连接帮助", Constants.H5_WIFI_CONN_HELP);
        // from is set to 1 here, and the go button shows; the share page below is built without it
        // and the button is GONE.
        bean.from = 1;
        H5HelpCommonActivity a = launch(H5HelpCommonActivity.class,
                new Intent(app(), H5HelpCommonActivity.class).putExtra("keycommonh5", bean));
        WebView web = (WebView) view(a, R.id.wv_webview);
        assertEquals("WiFi连接帮助", text(a, R.id.tv_base_title));
        assertEquals("http://mifi-h5.example/h5/wifiConnHelp.html", shadowOf(web).getLastLoadedUrl());
        // The bridge is registered under the name Android and is called directly, as the page's
        // script would call it.
        H5HelpCommonActivity.JSInterface js = (H5HelpCommonActivity.JSInterface) shadowOf(web).getJavascriptInterface("Android");
        BluetoothAdapter bt = ((BluetoothManager) app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

        // With Bluetooth off, reSetFM asks to enable it with request code 3001; once on, the same
        // call opens the frequency screen.
        shadowOf(bt).setEnabled(false);
        js.reSetFM();
        ShadowActivity.IntentForResult enable = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        assertEquals(3001, enable.requestCode);
        shadowOf(bt).setEnabled(true);
        clearStarted();
        js.reSetFM();
        assertEquals(BlueToothModifyFrequencyActivity.class.getName(), nextStarted().getComponent().getClassName());
        js.reSetVolume();
        assertEquals(AdjustVolumeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, view(a, R.id.btn_go).getVisibility());
        // The go button opens the system Wi-Fi settings and finishes the help page.
        click(view(a, R.id.btn_go));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        assertTrue(a.isFinishing());

        H5HelpCommonActivity share = launch(H5HelpCommonActivity.class, new Intent(app(), H5HelpCommonActivity.class)
                .putExtra("keycommonh5", new H5HelpCommonBean("分享WiFi", Constants.H5_SHARE_WIFI)));
        assertEquals(View.GONE, view(share, R.id.btn_go).getVisibility());
        ((H5HelpCommonActivity.JSInterface) shadowOf((WebView) view(share, R.id.wv_webview)).getJavascriptInterface("Android"))
                .shareToWX("车载WiFi", "一起上网", "http://h5.mifi.example/share.html", "1", "http://img.mifi.example/poster/1.png");
        // nextStarted(WXEntryActivity.class) skips other screens started on the way; the share
        // page finishes after sharing.
        assertEquals(WXEntryActivity.class.getName(), nextStarted(WXEntryActivity.class).getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void b7_h5SelectorRoutesEachProductToItsScreen() {
        // GuideActivity serves only as the host the selector starts screens from.
        Activity host = launch(GuideActivity.class);
        clearStarted();
        // Each product leads to a different screen: the first to NewFourLeafInsuredActivity,
        // CFB0001 to CFBActivity with a bean built from its name and introduction URL, KTXC0001 to
        // ProductDetailActivity with the product itself.
        H5Selector.getInstance().onSelect(host, product("SYCFX0001", "四叶草车险", "四叶草"));
        assertEquals(NewFourLeafInsuredActivity.class.getName(), nextStarted().getComponent().getClassName());
        H5Selector.getInstance().onSelect(host, product("CFB0001", "车险分期", ""));
        Intent cfb = nextStarted();
        assertEquals(CFBActivity.class.getName(), cfb.getComponent().getClassName());
        H5HelpCommonBean bean = (H5HelpCommonBean) cfb.getSerializableExtra("keycommonh5");
        assertEquals("车险分期", bean.title);
        assertEquals("http://h5.mifi.example/product/CFB0001.html", bean.webUrl);
        H5Selector.getInstance().onSelect(host, product("KTXC0001", "代驾券 20元", "代驾券"));
        Intent detail = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("KTXC0001", ((ExternalProduct) detail.getSerializableExtra("3rdProduct")).productId);
    }

    private static ExternalProduct product(String productId, String name, String reName) {
        ExternalProduct p = new ExternalProduct();
        p.productId = productId;
        p.name = name;
        p.reName = reName;
        p.introductionUrl = "http://h5.mifi.example/product/" + productId + ".html";
        return p;
    }

    // ---------------------------------------------------------------- B8 runtime permissions

    @Test
    public void b8_locationPermissionRefusedToastsGrantedScans() {
        // Wi-Fi is on and one network is in range before launch, so a granted scan can report a
        // signal.
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("PinganMiFi-0001", "d4:ee:07:5a:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2412)));
        RootActivity root = launch(RootActivity.class);
        ShadowActivity.PermissionsRequest req = shadowOf(root).getLastRequestedPermission();
        assertNotNull("permission request", req);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, req.requestedPermissions);

        // The refusal is fed back with the request's own code and permissions, as the system
        // would, and yields the refusal toast.
        root.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("请允许WiFi权限请求", toast());

        // asked again from the connect button, and allowed this time
        click(view(root, R.id.btn_wifi_connect));
        // The shadow app grants the permission before the result is delivered, so later permission
        // checks agree with the GRANTED answer.
        req = shadowOf(root).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        root.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals("已识别到车载WiFi信号", text(root, R.id.tv_wifi_status));
    }

    // ---------------------------------------------------------------- B9 debug configuration page

    @Test
    public void b9_menuOnDebugSplashOpensConfigWhichAppliesThenGuide() {
        SplashActivity splash = launch(SplashActivity.class);
        // Without FLAG_DEBUGGABLE the menu key does nothing; once the flag is set on the app's
        // ApplicationInfo the same key finishes the splash and starts the config page.
        key(splash, KeyEvent.KEYCODE_MENU);
        assertFalse("a release build has no config page", splash.isFinishing());
        app().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        key(splash, KeyEvent.KEYCODE_MENU);
        assertTrue(splash.isFinishing());
        ConfigActivity c = (ConfigActivity) launchNext();
        // Four seconds is past the splash's 3-second timer, so no further screen means the timer
        // stopped with the splash.
        advance(Duration.ofSeconds(4));
        assertNull("the splash also went on", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Index 3 selects the DEV environment checked below.
        setUpConfig(c, 3);
        ((CheckBox) view(c, R.id.cb_debug)).setChecked(true);
        // The log box is enabled once debug is checked, so it can be ticked next.
        assertTrue(view(c, R.id.cb_log).isEnabled());
        ((CheckBox) view(c, R.id.cb_log)).setChecked(true);
        ((CheckBox) view(c, R.id.cb_permission)).setChecked(true);
        ((EditText) view(c, R.id.et_sms)).setText("30");
        // Saving applies everything: 30 entered for the SMS countdown becomes 31000 ms, the heart
        // switch left off starts no service, and the guide opens while the config page finishes.
        click(view(c, R.id.tv_base_right_icon));
        ConfigManager cm = ConfigManager.getInstance();
        assertEquals(Constants.ENVIRONMENT.DEV, Constants.ENV);
        assertEquals("http://mifi-dev.example", cm.mBaseUrl);
        assertTrue(cm.mDebugOn && cm.mNeedPermissionControl && CrashHandler.sWriteLog);
        assertEquals(31000L, MobileTextWatcher.TIME_COUNT);
        assertNull("heart-beat off", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(c.isFinishing());
    }
}
