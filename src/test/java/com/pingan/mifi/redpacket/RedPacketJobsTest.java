/*
 * Drives the red-packet features from the user's side under Robolectric. Each test logs in (or
 * stays logged out), opens the home screen's red-packet tab or a gold-coin screen, and acts
 * through taps on real views. It then asserts on view text, visibility, started intents and the
 * records returned by StandIn.backend(). Every helper follows a tap with settle() or a clock
 * advance, so work the tap posts has run before anything is read. Tests that need a bound device
 * go through openRedPacketTabAsOwnerOf, which waits for the binding and the device list before it
 * shows the tab.
 */
package com.pingan.mifi.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pingan.mifi.AppTestCase;
import com.pingan.mifi.R;
import com.pingan.mifi.account.AccountSettingActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.home.RootActivity;
import com.pingan.mifi.mifi.CreateOrderActivity;
import com.pingan.mifi.mifi.FlowPayPlusActivity;
import com.pingan.mifi.mifi.PayPlatformActivity;
import com.pingan.mifi.mine.MyGoldCoinAcitivity;
import com.pingan.mifi.redpacket.model.ExternalProduct;
import com.pingan.mifi.wxapi.WXEntryActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/** The red-packet jobs (JOBS.md R1-R14), each from where the user starts it, against the stand-ins. */
public class RedPacketJobsTest extends AppTestCase {
    /**
     * The two device ids used by the tests. openRedPacketTabAsOwnerOf derives each owner's login
     * from the id's last two characters, so each device gets its own owner. DEVICE_1's owner is
     * offered a packet and a combo (r4, r5), while DEVICE_2's owner meets the no-combo refusal
     * (r5).
     */
    private static final String DEVICE_1 = "d4:ee:07:5a:00:01";
    private static final String DEVICE_2 = "d4:ee:07:5a:00:02";

    // ------------------------------------------------------------------ helpers

    /** The home screen with its red-packet tab opened by a tap on the bottom bar. */
    private RootActivity openRedPacketTab() {
        return showRedPacketTab(launch(RootActivity.class));
    }

    /**
     * Taps the bottom-bar tab, then moves the clock 100 ms so the tab's loading lands before
     * assertions. It is reused on an already launched root after binding
     * (openRedPacketTabAsOwnerOf) and after a logout (r1).
     */
    private RootActivity showRedPacketTab(RootActivity root) {
        click(root.findViewById(R.id.tv_redPaper));
        advance(Duration.ofMillis(100));
        return root;
    }

    /** Logs in the owner of the device (binding it through the gateway once) and opens the red-packet tab. */
    private RootActivity openRedPacketTabAsOwnerOf(String gmac, String wifiKey) {
        // The mobile is a fixed prefix plus the gmac's last two characters. For DEVICE_1 this
        // gives the mobile whose orders r5 reads from the backend.
        final String userId = login("139000200" + gmac.substring(gmac.length() - 2));
        RootActivity root = launch(RootActivity.class);
        com.pingan.mifi.mifi.actions.ActionsCreator mifi = com.pingan.mifi.mifi.actions.ActionsCreator.getInstance();
        // Binding happens only when the backend does not already list this user as the device's
        // owner. The helper therefore works whether or not the device was bound earlier.
        if (!userId.equals(StandIn.backend().device(gmac).owner())) {
            // pointGatewayAt is called before bind with the same gmac. The wifiKey passed in (1234
            // or 5678 in the tests) goes to bind.
            pointGatewayAt(gmac);
            mifi.bind(root, wifiKey);
            // Polls the backend until the owner matches, because bind completes asynchronously.
            waitUntil("the binding", () -> userId.equals(StandIn.backend().device(gmac).owner()));
        }
        // The wait needs the list to be non-empty and its first entry to be this gmac. Only then
        // is the tab shown, so the recharge section is built with the bound device present.
        mifi.devicelt(root, 0);
        waitUntil("the device list", () -> AppStore.getInstance().getDevicesList() != null
                && !AppStore.getInstance().getDevicesList().isEmpty()
                && gmac.equals(AppStore.getInstance().getDevicesList().get(0).gmac));
        return showRedPacketTab(root);
    }

    /** A tap on a view; the looper runs after it (ButterKnife lets one click through per frame). */
    private static void click(View v) {
        // Tapping a hidden view fails the test instead of performing a click the user could not
        // make.
        assertTrue("the user sees what is tapped", v.isShown());
        v.performClick();
        settle();
    }

    /**
     * Reads only the attached children, so the list holds rows laid out on screen, not every
     * adapter item. Each row must contain a TextView with the given id.
     */
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            l.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return l;
    }

    /** A finger tap on a child view of one row, as BRVAH's child-click listeners see it. */
    private static void tap(RecyclerView rv, int position, int childId) {
        // findViewByPosition returns null for a row that is not laid out, so position must be on
        // screen.
        View child = rv.getLayoutManager().findViewByPosition(position).findViewById(childId);
        int[] at = new int[2];
        int[] origin = new int[2];
        child.getLocationInWindow(at);
        rv.getLocationInWindow(origin);
        // Coordinates are relative to the RecyclerView: the child's window position minus the
        // list's, plus half the child's size. For example, a child at window x=300 with width 100
        // inside a list at x=20 gives x=330.
        float x = at[0] - origin[0] + child.getWidth() / 2f;
        float y = at[1] - origin[1] + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and then an UP at the same point 50 ms later reach the list's touch handling as a
        // tap. performClick on the child would not go through that touch path.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Taps a category title in the strip, then the product row at position in its list. */
    private void openProduct(RootActivity root, int category, int row) {
        // category is the adapter position in the strip. The 100 ms advance lets the product list
        // refill before its rows are read.
        tap((RecyclerView) root.findViewById(R.id.recycler_redpacket_title), category, R.id.tv_redpacket_tab_title);
        advance(Duration.ofMillis(100));
        ListView list = (ListView) root.findViewById(R.id.nslv_redpacket_tab_item);
        // Passes row as the position and the id, and takes the view with getChildAt(row), so row
        // must be visible from the top of the list.
        list.performItemClick(list.getChildAt(row), row, row);
        settle();
    }

    private static String lastUrl(Activity a, int webViewId) {
        // Reads the shadow's last loaded URL; JavaScript callbacks loaded later replace it (r10).
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
    }

    private static String dialogText() {
        // Reads the message from the latest dialog's et_mifi_key text view; no dialog, or a closed
        // one, fails the assert.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", d != null && d.isShowing());
        return ((TextView) d.findViewById(R.id.et_mifi_key)).getText().toString();
    }

    // ------------------------------------------------------------------ R1 - R3

    @Test
    public void r1_categoryStripWithTheRechargeTabFirst() {
        login("13900011001");
        RootActivity root = openRedPacketTab();
        RecyclerView strip = (RecyclerView) root.findViewById(R.id.recycler_redpacket_title);
        // The whole strip is compared as one string, so the assert checks the order and the count
        // of four tabs together.
        assertEquals("[流量充值, 出行服务, 保险理财, 敬请期待]", texts(strip, R.id.tv_redpacket_tab_title).toString());
        assertEquals(View.GONE, root.findViewById(R.id.fl_redpacket_error).getVisibility());
        // without a bound device the recharge tab asks for nothing and shows only the coupon picture
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_more_coupon).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_flow_redpacket).getVisibility());
    }

    @Test
    public void r1_aRefusedLoadLeavesARetryThatLoadsTheStrip() {
        // Logged out, the strip stays empty and the error frame shows.
        RootActivity root = openRedPacketTab(); // nobody logged in: the server refuses the catalogue
        RecyclerView strip = (RecyclerView) root.findViewById(R.id.recycler_redpacket_title);
        assertEquals(0, strip.getChildCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.fl_redpacket_error).getVisibility());
        login("13900011101");
        // The retry is tapped after login, so the reload succeeds and all four tabs appear.
        click(root.findViewById(R.id.fl_redpacket_error));
        advance(Duration.ofMillis(100));
        assertEquals(4, strip.getChildCount());
        assertEquals(View.GONE, root.findViewById(R.id.fl_redpacket_error).getVisibility());
    }

    @Test
    public void r1_afterALogoutTheStripKeepsOnlyTheRechargeTab() {
        login("13900011102");
        RootActivity root = openRedPacketTab();
        RecyclerView strip = (RecyclerView) root.findViewById(R.id.recycler_redpacket_title);
        assertEquals(4, strip.getChildCount());
        // Logs out from the account-settings screen, then switches to the mine tab so that
        // showRedPacketTab re-shows the red-packet tab and reloads it.
        click(launch(AccountSettingActivity.class).findViewById(R.id.rl_logout));
        click(root.findViewById(R.id.tv_mine));
        showRedPacketTab(root); // shown again: the server now refuses the catalogue
        assertEquals("[流量充值]", texts(strip, R.id.tv_redpacket_tab_title).toString());
    }

    @Test
    public void r2_bannerOpensItsProduct() {
        login("13900011002");
        RootActivity root = openRedPacketTab();
        assertEquals(View.VISIBLE, root.findViewById(R.id.imgCycle).getVisibility());
        // The cycle view's first child is its ViewPager, which holds four banner pages.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) root.findViewById(R.id.imgCycle)).getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());
        click(pager.getChildAt(0));
        Activity detail = launchNext();
        assertEquals(ProductDetailActivity.class, detail.getClass());
        assertEquals("代驾券", text(detail, R.id.tv_base_title));
    }

    @Test
    public void r3_categoryListsItsProductsOrAPicture() {
        login("13900011003");
        RootActivity root = openRedPacketTab();
        // Category 2 has three products. Row 2's click starts an intent whose "3rdProduct" extra
        // carries the ExternalProduct, checked below.
        openProduct(root, 2, 2);
        ListView list = (ListView) root.findViewById(R.id.nslv_redpacket_tab_item);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("洗车券", ((TextView) list.getChildAt(2).findViewById(R.id.tv_tab_product_name)).getText().toString());
        ExternalProduct clicked = (ExternalProduct) nextStarted().getSerializableExtra("3rdProduct");
        assertEquals("GIFT0001", clicked.productId);
        assertEquals("保险理财", clicked.productCategory.name);
        // a category without products shows its picture instead of a list
        tap((RecyclerView) root.findViewById(R.id.recycler_redpacket_title), 3, R.id.tv_redpacket_tab_title);
        advance(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_redpacket_tab_bg).getVisibility());
    }

    // ------------------------------------------------------------------ R4 - R6

    @Test
    public void r4_flowPacketsAndCombosOfTheBoundDevice() {
        RootActivity root = openRedPacketTabAsOwnerOf(DEVICE_1, "1234");
        RecyclerView packets = (RecyclerView) root.findViewById(R.id.recycler_flow_packge);
        RecyclerView combos = (RecyclerView) root.findViewById(R.id.recycler_flow_combo);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_flow_redpacket).getVisibility());
        // Each list is compared as a whole, so the bound device offers exactly one packet and one
        // combo.
        assertEquals("[1GB]", texts(packets, R.id.tv_flow).toString());
        assertEquals("[红包5元]", texts(packets, R.id.tv_redpacket_money).toString());
        assertEquals("[¥10]", texts(packets, R.id.tv_now_price).toString());
        assertEquals("[¥20]", texts(packets, R.id.tv_old_price).toString());
        assertEquals("[每月1GB]", texts(combos, R.id.tv_combo_flow).toString());
        assertEquals("[¥72]", texts(combos, R.id.tv_now_combo_price).toString());
    }

    @Test
    public void r5_buyAFlowPacketOpensTheOrder() {
        RootActivity root = openRedPacketTabAsOwnerOf(DEVICE_1, "1234");
        // The tap lands on rl_top of row 0, the child view whose click buys the packet.
        tap((RecyclerView) root.findViewById(R.id.recycler_flow_packge), 0, R.id.rl_top);
        Intent order = nextStarted();
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("RD1", order.getStringExtra("flowCode"));
        assertEquals("D", order.getStringExtra("productType"));
        // Builds the order screen from the captured intent. The wait needs both the offer name and
        // a non-empty amount before the order is sent.
        Activity confirm = launch(CreateOrderActivity.class, order);
        waitUntil("the offer and the gold", () -> text(confirm, R.id.tv_package_name).equals("1GB 红包流量包")
                && !text(confirm, R.id.tv_real_money).isEmpty());
        click(confirm.findViewById(R.id.btn_create_bill));
        // The order is stored under DEVICE_1's derived owner mobile.
        waitUntil("the order", () -> !StandIn.backend().orders("13900020001").isEmpty());
        assertEquals("RD1", StandIn.backend().orders("13900020001").get(0).get("flowCode"));
    }

    @Test
    public void r5_aFlowPacketWithoutComboIsRefused() {
        RootActivity root = openRedPacketTabAsOwnerOf(DEVICE_2, "5678");
        // Clears earlier intents so that a null from nextStarted proves the refusal opened no
        // screen.
        clearStarted();
        tap((RecyclerView) root.findViewById(R.id.recycler_flow_packge), 0, R.id.rl_top);
        assertEquals("暂无可用套餐，请办理套餐后再购买流量包。", dialogText());
        assertEquals(null, nextStarted());
    }

    @Test
    public void r6_moreRechargeLinksOpenTheirPage() {
        RootActivity root = openRedPacketTabAsOwnerOf(DEVICE_1, "1234");
        click(root.findViewById(R.id.tv_more_pay2));
        Intent more = nextStarted();
        assertEquals(FlowPayPlusActivity.class.getName(), more.getComponent().getClassName());
        // tv_more_pay2 opens page 1 and tv_more_pay opens page 0 of the same screen.
        assertEquals(1, more.getIntExtra("flowPayPage", -1));
        click(root.findViewById(R.id.tv_more_pay));
        assertEquals(0, nextStarted().getIntExtra("flowPayPage", -1));
    }

    // ------------------------------------------------------------------ R7 - R9

    @Test
    public void r7_productDetailShowsPriceAndGold() {
        login("13900011007");
        openProduct(openRedPacketTab(), 1, 1);
        Activity detail = launchNext();
        assertEquals("京东E卡", text(detail, R.id.tv_base_title));
        // The detail web view loads the product's page and shows price, gold and a buy button.
        assertEquals("http://h5.mifi.example/product/jdcard.html", lastUrl(detail, R.id.wv_kuantu));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_product).getVisibility());
        assertEquals("¥48", text(detail, R.id.tv_3rd_product_money));
        assertEquals("可用红包5元", text(detail, R.id.tv_3rd_product_rp));
        click(detail.findViewById(R.id.btn_product_buy));
        assertEquals(CreateOrderBy3rdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void r8_shareAProductPageToWeChat() {
        login("13900011008");
        openProduct(openRedPacketTab(), 2, 2);
        Activity detail = launchNext();
        assertEquals(View.GONE, detail.findViewById(R.id.rl_product).getVisibility());
        // Takes the interface registered under "Android" from the WebView shadow and calls it
        // directly, as the page's script would.
        ProductDetailActivity.JSInterface js = (ProductDetailActivity.JSInterface)
                shadowOf((WebView) detail.findViewById(R.id.wv_kuantu)).getJavascriptInterface("Android");
        js.shareToWX("洗车券", "指定门店可用", "http://h5.mifi.example/product/wash.html", "1",
                "http://img.mifi.example/product/wash.png");
        settle();
        Intent answer = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The started WeChat entry screen gets a transaction extra starting with "webpage", and
        // the detail screen finishes after sharing.
        assertTrue(answer.getStringExtra("wx_standin_transaction").startsWith("webpage"));
        assertTrue(detail.isFinishing());
    }

    /**
     * Opens a product's detail, taps buy, and returns the order screen once tv_3rd_realmoney has
     * text, which it gets after the gold balance arrives.
     */
    private Activity orderScreen(String mobile, int category, int row) {
        login(mobile);
        openProduct(openRedPacketTab(), category, row);
        click(launchNext().findViewById(R.id.btn_product_buy));
        Activity order = launchNext();
        waitUntil("the gold balance", () -> text(order, R.id.tv_3rd_realmoney).length() > 0);
        return order;
    }

    @Test
    public void r9_orderWithGoldDeduction() {
        Activity order = orderScreen("13900011009", 1, 1);
        // Same product as r7 (category 1, row 1), priced 48 with a 5 cap. The default deduction of
        // 5 gives 48 − 5 = 43.00.
        assertEquals("-¥5.00", text(order, R.id.tv_cti_right));
        assertEquals("43.00", text(order, R.id.tv_3rd_realmoney));
        click(order.findViewById(R.id.cti_redpacket_gold_deduction));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText amount = (EditText) popup.getContentView().findViewById(R.id.et_deduction_money);
        // An input of 8 is above the product's cap of 5, so the field is rewritten at once.
        amount.setText("8");
        assertEquals("more than the product allows is cut to its cap", "5.00", amount.getText().toString());
        amount.setText(".");
        click(popup.getContentView().findViewById(R.id.tv_ok));
        assertTrue("a lone point is not confirmed", popup.isShowing());
        assertEquals("a lone point resets the field to the default", "5.00", amount.getText().toString());
        // A deduction of 3 gives 48 − 3 = 45.00, and the order stores both amounts as two-decimal
        // strings.
        amount.setText("3");
        click(popup.getContentView().findViewById(R.id.tv_ok));
        assertEquals("45.00", text(order, R.id.tv_3rd_realmoney));
        click(order.findViewById(R.id.btn_create_bill));
        waitUntil("the order", () -> !StandIn.backend().orders("13900011009").isEmpty());
        Map<String, Object> saved = StandIn.backend().orders("13900011009").get(0);
        assertEquals("45.00", saved.get("realityMoney"));
        assertEquals("3.00", saved.get("useRedPackageMoney"));
        // After the order is created the screen finishes and the payment screen is started.
        waitUntil("the payment screen", () -> order.isFinishing());
        assertEquals(PayPlatformActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void r9_orderOfAProductWithoutGoldDeduction() {
        // Row 0's product takes no gold, so it is charged the full 15.00 and 0.00 is stored as the
        // gold used.
        Activity order = orderScreen("13900011019", 1, 0);
        assertEquals("该商品不能使用金币", text(order, R.id.tv_cti_right));
        assertEquals("15.00", text(order, R.id.tv_3rd_realmoney));
        click(order.findViewById(R.id.btn_create_bill));
        waitUntil("the order", () -> !StandIn.backend().orders("13900011019").isEmpty());
        Map<String, Object> saved = StandIn.backend().orders("13900011019").get(0);
        assertEquals("15.00", saved.get("realityMoney"));
        assertEquals("0.00", saved.get("useRedPackageMoney"));
    }

    // ------------------------------------------------------------------ R10 - R12

    @Test
    public void r10_partnerPageGetsTheUserInfo() {
        login("13900011010");
        openProduct(openRedPacketTab(), 2, 1);
        Activity cfb = launchNext();
        assertEquals(CFBActivity.class, cfb.getClass());
        assertEquals("http://h5.mifi.example/partner/cfb.html", lastUrl(cfb, R.id.wv_cfb));
        CFBActivity.CFBH5Thirdparty js = (CFBActivity.CFBH5Thirdparty)
                shadowOf((WebView) cfb.findViewById(R.id.wv_cfb)).getJavascriptInterface("CFBH5Thirdparty");
        // Calls the interface the partner page would call with token "tk1". The answer comes back
        // as a javascript: URL loaded into the same web view, so the wait polls lastUrl.
        js.getUserInfo("tk1");
        waitUntil("the callback", () -> lastUrl(cfb, R.id.wv_cfb).startsWith("javascript:"));
        String callback = lastUrl(cfb, R.id.wv_cfb);
        // The callback passes the token as its first argument, then a JSON answer with the success
        // code and the system id.
        assertTrue(callback, callback.startsWith("javascript:CFBH5ThirdpartyJS.callback(\"tk1\","));
        assertTrue(callback, callback.contains("\"responseCode\":\"CFBH5Thirdparty|000000\""));
        assertTrue(callback, callback.contains("\"sysId\":\"MIFI\""));
    }

    @Test
    public void r11_insureWithoutADeviceIsRefused() {
        login("13900011011");
        openProduct(openRedPacketTab(), 2, 0);
        Activity insure = launchNext();
        // Cleared after the insure screen opens, so a null below shows that the tap started
        // nothing.
        clearStarted();
        click(insure.findViewById(R.id.btn_insure));
        assertEquals("您还未绑定设备,无法投保,请先绑定设备后再进行投保.", dialogText());
        assertEquals(null, nextStarted());
    }

    @Test
    public void r11_r12_insureOpensTheInsurerPageOncePerDeviceWithGold() {
        openProduct(openRedPacketTabAsOwnerOf(DEVICE_1, "1234"), 2, 0);
        Activity insure = launchNext();
        assertEquals("http://h5.mifi.example/product/sycfx.html", lastUrl(insure, R.id.wv_sycfx));
        click(insure.findViewById(R.id.btn_insure));
        Activity insurer = launchNext();
        assertEquals(Html5ForProductActivity.class, insurer.getClass());
        assertEquals("四叶草车险", text(insurer, R.id.tv_base_title));
        assertEquals("http://h5.mifi.example/partner/sycfx.html", lastUrl(insurer, R.id.wv_html5));
        // the device got its gold once: a second insurance asks first
        click(insure.findViewById(R.id.btn_insure));
        assertTrue(dialogText().startsWith("您当前绑定的设备已领取过金币返现"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals(Html5ForProductActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ R13 - R14

    @Test
    public void r13_goldCoinListWithTheExpiringOnes() {
        login("13900011013");
        Activity gold = launch(MyGoldCoinAcitivity.class);
        // The balance of 12.50 equals the two listed coins, 10.00 + 2.50.
        waitUntil("the balance", () -> "12.50".equals(text(gold, R.id.tv_gold_coin)));
        click(gold.findViewById(R.id.btn_detail));
        Activity list = launchNext();
        assertEquals("[10.00, 2.50]", texts((RecyclerView) list.findViewById(R.id.recycler_redpacket_show),
                R.id.tv_redpacket_show_value).toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_expire).getVisibility());
        // Only the 2.50 coin is in the expiring list.
        assertEquals("[2.50]", texts((RecyclerView) list.findViewById(R.id.recycler_redpacket_expire),
                R.id.tv_redpacket_show_value).toString());
    }

    @Test
    public void r14_goldIncomeAndExpenseDetail() {
        login("13900011014");
        click(launch(MyGoldCoinAcitivity.class).findViewById(R.id.btn_income_detail));
        Activity detail = launchNext();
        // Waits for at least one record row, since the details arrive asynchronously.
        waitUntil("the records", () -> ((RecyclerView) detail.findViewById(R.id.recycler_redpacket_detail)).getChildCount() > 0);
        assertEquals("[新用户注册, 首次连接车载WiFi]", texts((RecyclerView) detail.findViewById(R.id.recycler_redpacket_detail),
                R.id.tv_detail_source).toString());
        // With records loaded, the error view stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.view_common_error).getVisibility());
    }
}
