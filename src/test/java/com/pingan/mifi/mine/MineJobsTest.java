/*
 * Drives each job of the Mine tab through its real screens under Robolectric, against the backend
 * and devices held by StandIn. Most tests start with bind, which logs the owner in, binds the
 * device over its own Wi-Fi and reloads AppStore's device list before returning to home Wi-Fi. The
 * screens opened after that read the bound device and the user's data. The click helpers settle
 * after each tap, so posted work and replies run before the next assertion. The backend keeps a
 * device's owner for the whole class, so each device is always bound by the same mobile.
 */
package com.pingan.mifi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.litesuits.bluetooth.LiteBluetooth;
import com.pingan.mifi.AppTestCase;
import com.pingan.mifi.R;
import com.pingan.mifi.base.H5HelpCommonActivity;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.base.model.H5HelpCommonBean;
import com.pingan.mifi.guide.GuideActivity;
import com.pingan.mifi.home.RootActivity;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.model.FlowCreateOrderBean;
import com.pingan.mifi.widget.SimpleRulerView;
import com.pingan.relax.logic.utils.PreferencesUtils;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** The jobs of the Mine tab (JOBS.md, section M), each from its start against the stand-ins. */
public class MineJobsTest extends AppTestCase {
    /** A device keeps its owner on the stand-in for the whole class, so each device has one owner mobile here. */
    private static final String D1 = "d4:ee:07:5a:00:01", OWNER1 = "13900000001";
    /**
     * D2 is bound only by m4, which then unbinds it, so that unbind never takes D1 away from the
     * tests that rely on D1 staying bound to OWNER1.
     */
    private static final String D2 = "d4:ee:07:5a:00:02", OWNER2 = "13900000002";

    // ---------------------------------------------------------------- helpers

    /** Logs the owner in, binds the device on its own Wi-Fi with its key, loads the device list; back on home Wi-Fi. */
    private String bind(String mobile, String gmac) {
        // The uid returned by login is what the backend records as owner once the bind succeeds,
        // which is how the wait below knows the bind is done.
        String uid = login(mobile);
        // The bind is sent while the phone is on the device's own network; joinWifi(null) at the
        // end puts it back on home Wi-Fi for the caller.
        joinWifi(gmac);
        // The action creator needs a live MyBaseActivity to send its request from; any launched
        // screen of that type serves.
        MyBaseActivity a = launch(MineMoreActivity.class);
        // The key is read from the backend at call time, so the bind still works after m5 has
        // changed D1's key to 8765.
        com.pingan.mifi.mifi.actions.ActionsCreator.getInstance().bind(a, StandIn.backend().device(gmac).wifikey());
        waitUntil("the bind", () -> uid.equals(StandIn.backend().device(gmac).owner()));
        // The current list object is kept so the wait can spot a reload by identity: the store
        // must hold a different List after the reply, even when its devices are unchanged.
        List<DeviceltModel.Devicelt> before = AppStore.getInstance().getDevicesList();
        com.pingan.mifi.mifi.actions.ActionsCreator.getInstance().devicelt(a, 0);
        waitUntil("the device list", () -> AppStore.getInstance().getDevicesList() != before);
        // Tests that need the device's network, such as m5's second pass or m16, join it again
        // themselves.
        joinWifi(null);
        return uid;
    }

    /**
     * Reads a TextView inside a dialog; the id must name a TextView in that dialog, or the cast or
     * the null lookup fails the test.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * List items such as the device name and the invite code show their value in the right-hand
     * text, which is what the Mine tab assertions compare.
     */
    private static String rightText(View item) {
        return ((TextView) item.findViewById(R.id.tv_cti_right)).getText().toString();
    }

    /**
     * Settling right after the click lets the click's posted work and any reply run before the
     * caller asserts on the screen.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * Works on the last dialog Robolectric saw, so the dialog under test must be the most recently
     * shown one.
     */
    private static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    /** The H5 help page the app opened last, as "title|url". */
    private static String nextH5() {
        // Each call takes one intent from the queue of started activities, so it must be called
        // once for each tap that opens a page, in the same order.
        Intent i = nextStarted();
        assertEquals(H5HelpCommonActivity.class.getName(), i.getComponent().getClassName());
        // The help page receives its title and URL in one serializable bean under the key
        // keycommonh5; the two are joined with a bar so one assertion can check both.
        H5HelpCommonBean b = (H5HelpCommonBean) i.getSerializableExtra("keycommonh5");
        return b.title + "|" + b.webUrl;
    }

    /**
     * The Mine tab is reached through the root screen, as a user would, so the tab's own loading
     * runs on the way in.
     */
    private RootActivity mineTab() {
        RootActivity root = launch(RootActivity.class);
        click(root, R.id.tv_mine);
        return root;
    }

    // ---------------------------------------------------------------- M1 - M5

    @Test
    public void m1MyInfoTabShowsMobileDeviceGoldFlowAndInvite() {
        bind(OWNER1, D1);
        RootActivity root = mineTab();
        // The gold field starts at "0"; a different value shows that the user info reply has
        // reached the screen, so the remaining fields are read only after it.
        waitUntil("my info", () -> !"0".equals(text(root, R.id.tv_gold_coin)));
        assertEquals(OWNER1, text(root, R.id.tv_mobile));
        assertEquals("12.50", text(root, R.id.tv_gold_coin));
        assertEquals("7GB", text(root, R.id.tv_gold_count));
        assertEquals("pinganmifi_5a0001", rightText(root.findViewById(R.id.cti_device_name)));
        View invite = root.findViewById(R.id.cti_invate_code);
        assertEquals(View.VISIBLE, invite.getVisibility());
        assertEquals("邀请好友安装，双方各得金币", rightText(invite));
        assertEquals(View.VISIBLE, root.findViewById(R.id.cti_taobao).getVisibility());
    }

    @Test
    public void m2AccountPageLogsOutToTheGuide() {
        // A fresh mobile with no bound device, so logging out touches no other test's device.
        login("13900000021");
        RootActivity root = mineTab();
        click(root, R.id.ll_head);
        Activity account = launchNext();
        assertEquals("13900000021", text(account, R.id.tv_mobile));
        click(account, R.id.btn_logout);
        // Logging out starts the guide and finishes both the account page and the root screen
        // beneath it, and AppStore then reports no login.
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(account.isFinishing());
        assertTrue(root.isFinishing());
        assertTrue(!AppStore.getInstance().isLogin());
    }

    @Test
    public void m3DeviceSettingsShowTheFirstDevice() {
        bind(OWNER1, D1);
        RootActivity root = mineTab();
        // With D1 as the only bound device, the settings page opened from the device row shows
        // D1's name and its current Wi-Fi key.
        click(root, R.id.cti_device_name);
        Activity settings = launchNext();
        assertEquals(WifiAccountActivity.class, settings.getClass());
        assertEquals("设备名称：pinganmifi_5a0001", text(settings, R.id.tv_device_name));
        assertEquals("WiFi KEY：" + StandIn.backend().device(D1).wifikey(), text(settings, R.id.tv_wifi_key));
    }

    @Test
    public void m4UnbindTheLastDeviceLeavesNoDeviceOnThePage() {
        // OWNER2 has only D2, so once it is unbound the page has no device left to show.
        bind(OWNER2, D2);
        WifiAccountActivity settings = launch(WifiAccountActivity.class);
        click(settings, R.id.cti_unbind);
        // The unbind goes through a confirmation dialog; only its OK button sends the request.
        clickDialog(R.id.btn_ok);
        // The backend clears the owner once the unbind is handled.
        waitUntil("the unbind", () -> StandIn.backend().device(D2).owner() == null);
        // A further settle lets the page handle its own reply and refresh before the empty-device
        // panel is checked.
        settle();
        assertEquals(View.VISIBLE, settings.view_common_error.getVisibility());
        assertEquals("您没有任何绑定设备", settings.tv_error.getText().toString());
    }

    @Test
    public void m5ChangeWifiKeyOverTheInternetAndOnTheDeviceWifi() {
        bind(OWNER1, D1);
        WifiAccountActivity settings = launch(WifiAccountActivity.class);
        // Two passes: the first key is sent over the internet from home Wi-Fi, the second through
        // the device's gateway after joining D1's Wi-Fi. Each pass first enters "12", which is
        // rejected with a toast because it is not four digits.
        String[] keys = {"4321", "8765"};
        for (String key : keys) {
            if (key.equals("8765")) joinWifi(D1); // the second time on the device's own Wi-Fi: through its gateway
            click(settings, R.id.cti_alter_key);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_mifi_key)).setText("12");
            clickDialog(R.id.btn_ok);
            assertEquals("请输入四位有效数字", ShadowToast.getTextOfLatestToast());
            ((EditText) dialog.findViewById(R.id.et_mifi_key)).setText(key);
            clickDialog(R.id.btn_ok);
            waitUntil("the new key on screen", () -> text(settings, R.id.tv_wifi_key).equals("WiFi KEY：" + key));
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            // The backend holds the new key, so D1's key stays at 8765 once this test has run.
            assertEquals(key, StandIn.backend().device(D1).wifikey());
        }
    }

    // ---------------------------------------------------------------- M6 - M8: the device's volume and FM frequency

    @Test
    public void m6VolumeOverBluetoothIsReadAndChangedOnTheDevice() {
        bind(OWNER1, D1);
        // Bluetooth is switched on in the shadow adapter of the shared LiteBluetooth before the
        // page opens, so the volume page connects instead of showing its failure panel.
        shadowOf(MyBaseApplication.liteBluetooth.getBluetoothAdapter()).setEnabled(true);
        WifiAccountActivity settings = launch(WifiAccountActivity.class);
        click(settings, R.id.cti_adjust_volume);
        Activity volume = launchNext();
        // The device's volume starts at 15; the modify button is only checked once that value has
        // been read and shown.
        waitFor(volume, "音量： 15");
        assertTrue(volume.findViewById(R.id.btn_modify_volume).isEnabled());
        ((SeekBar) volume.findViewById(R.id.sb_volume)).setProgress(9);
        click(volume, R.id.btn_modify_volume);
        // The dialog must be showing and carry the success title; checking only the latest dialog
        // could match an older one that has already closed.
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog(), R.id.tv_title).contains("设备播放音量修改成功"));
        // The message names some FM frequency in MHz with one decimal, whatever the device is
        // tuned to.
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.et_mifi_key).matches("将汽车收音机频率调为\\d+\\.\\dMHz，听听效果哦！"));
        clickDialog(R.id.btn_ok);
        assertTrue(volume.isFinishing());
        // A freshly launched volume page reads 9 back from the device, which proves the change
        // went to the device and not only to the screen.
        waitFor(launch(AdjustVolumeActivity.class), "音量： 9");
    }

    @Test
    public void m6RetryAfterBluetoothWasOffShowsTheVolumeControls() {
        bind(OWNER1, D1);
        MyBaseApplication.liteBluetooth = new LiteBluetooth(app()); // no connection left from an earlier test
        // With the adapter off the page cannot connect and shows its failure panel instead of the
        // controls.
        shadowOf(MyBaseApplication.liteBluetooth.getBluetoothAdapter()).setEnabled(false);
        Activity volume = launch(AdjustVolumeActivity.class);
        waitUntil("the failure page", () -> volume.findViewById(R.id.ll_failure).getVisibility() == View.VISIBLE);
        shadowOf(MyBaseApplication.liteBluetooth.getBluetoothAdapter()).setEnabled(true);
        // The retry button starts the connection again now that Bluetooth is on, and the page
        // swaps the failure panel for the volume controls.
        click(volume, R.id.btn_reStart);
        waitFor(volume, "音量： 15");
        assertEquals(View.VISIBLE, volume.findViewById(R.id.rl_success).getVisibility());
        assertEquals(View.GONE, volume.findViewById(R.id.ll_failure).getVisibility());
    }

    @Test
    public void m7FrequencyOverBluetoothAndWithBluetoothOff() {
        bind(OWNER1, D1);
        shadowOf(MyBaseApplication.liteBluetooth.getBluetoothAdapter()).setEnabled(true);
        WifiAccountActivity settings = launch(WifiAccountActivity.class);
        click(settings, R.id.cti_frequency);
        Activity fm = launchNext();
        // The frequency and an enabled modify button are awaited together, since the button only
        // becomes usable once the device has answered.
        waitUntil("the device's frequency", () -> "98.3".equals(text(fm, R.id.tv_fm_num)) && fm.findViewById(R.id.btn_modify).isEnabled());
        ((SimpleRulerView) fm.findViewById(R.id.ruler)).setSelectedIndex(140);
        assertEquals("101.5", text(fm, R.id.tv_fm_num));
        click(fm, R.id.btn_modify);
        waitUntil("the success dialog", () -> text(ShadowDialog.getLatestDialog(), R.id.tv_title).equals("播放器频率已修改成功"));
        clickDialog(R.id.btn_ok);
        // Confirming the success dialog closes the page; a new page then reads the frequency back
        // from the device.
        assertTrue(fm.isFinishing());
        Activity again = launch(BlueToothModifyFrequencyActivity.class);
        waitUntil("the new frequency", () -> "101.5".equals(text(again, R.id.tv_fm_num)));

        // Second half: with Bluetooth off, tapping the frequency item on the settings page asks
        // the system to turn Bluetooth on instead of opening the page.
        shadowOf(MyBaseApplication.liteBluetooth.getBluetoothAdapter()).setEnabled(false);
        click(settings, R.id.cti_frequency);
        // The request is started for a result, so it is read from the shadow activity's result
        // queue, not from the plain started-activity queue.
        ShadowActivity.IntentForResult ask = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        assertEquals(3001, ask.requestCode);
        // The page is launched directly to check what it shows when Bluetooth is off: the failure
        // panel and a disabled modify button.
        Activity off = launch(BlueToothModifyFrequencyActivity.class);
        assertEquals(View.VISIBLE, off.findViewById(R.id.ll_failure).getVisibility());
        assertEquals("手机蓝牙未开启，请开启后重试", text(off, R.id.tv_failure));
        assertTrue(!off.findViewById(R.id.btn_modify).isEnabled());
    }

    @Test
    public void m8FrequencyThroughTheGateway() {
        // No device is bound here; joining D1's Wi-Fi is enough for this page, which reads and
        // writes the frequency through the device's gateway.
        login("13900000081");
        joinWifi(D1);
        AdjustFMFrequencyActivity fm = launch(AdjustFMFrequencyActivity.class);
        waitUntil("the gateway's frequency", () -> "98.3".equals(text(fm, R.id.tv_fm_num)));
        ((SimpleRulerView) fm.findViewById(R.id.ruler)).setSelectedIndex(100);
        assertTrue(fm.findViewById(R.id.btn_modify).isEnabled());
        click(fm, R.id.btn_modify);
        waitToast("修改成功");
        AdjustFMFrequencyActivity again = launch(AdjustFMFrequencyActivity.class);
        // A new page reads 97.5 back from the gateway, the value picked on the ruler before.
        waitUntil("the frequency read back", () -> "97.5".equals(text(again, R.id.tv_fm_num)));
    }

    // ---------------------------------------------------------------- M9 - M13: flow, combos, orders

    @Test
    public void m9DataUsageThisMonth() {
        bind(OWNER1, D1);
        RootActivity root = mineTab();
        click(root, R.id.ll_all_remain);
        Activity usage = launchNext();
        assertEquals(QueryFlowAndComboActivity.class, usage.getClass());
        // The combo name shows once the usage reply has arrived; the rest of the screen is then
        // read in one pass.
        waitFor(usage, "畅享套餐 10GB/月");
        String s = screen(usage);
        // The screen text is passed as the failure message, so a failed check prints everything
        // the page showed.
        assertTrue(s, s.contains("共8GB") && s.contains("历史结转") && s.contains("共2GB"));
        assertTrue(s, s.contains("年包 1GB/月(可用12个月)") && s.contains("加油包 2GB(可用1个月)") && s.contains("2GB  - 未生效"));
    }

    @Test
    public void m10FlowQueryTabsCardPackageAndBasicList() {
        bind(OWNER1, D1);
        MyBaseActivity a = launch(MineMoreActivity.class);
        // A flow card is exchanged first so that the total tab later lists a card package to open.
        com.pingan.mifi.mifi.actions.ActionsCreator.getInstance().flowExchange(a, "pinganmifi_5a0001", D1, "8860000001", "123456");
        // Settling lets the exchange reply arrive before the flow query page is opened.
        settle();
        MineEntranceUtils.enterFlowQueryActivity(a, "1", "pinganmifi_5a0001", D1);
        FlowQueryActivity query = (FlowQueryActivity) launchNext();
        waitFor(query, "当月流量10GB");
        String s = screen(query);
        assertTrue(s, s.contains("剩余：7GB") && s.contains("8GB(历史结转流量)") && s.contains("2GB(当月生效流量)"));
        // The right-hand title button switches the page from this month to the total view, which
        // then shows the card package row.
        click(query, R.id.tv_right);
        waitFor(query, "总流量30GB");
        assertTrue(screen(query).contains("总剩余：22GB"));
        ListView list = query.findViewById(R.id.nslv);
        int card = -1;
        // The whole adapter is scanned, and the last row carrying the card's text wins; -1 is left
        // when no row matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (findText(list.getAdapter().getView(i, null, list), "流量卡 3GB") != null) card = i;
        }
        assertTrue("the card package is listed", card >= 0);
        // getView with a null convertView builds a fresh row rather than finding the one on
        // screen; that row is passed as the clicked view together with its position and id.
        list.performItemClick(list.getAdapter().getView(card, null, list), card, card);
        Activity pkg = launchNext();
        assertEquals(FlowCardPackageActivity.class, pkg.getClass());
        waitFor(pkg, "流量分月赠");
        assertEquals(View.GONE, ((MyBaseActivity) pkg).view_common_error.getVisibility());
        // The card package page lists three rows, with no error panel shown.
        assertEquals(3, ((ListView) pkg.findViewById(R.id.list_view)).getAdapter().getCount());

        // The basic flow page is entered through the same helper class and shows the bound
        // device's name.
        MineEntranceUtils.enterFlowQueryBasicActivity(a);
        Activity basic = launchNext();
        waitFor(basic, "pinganmifi_5a0001");
    }

    @Test
    public void m11MyCombos() {
        bind(OWNER1, D1);
        RootActivity root = mineTab();
        click(root, R.id.cti_combo);
        Activity combo = launchNext();
        assertEquals(MyComboActivity.class, combo.getClass());
        waitUntil("the combo", () -> "畅享套餐 10GB/月".equals(text(combo, R.id.tv_effect_my_combo)));
        assertTrue(text(combo, R.id.tv_effect_per_month).contains("10GB"));
        // With a current combo shown, the empty-tip text still holds its string resource.
        assertEquals(combo.getString(R.string.my_combo_failure_empty_tip), text(combo, R.id.tv_failure_empty));
    }

    @Test
    public void m12ExpiredPackages() {
        bind(OWNER1, D1);
        Activity expired = launch(ExpiredPackageListActivity.class,
                new Intent(app(), ExpiredPackageListActivity.class).putExtra(ExtraKeys.KEY_MIFI_BSSID, D1));
        waitFor(expired, "体验包 500MB");
        assertTrue(screen(expired).contains("剩余0MB"));
    }

    @Test
    public void m13OrderListAndSwipeToDeleteOne() {
        // Each order test uses its own mobile, so the order list and the backend's orders hold
        // only what this test creates.
        String mobile = "13900000131";
        login(mobile);
        createOrders(mobile, new String[][]{{"洗车券", "GIFT0001", "25.00"}, {"京东E卡 50元", "JDCARD0001", "48.00"}});
        Activity orders = openOrders();
        waitFor(orders, "京东E卡 50元");
        assertTrue(screen(orders).contains("洗车券"));
        ListView list = orders.findViewById(R.id.floworder_listview);
        // Row 0 is the order created last, the E card: the backend keeps its orders in creation
        // order, and index 1 is the one marked deleted.
        View row = swipeOpen(list, 0);
        settle();
        View delete = findText(row, "删除");
        // isShown is true only when the row's menu is laid out and visible, so a swipe that did
        // not open the row fails here.
        assertTrue("the swipe shows the menu", delete.isShown());
        delete.performClick();
        waitUntil("the order deleted", () -> !screen(orders).contains("京东E卡 50元"));
        assertTrue(screen(orders).contains("洗车券"));
        List<Map<String, Object>> held = StandIn.backend().orders(mobile);
        assertEquals(Boolean.TRUE, held.get(1).get("deleted"));
        // The other order is left without a deleted flag, so only the tapped row was sent to the
        // backend.
        assertNull(held.get(0).get("deleted"));
    }

    @Test
    public void m13TwoDeletesBeforeTheFirstReplyRemoveTheRowsTapped() {
        String mobile = "13900000132";
        login(mobile);
        // Three orders, two deleted before either reply comes back. Rows 0 and 1 are the last two
        // created, so only the first car-wash order should remain.
        createOrders(mobile, new String[][]{{"洗车券", "GIFT0001", "25.00"}, {"京东E卡 50元", "JDCARD0001", "48.00"}, {"洗车券", "GIFT0001", "25.00"}});
        Activity orders = openOrders();
        waitFor(orders, "京东E卡 50元");
        ListView list = orders.findViewById(R.id.floworder_listview);
        findText(swipeOpen(list, 0), "删除").performClick();
        findText(swipeOpen(list, 1), "删除").performClick();
        // The count reaching 1 shows that both delete replies removed the rows that were tapped,
        // even though the list changed between the two taps.
        waitUntil("both orders deleted", () -> list.getCount() == 1);
        assertTrue(screen(orders).contains("洗车券"));
        assertFalse(screen(orders).contains("京东E卡 50元"));
    }

    private void createOrders(String mobile, String[][] products) {
        MyBaseActivity a = launch(MineMoreActivity.class);
        for (String[] p : products) {
            FlowCreateOrderBean bean = new FlowCreateOrderBean();
            bean.productName = p[0];
            bean.productType = "W";
            bean.flowCode = p[1];
            bean.totalFee = p[2];
            // The expected size is computed before each create, so the wait counts exactly this
            // one new order.
            int n = StandIn.backend().orders(mobile).size() + 1;
            com.pingan.mifi.mifi.actions.ActionsCreator.getInstance().createOrder(a, bean);
            // Orders are made one after another, each awaited, so their order in the backend
            // follows the array.
            waitUntil("the order", () -> StandIn.backend().orders(mobile).size() == n);
        }
    }

    private Activity openOrders() {
        RootActivity root = mineTab();
        click(root, R.id.cti_pay_history);
        return launchNext();
    }

    /** Swipes the row at the index to the left, which opens its menu; the reply of a delete is not awaited. */
    private static View swipeOpen(ListView list, int index) {
        // getChildAt takes the index among visible children, which matches the adapter position
        // only while the list is scrolled to the top.
        View row = list.getChildAt(index);
        // The swipe starts 10 px inside the right edge, at the row's vertical middle in list
        // coordinates.
        float y = row.getHeight() / 2f + row.getTop(), x = list.getWidth() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        // Eleven events 10 ms apart: DOWN at step 0, MOVEs stepping 40 px left, UP at step 10, 400
        // px left of the start. With a list 1000 px wide the moves run from 950 to 630 and the UP
        // lands at 590.
        for (int i = 0; i <= 10; i++) {
            MotionEvent ev = MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, i == 10 ? x - 400 : x - i * 40, y, 0);
            list.dispatchTouchEvent(ev);
        }
        return row;
    }

    // ---------------------------------------------------------------- M16 - M21

    @Test
    public void m16HomePanelShowsTheDevicesRemainingFlow() {
        bind(OWNER1, D1);
        // On the device's own Wi-Fi, the home panel shows that device's remaining and total flow.
        joinWifi(D1);
        RootActivity root = launch(RootActivity.class);
        waitUntil("the device's flow", () -> "7GB".equals(text(root, R.id.tv_mifi_surplus)));
        assertEquals("10GB", text(root, R.id.tv_mifi_all));
    }

    @Test
    public void m17GoldCoins() {
        login("13900000171");
        RootActivity root = mineTab();
        click(root, R.id.ll_gold_coin);
        Activity gold = launchNext();
        waitUntil("the gold", () -> "12.50".equals(text(gold, R.id.tv_gold_coin)));
    }

    @Test
    public void m18MoreSwitchesMobileDataPlayingOnAndOff() {
        // The data-playing switch asks for confirmation only when turned on; turning it off needs
        // no dialog, and both states are stored under the togbtn preference.
        login("13900000181");
        MineMoreActivity more = launch(MineMoreActivity.class);
        click(more, R.id.togbtn);
        assertEquals("温馨提示", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        clickDialog(R.id.btn_ok);
        assertTrue(PreferencesUtils.getBoolean(more, "togbtn"));
        click(more, R.id.togbtn);
        assertTrue(!PreferencesUtils.getBoolean(more, "togbtn"));
        click(more, R.id.cti_about);
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(more, R.id.cti_feedback);
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void m19WifiAndVoiceHelpOpenTheirPages() {
        // No login is needed; the help pages are static H5 links from Constants.
        RootActivity root = mineTab();
        click(root, R.id.cti_wifi_help);
        Activity help = launchNext();
        click(help, R.id.cti_help);
        assertEquals("WiFi连接教程|" + Constants.H5_WIFI_CONN_HELP, nextH5());
        click(help, R.id.cti_bind_help);
        assertEquals("绑定教程|" + Constants.H5_BIND_HELP, nextH5());
        click(help, R.id.cti_bluetooth);
        // Only the URL part is checked for these two entries, so their page titles may differ
        // without failing the test.
        assertTrue(nextH5().endsWith("|" + Constants.H5_AUDIO_TUTORIALS));
        click(help, R.id.cti_other_help);
        assertTrue(nextH5().endsWith("|" + Constants.H5_EXCEPTION_HELP));
    }

    @Test
    public void m20AboutDialsTheServicePhone() {
        MyBaseActivity a = launch(MineMoreActivity.class);
        // The service phone is fetched before About opens, and the wait ensures AppStore holds it
        // when the page reads it.
        a.mAppActionCreator.getServicePhone(a);
        waitUntil("the service phone", () -> "400-820-8888".equals(AppStore.getInstance().getServicePhone()));
        click(a, R.id.cti_about);
        Activity about = launchNext();
        assertEquals("客服热线:400-820-8888", text(about, R.id.tv_callphone));
        assertTrue(text(about, R.id.tv_version_name).length() > 0);
        click(about, R.id.tv_callphone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent uses the number without its dashes: "400-820-8888" becomes
        // "tel:4008208888".
        assertEquals("tel:4008208888", dial.getDataString());
    }

    @Test
    public void m21FeedbackIsSentAndAnEmptyFieldCannotBe() {
        String mobile = "13900000211";
        login(mobile);
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        EditText field = feedback.findViewById(R.id.et_feedback);
        // The send button is enabled only while the field holds text, and clearing the field
        // disables it again.
        assertTrue(!feedback.findViewById(R.id.btn_feedback).isEnabled());
        field.setText("收音机频率偶尔跳台");
        assertTrue(feedback.findViewById(R.id.btn_feedback).isEnabled());
        field.setText("");
        assertTrue(!feedback.findViewById(R.id.btn_feedback).isEnabled());
        field.setText("收音机频率偶尔跳台");
        click(feedback, R.id.btn_feedback);
        // Closing the screen marks the reply as handled; the success toast is checked only after
        // that.
        waitUntil("the screen closed", feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> got = StandIn.backend().feedback();
        // The backend appends each feedback, so the last entry is this one, stored with the
        // logged-in mobile.
        assertEquals("收音机频率偶尔跳台", got.get(got.size() - 1).get("ideaDetails"));
        assertEquals(mobile, got.get(got.size() - 1).get("mobile"));
    }
}
