package com.pingan.mifi.mifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pingan.mifi.AppTestCase;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.base.Dispatcher;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.home.RootActivity;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.actions.AppAuthResultAction;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.model.FlowPackage;
import com.pingan.mifi.redpacket.ProductDetailActivity;
import com.pingan.mifi.redpacket.model.ExternalProduct;
import com.pingan.mifi.widget.CleanEditText;
import com.pingan.mifi.widget.MiFiCommonTextDialog;
import com.pingan.mifi.widget.MifiHomeGuideDialog;
import com.pingan.mifi.wxapi.WXPayEntryActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.Subscribe;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * The jobs of the in-car Wi-Fi part (JOBS.md, section F), each from its start against the stand-ins. The class shares
 * one stand-in: F3 binds device 1 to OWNER1 through the home tab (later jobs reuse that owner), F14 binds device 2.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MifiJobsTest extends AppTestCase {
    private static final String D1 = "d4:ee:07:5a:00:01", D2 = "d4:ee:07:5a:00:02";
    private static final String OWNER1 = "13700000001", OWNER2 = "13700000002";

    // ---------------------------------------------------------------- helpers

    /** The phone's Wi-Fi is on, sees these devices, and is joined to gmac's Wi-Fi or a home one (see joinWifi). */
    private static void joinWifiAmong(String gmac, String... inRange) {
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        List<ScanResult> scan = new ArrayList<>();
        for (String d : inRange) scan.add(ShadowScanResult.newInstance(ssid(d), d, "[ESS]", -50, 2412));
        shadowOf(wm).setScanResults(scan);
        shadowOf(joinWifi(gmac)).setMacAddress("02:00:00:00:00:aa");
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static String ssid(String gmac) {
        return StandIn.backend().device(gmac).ssid;
    }

    private static String key(String gmac) {
        return StandIn.backend().device(gmac).wifikey();
    }

    /** Authenticates the phone on the joined device's portal with the key, as the connect screen does. */
    private static void auth(String key) {
        AuthWaiter waiter = new AuthWaiter();
        Dispatcher.getInstance().register(waiter);
        ActionsCreator.getInstance().appAuth(key);
        waitUntil("the portal authentication", () -> waiter.done);
        Dispatcher.getInstance().unregister(waiter);
    }

    public static class AuthWaiter {
        volatile boolean done;

        @Subscribe
        public void on(AppAuthResultAction a) {
            done = true;
        }
    }

    /** Logs the owner in on the device's Wi-Fi, binds the device first if needed, and loads the device list. */
    private String owner(String mobile, String gmac) {
        String uid = login(mobile);
        joinWifiAmong(gmac, gmac);
        MyBaseActivity a = launch(FlowExchangeInfoActivity.class);
        if (!uid.equals(StandIn.backend().device(gmac).owner())) {
            auth(key(gmac));
            ActionsCreator.getInstance().bind(a, key(gmac));
            waitUntil("the bind", () -> uid.equals(StandIn.backend().device(gmac).owner()));
        }
        ActionsCreator.getInstance().devicelt(a, 0);
        waitUntil("the device list", () -> AppStore.getInstance().getDevicesList() != null
                && !AppStore.getInstance().getDevicesList().isEmpty());
        return uid;
    }

    /** The owner of device 1 confirms a 1GB package (the red-packet entry) and lands on the payment centre. */
    private Activity payCentre() {
        owner(OWNER1, D1);
        Activity order = launch(CreateOrderActivity.class, new Intent(app(), CreateOrderActivity.class)
                .putExtra("flowCode", "D100").putExtra("productType", "D").putExtra("monthGap", 0));
        // 15.00 less the 7.50 of gold coins the package allows (the new user holds 12.50)
        until("the package and the gold deduction", () -> text(order, R.id.tv_real_money).equals("7.50"));
        click(order, R.id.btn_create_bill);
        until("the payment centre", () -> peekNext() != null);
        Activity pay = launchNext();
        assertTrue(pay instanceof PayPlatformActivity);
        return pay;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** The user taps the field and types. */
    private static void type(EditText e, String s) {
        e.requestFocus();
        shadowOf((Activity) e.getContext()).setCurrentFocus(e);
        e.setText(s);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent peekNext() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Like waitUntil, but lets app time run too (delays, animations, countdowns). */
    private static void until(String what, BooleanSupplier cond) {
        for (int i = 0; i < 60; i++) {
            if (cond.getAsBoolean()) return;
            advance(Duration.ofMillis(500));
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        for (Fragment f : ((MyBaseActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static Map<String, Object> lastOrder(String mobile) {
        List<Map<String, Object>> l = StandIn.backend().orders(mobile);
        return l.get(l.size() - 1);
    }

    // ---------------------------------------------------------------- F1 .. F14

    /** F1: on a home Wi-Fi the tab finds the MiFi in range; once joined it shows the device's state (key needed). */
    @Test
    public void f01_homeTabFindsTheMifiAndShowsItsState() {
        login("13700000101");
        joinWifiAmong(null, D2);
        RootActivity root = launch(RootActivity.class);
        assertEquals("已识别到车载WiFi信号", text(root, R.id.tv_wifi_status));
        click(root, R.id.btn_wifi_connect);
        assertEquals(NetConnAuthActivity.class.getName(), peekNext().getComponent().getClassName());

        joinWifiAmong(D2, D2);
        NetworkInfo ni = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        root.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, ni)
                .putExtra(WifiManager.EXTRA_BSSID, D2));
        until("the device state", () -> text(root, R.id.tv_wifi_status).equals("已连接 pinganmifi_5a0002"));
        assertEquals("此WiFi需认证", text(root, R.id.tv_wifi_tip));
        assertEquals("立即认证", text(root, R.id.btn_wifi_connect));
        assertTrue(!shown(root, R.id.rl_mifi_bd) && !shown(root, R.id.rl_mifi_flow));
    }

    /** F1: with the location permission refused, the tab still follows the network: joined to the MiFi, it shows its state. */
    @Test
    public void f01b_homeTabFollowsTheNetworkAfterThePermissionIsRefused() {
        login("13700000121");
        joinWifiAmong(null, D2);
        shadowOf((Application) app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RootActivity root = launch(RootActivity.class);
        ShadowActivity.PermissionsRequest req = shadowOf(root).getLastRequestedPermission();
        root.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("请允许WiFi权限请求", ShadowToast.getTextOfLatestToast());

        joinWifi(D2);
        NetworkInfo ni = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        root.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, ni)
                .putExtra(WifiManager.EXTRA_BSSID, D2));
        until("the device state", () -> text(root, R.id.tv_wifi_status).equals("已连接 pinganmifi_5a0002"));
    }

    /** F2: on the MiFi Wi-Fi the key screen opens; a wrong key is refused and cleared, the right one connects. */
    @Test
    public void f02_wifiKeyAuthenticatesOnThePortal() {
        login("13700000102");
        joinWifiAmong(D1, D1);
        NetConnAuthActivity a = launch(NetConnAuthActivity.class);
        EditText key = a.findViewById(R.id.et_key);
        type(key, "0000");
        until("the wrong-key toast", () -> "WiFi KEY错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", key.getText().toString());

        type(key, key(D1));
        until("the connected title", () -> text(a, R.id.tv_wifi_conn_title).equals("联网成功"));
        until("the screen to close after its countdown", a::isFinishing);
    }

    /** F2: a join whose gateway never answers ends in the failure dialog, and so does the next try from the settings. */
    @Test
    public void f02b_aSecondFailedJoinShowsTheFailureDialogAgain() {
        login("13700000122");
        joinWifiAmong(null, D1);
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        NetConnAuthActivity a = launch(NetConnAuthActivity.class);
        for (int attempt = 1; attempt <= 2; attempt++) {
            int joins = attempt;
            // the one MiFi found is joined at once; the phone gets on its Wi-Fi but not to its gateway
            until("join " + joins, () -> wm.getConfiguredNetworks().size() == joins);
            joinWifi(D1);
            pointGatewayAt(null);
            until("the failure dialog " + joins, () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog failed = ShadowDialog.getLatestDialog();
            assertEquals("WIFI连接失败", text(failed.findViewById(R.id.tv_title)));
            failed.findViewById(R.id.btn_ok).performClick();
            settle();
            assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
            // back from the settings, still on the home Wi-Fi
            joinWifi(null);
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        }
    }

    /** F3: an authenticated phone on an unbound device binds it from the home tab; the flow panel replaces the bind one. */
    @Test
    public void f03_bindTheDeviceFromTheHomeTab() {
        String uid = login(OWNER1);
        joinWifiAmong(D1, D1);
        assertNull(StandIn.backend().device(D1).owner());
        auth(key(D1));
        RootActivity root = launch(RootActivity.class);
        until("the bind panel", () -> shown(root, R.id.rl_mifi_bd));
        root.findViewById(R.id.btn_mifi_bind).performClick();
        // message by message: the bind reply shows the flow panel before the refreshed device list comes back, and a
        // tap on the panel then does nothing
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 10_000; !shown(root, R.id.rl_mifi_flow) && System.currentTimeMillis() < end; ) {
            if (!main.isIdle()) main.runOneTask();
        }
        root.findViewById(R.id.ll_mifi_surplus).performClick();
        until("the flow panel", () -> shown(root, R.id.rl_mifi_flow));
        assertEquals(uid, StandIn.backend().device(D1).owner());
        until("the refreshed device list", () -> AppStore.getInstance().getDevicesList() != null
                && !AppStore.getInstance().getDevicesList().isEmpty());
        assertEquals(D1, AppStore.getInstance().getDevicesList().get(0).gmac);
        assertTrue(!shown(root, R.id.rl_mifi_bd));
    }

    /** F4: the owner on the device's Wi-Fi sees its remaining and total data of the month. */
    @Test
    public void f04_remainingAndTotalData() {
        owner(OWNER1, D1);
        RootActivity root = launch(RootActivity.class);
        until("the figures", () -> text(root, R.id.tv_mifi_surplus).equals("7GB"));
        assertEquals("10GB", text(root, R.id.tv_mifi_all));
        assertEquals("安全防护中", text(root, R.id.tv_wifi_tip));
    }

    /** F5: the first home visit shows the guide dialog; its store button opens the store link. */
    @Test
    public void f05_firstLoginGuideDialog() {
        login("13700000105");
        joinWifiAmong(null);
        launch(RootActivity.class);
        until("the guide dialog", () -> ShadowDialog.getLatestDialog() instanceof MifiHomeGuideDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_taobao_shop).performClick();
        Intent i = nextStarted();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://h5.mifi.example/store.html", i.getDataString());
    }

    /** F6: the package tab may buy (200: order screen with the chosen package); the combo tab warns of the current combo (300). */
    @Test
    public void f06_buyPackageOrCombo() {
        owner(OWNER1, D1);
        Activity plus = launch(FlowPayPlusActivity.class, new Intent(app(), FlowPayPlusActivity.class).putExtra("flowPayPage", 0));
        View pkg = fragment(plus, FlowPayPackageFragment.class).getView();
        until("the package list", () -> text(pkg.findViewById(R.id.tv_bill)).equals("¥15.00"));
        pkg.findViewById(R.id.btn_create_bill).performClick();
        until("the order screen", () -> peekNext() != null);
        Intent next = nextStarted();
        assertEquals(CreateOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D100", ((FlowPackage) next.getSerializableExtra("FlowPackage")).id);

        View combo = fragment(plus, FlowPayComboFragment.class).getView();
        until("the combo list", () -> text(combo.findViewById(R.id.tv_bill)).equals("¥89.00"));
        combo.findViewById(R.id.btn_create_bill).performClick();
        until("the current-combo notice", () -> ShadowDialog.getLatestDialog() instanceof MiFiCommonTextDialog
                && text(ShadowDialog.getLatestDialog().findViewById(R.id.et_mifi_key)).startsWith("您已有一个套餐正在使用"));
        assertNull(peekNext());
    }

    /** F6: on the package screen a date option tapped before the packages arrive is taken quietly; the packages then load. */
    @Test
    public void f06b_dateTappedBeforeThePackagesLoad() {
        owner(OWNER1, D1);
        // the screen is up but the main looper has not run yet, so the package query has not answered
        ActivityController<FlowPayActivity> c = Robolectric.buildActivity(FlowPayActivity.class, new Intent(app(),
                FlowPayActivity.class).putExtra("ssid", ssid(D1)).putExtra("bssid", D1)).create().start().postCreate(null).resume();
        FlowPayActivity pay = c.get();
        pay.findViewById(R.id.rb_next).performClick();
        c.visible();
        until("the packages", () -> pay.findViewById(R.id.btn_create_pay).isEnabled());
        assertTrue(!text(pay, R.id.tv_date).isEmpty());
        c.pause().stop().destroy();
    }

    /** F7: the order screen takes the gold coins off the price and creates the order; the payment centre opens. */
    @Test
    public void f07_confirmOrderWithGoldDeduction() {
        Activity pay = payCentre();
        Map<String, Object> o = lastOrder(OWNER1);
        assertEquals("D100", o.get("flowCode"));
        assertEquals("7.50", o.get("realityMoney"));
        assertEquals("7.50", o.get("useRedPackageMoney"));
        assertEquals("0", o.get("payStatus"));
        assertEquals(StandIn.backend().device(D1).ssid, o.get("headlerName"));
        assertEquals(o.get("orderNum"), ((FlowPackage) pay.getIntent().getSerializableExtra("FlowPackage")).orderNum);
    }

    /** F7: when the gold coins cover the whole price the order is paid at once and the success page opens. */
    @Test
    public void f07b_orderPaidInFullByCoins() {
        owner(OWNER1, D1);
        Activity order = launch(CreateOrderActivity.class, new Intent(app(), CreateOrderActivity.class)
                .putExtra("flowCode", "D102").putExtra("productType", "D").putExtra("monthGap", 0));
        until("the price after coins", () -> text(order, R.id.tv_real_money).equals("0.00"));
        click(order, R.id.btn_create_bill);
        until("the result page", () -> peekNext() != null);
        Activity result = launchNext();
        assertTrue(result instanceof FlowPaySuccessActivity);
        assertEquals("交易成功", text(result, R.id.tv_flow_size));
        Map<String, Object> o = lastOrder(OWNER1);
        assertEquals("D102", o.get("flowCode"));
        assertEquals("1", o.get("payStatus"));
        assertEquals("5.00", o.get("useRedPackageMoney"));
    }

    /** F8: Alipay answers unpaid: "交易失败" and the failure page with its reason; the order stays unpaid. */
    @Test
    public void f08_payWithAlipayUnpaid() {
        Activity pay = payCentre();
        click(pay, R.id.rl_ali_pay);
        until("the result page", () -> peekNext() != null);
        assertEquals("交易失败", ShadowToast.getTextOfLatestToast());
        Activity result = launchNext();
        assertTrue(result instanceof FlowPayFailureActivity);
        assertEquals("用户取消支付", text(result, R.id.tv_value_failure1));
        assertEquals("0", lastOrder(OWNER1).get("payStatus"));
    }

    /** F9: WeChat answers unpaid: its answer opens WXPayEntryActivity with the failure. */
    @Test
    public void f09_payWithWeChatUnpaid() {
        Activity pay = payCentre();
        click(pay, R.id.rl_wei_xin_pay);
        until("WeChat's answer", () -> peekNext() != null);
        Activity result = launchNext();
        assertTrue(result instanceof WXPayEntryActivity);
        assertEquals("支付失败", text(result, R.id.tv_title_root));
        assertEquals("用户取消支付", text(result, R.id.tv_value_failure1));
    }

    /** F10: from the pay result the order detail shows the server's order (unpaid, money and coins). */
    @Test
    public void f10_payResultAndOrderDetail() {
        click(payCentre(), R.id.rl_ali_pay);
        until("the result page", () -> peekNext() != null);
        Activity result = launchNext();
        click(result, R.id.btn_show_order_detail);
        Activity detail = launchNext();
        assertTrue(detail instanceof OrderDetailActivity);
        Map<String, Object> o = lastOrder(OWNER1);
        until("the detail", () -> text(detail, R.id.tv_order_num).equals(o.get("orderNum")));
        assertEquals("未支付", text(detail, R.id.tv_state));
        assertEquals("1GB 当月包", text(detail, R.id.tv_pay_title));
        assertTrue(text(detail, R.id.tv_real_money).contains("7.50"));
        assertTrue(text(detail, R.id.tv_red_packet).contains("7.50"));
    }

    /** F10: an unpaid third-party order's detail shows no voucher codes, only the unpaid row; the phone row dials service. */
    @Test
    public void f10b_thirdPartyOrderDetailUnpaid() {
        login("13700000110");
        MyBaseActivity a = launch(FlowExchangeInfoActivity.class);
        ExternalProduct p = new ExternalProduct();
        p.productId = "KTXC0001";
        p.name = "代驾券 20元";
        p.realMoney = "15.00";
        p.realUseRedpacketMoney = "0";
        ActionsCreator.getInstance().createOrder(a, p);
        until("the order", () -> !StandIn.backend().orders("13700000110").isEmpty());
        String orderNum = (String) lastOrder("13700000110").get("orderNum");

        MiFiEntranceUtils.enterOrderDetailOtherActivity(a, orderNum);
        Activity detail = launchNext();
        until("the detail", () -> text(detail, R.id.tv_order_num).equals(orderNum));
        ListView tickets = detail.findViewById(R.id.nslv);
        assertEquals(1, tickets.getAdapter().getCount());
        assertEquals("订单未支付，暂无券码", text(((ViewGroup) tickets.getAdapter().getView(0, null, tickets)).getChildAt(0)));
        click(detail, R.id.rl_call_phone);
        Intent dial = peekNext();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + AppStore.getInstance().getServicePhone().replace("-", ""), dial.getDataString());
    }

    /** F11: an empty code is refused; a card code is exchanged and the result screen shows its flow. */
    @Test
    public void f11_exchangeFlowCard() {
        owner(OWNER1, D1);
        Activity ex = launch(NewFlowExchangeActivity.class);
        click(ex, R.id.btn_exchange);
        assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(peekNext());

        ((CleanEditText) ex.findViewById(R.id.cet_card)).getEditText().setText("8860000001");
        click(ex, R.id.btn_exchange);
        until("the result screen", () -> peekNext() != null);
        Activity res = launchNext();
        assertTrue(res instanceof FlowExchangeResultActivity);
        assertTrue(text(res, R.id.tv_flow_size).startsWith("成功兑换 "));
    }

    /** F12: the share screen shows the key; a key that is not 4 digits is refused, a new one is set on the device. */
    @Test
    public void f12_shareAndChangeWifiKey() {
        owner(OWNER1, D1);
        String old = key(D1);
        Activity share = launch(ShareWifiKeyActivity.class, new Intent(app(), ShareWifiKeyActivity.class)
                .putExtra("ssid", ssid(D1)).putExtra("bssid", D1));
        assertEquals("WiFi KEY : " + old, text(share, R.id.tv_wifikey));
        click(share, R.id.btn_change_mifi_key);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_mifi_key)).setText("12");
        d.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入四位有效数字", ShadowToast.getTextOfLatestToast());
        assertEquals(old, key(D1));

        String fresh = "1234".equals(old) ? "4321" : "1234";
        ((EditText) d.findViewById(R.id.et_mifi_key)).setText(fresh);
        d.findViewById(R.id.btn_ok).performClick();
        until("the new key on the device", () -> fresh.equals(key(D1)) && text(share, R.id.tv_wifikey).endsWith(fresh));
    }

    /** F13: the home tab shows the external product's banner; a tap opens that product. */
    @Test
    public void f13_homeBannerOpensTheProduct() {
        login("13700000113");
        joinWifiAmong(null);
        RootActivity root = launch(RootActivity.class);
        until("the banner", () -> shown(root, R.id.iv_wifi_banner));
        clearStarted();
        click(root, R.id.iv_wifi_banner);
        Intent i = peekNext();
        assertEquals(ProductDetailActivity.class.getName(), i.getComponent().getClassName());
    }

    /** F14: the legacy MiFi screen (added to RootActivity) connects, asks for the key (4 digits), and binds. */
    @Test
    public void f14_legacyMifiFragmentConnectsAndBinds() {
        String uid = login(OWNER2);
        joinWifiAmong(D2, D2);
        RootActivity root = launch(RootActivity.class);
        MifiFragment f = new MifiFragment();
        root.getSupportFragmentManager().beginTransaction().add(R.id.fl_root, f).commitNow();
        settle();
        View v = f.getView();
        v.findViewById(R.id.btn_connect).performClick();
        until("the key dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_mifi_key) instanceof EditText
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_mifi_key)).setText("12");
        d.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入四位有效数字", text(d.findViewById(R.id.tv_tip_bottom)));

        ((EditText) d.findViewById(R.id.et_mifi_key)).setText(key(D2));
        d.findViewById(R.id.btn_ok).performClick();
        until("the bind panel", () -> v.findViewById(R.id.rl_mifi_bind).getVisibility() == View.VISIBLE);
        v.findViewById(R.id.btn_bind).performClick();
        until("the bind", () -> uid.equals(StandIn.backend().device(D2).owner()));
        until("the device list", () -> AppStore.getInstance().getDevicesList() != null
                && !AppStore.getInstance().getDevicesList().isEmpty());
        DeviceltModel.Devicelt dev = AppStore.getInstance().getDevicesList().get(0);
        assertEquals(D2, dev.gmac);
    }
}
