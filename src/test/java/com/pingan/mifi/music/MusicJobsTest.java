/*
 * Drives each music job through the real screens under Robolectric: before each test the radio
 * player's service is bound and animations are cut to zero, and after it the shared QTPlayerAgent
 * is detached and released. Playback tests go through play, which opens an album, taps a program
 * row and steps app time in 10 ms slices until the agent reports the 1500 ms program playing. Taps
 * are sent as clicks on views that are checked to be shown, or as raw MotionEvents where list
 * libraries listen to touches. Results are read from screen text, drawable ids, the agent, the
 * StandIn backend and local tables.
 */
package com.pingan.mifi.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pingan.mifi.AppTestCase;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.flux.base.Dispatcher;
import com.pingan.mifi.guide.SplashActivity;
import com.pingan.mifi.home.RootActivity;
import com.pingan.mifi.music.actions.SearchAlbumAction;
import com.pingan.mifi.music.actions.SubCategoryChannelAction;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.music.model.SubCategoryChannelModel;
import com.pingan.mifi.music.model.UserSelectInfo;
import com.pingan.mifi.music.utils.OrmLiteUtils;
import com.pingan.relax.logic.utils.PreferencesUtils;

import fm.qingting.sdk.QTPlayerAgent;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** The music jobs (JOBS.md, section U), each from its start against the stand-ins. */
public class MusicJobsTest extends AppTestCase {

    // ---------------------------------------------------------------- helpers

    /** The host's part for the radio player: its service bound in-process, media info for the stand-in's audio. */
    @Before
    public void bindPlayer() {
        bindPlayerService(playerBinder());
        // Animations end at once (as with animations switched off on a phone): the player's 30 s cover rotation
        // would otherwise run the clock on frame by frame, and with it every program to its end.
        try {
            ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        } catch (ReflectiveOperationException e) {
            // setDurationScale is not part of the public API, so it is reached by reflection; if
            // the call fails, setup stops here instead of letting animations move the clock.
            throw new AssertionError(e);
        }
    }

    @After
    public void releasePlayer() {
        // the player agent is process-wide: the destroyed root screen must not hear the next test's playback
        QTPlayerAgent.getInstance().setOnPlayEventListener(null);
        // Releasing the internal player stops any program still running, so the next test's play
        // starts from an idle agent.
        QTPlayerAgent.getInstance().releaseInternalPlayer();
        // Settling lets the release and its callbacks finish before the next test binds the
        // service again.
        settle();
    }

    private static void click(View v) {
        // isShown needs the view and every parent to be visible and attached, so a tap on a hidden
        // control fails the test instead of doing something no user could do.
        assertTrue("the user sees what is tapped", v.isShown());
        v.performClick();
        settle();
    }

    /** Taps the grid or list cell that shows this text. */
    private static void clickCell(AbsListView list, String label) {
        // 50 ms of app time pass first, so pending work on the list runs before its children are
        // read.
        advance(Duration.ofMillis(50));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screenOf(list.getChildAt(i)).contains(label)) {
                // Only laid-out children are scanned; adding the first visible position turns the
                // child index into the adapter position, and its item id, that performItemClick
                // expects.
                int pos = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), pos, list.getItemIdAtPosition(pos));
                settle();
                return;
            }
        }
        // A label not among the visible cells fails the test; scrolled-off cells are not searched.
        throw new AssertionError(label + " not in the list");
    }

    private static String screenOf(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    /** A finger tap on a row (childId 0) or a child view of one row, as BRVAH's listeners see it. */
    private static void tap(RecyclerView rv, int position, int childId) {
        advance(Duration.ofMillis(50));
        // findViewByPosition returns only laid-out rows, so the position must be on screen.
        View row = rv.getLayoutManager().findViewByPosition(position);
        View child = childId == 0 ? row : row.findViewById(childId);
        int[] at = new int[2], origin = new int[2];
        child.getLocationInWindow(at);
        rv.getLocationInWindow(origin);
        // Both locations are in window coordinates, so the difference gives the child's offset
        // inside the RecyclerView, and half its size the centre. A child at (40, 300), 200x100 px,
        // in a RecyclerView at (0, 200) is tapped at (140, 150).
        float x = at[0] - origin[0] + child.getWidth() / 2f, y = at[1] - origin[1] + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP at the same point 50 ms apart read as a tap, not a drag, to the touch
        // listeners.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private MusicAlbumActivity album(String sourceValue) {
        MusicAlbumActivity a = launch(MusicAlbumActivity.class, new Intent(app(), MusicAlbumActivity.class)
                .putExtra("source", "QtChannel").putExtra("sourceValue", sourceValue));
        // The play-all header is filled in only once the album reply arrives, so its prefix marks
        // the album as loaded.
        waitUntil("the album", () -> text(a, R.id.tv_fold_music_play_all).startsWith("全部播放"));
        return a;
    }

    private static RootActivity musicTab(RootActivity root) {
        // click asserts the tab is shown, so the root screen must be visible when this is called.
        click(root.findViewById(R.id.tv_music));
        return root;
    }

    // ---------------------------------------------------------------- U16 token and media host at splash

    @Test
    public void u16_splashLearnsTheAudioHostFromTheOpenApi() {
        // A value no host answer produces, so the wait cannot pass on a host left from an earlier
        // test.
        Constants.QINGTING_PATH = "http://unset/";
        launch(SplashActivity.class);
        waitUntil("the audio host", () -> Constants.QINGTING_PATH.equals("http://" + StandIn.qingTing().audioDomain() + "/"));
    }

    // ---------------------------------------------------------------- U1 home zones

    @Test
    public void u1_homeShowsBannerNewsAndChannelZones_cellOpensAlbum() {
        RootActivity root = musicTab(launch(RootActivity.class));
        waitFor(root, "精选专辑");
        String s = screen(root);
        assertTrue(s, s.contains("城市早新闻") && s.contains("驾车音乐电台") && s.contains("相声小品集"));
        ViewGroup zones = root.findViewById(R.id.ll_music_home);
        // The home page lists three zone sections; the banner and news are checked by their text
        // above.
        assertEquals(3, zones.getChildCount());
        clickCell((AbsListView) root.findViewById(R.id.nsgv_music_scene), "相声小品集");
        Intent album = nextStarted();
        assertEquals(MusicAlbumActivity.class.getName(), album.getComponent().getClassName());
        // The album is opened by its channel id in the sourceValue extra.
        assertEquals("200005", album.getStringExtra("sourceValue"));
    }

    // ---------------------------------------------------------------- U2 tabs, search, now-playing button

    @Test
    public void u2_tabsSwitchPages_searchOpens_playButtonShowsOncePlayingAndOpensPlayer() {
        RootActivity root = musicTab(launch(RootActivity.class));
        ViewPager pager = root.findViewById(R.id.vp_music);
        // Three pages; the subscribe tab selects page 2 and the channel tab page 1.
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(root.findViewById(R.id.tv_tab_cloud_play).isShown());
        click(root.findViewById(R.id.tv_tab_subscribe));
        assertEquals(2, pager.getCurrentItem());
        click(root.findViewById(R.id.tv_tab_channel));
        assertEquals(1, pager.getCurrentItem());
        click(root.findViewById(R.id.iv_icon_search));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        View fab = root.findViewById(R.id.fab_play);
        // The now-playing button stays hidden until something is playing; play below starts a
        // program, after which the button opens the player.
        assertFalse(fab.isShown());
        play("200005", 0);
        click(fab);
        assertEquals(PlayPlatformActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- U3 categories

    @Test
    public void u3_categoryOpensSubCategories_titleSwitchesAlbums_albumOpens() {
        RootActivity root = musicTab(launch(RootActivity.class));
        click(root.findViewById(R.id.tv_tab_channel));
        waitFor(root, "有声书");
        clickCell((AbsListView) root.findViewById(R.id.gv_music_category), "有声书");
        Activity sub = launchNext();
        waitFor(sub, "有声小说 大漠孤烟");
        assertTrue(screen(sub).contains("曲艺"));
        clickCell((AbsListView) sub.findViewById(R.id.lv_subchannel_titles), "曲艺");
        waitFor(sub, "相声小品集");
        assertFalse(screen(sub).contains("大漠孤烟"));
        clickCell((AbsListView) sub.findViewById(R.id.gv_subchannel_contents), "相声小品集");
        assertEquals("200005", nextStarted().getStringExtra("sourceValue"));
        // a channel answer other than 200/210 (the server's "201") shows the error panel, whose tap reloads
        SubCategoryChannelModel refused = new SubCategoryChannelModel();
        refused.code = "201";
        // The model is dispatched straight onto the Dispatcher, as a reply from the server would
        // be, so the screen handles a refused answer without any network call.
        Dispatcher.getInstance().dispatch(new SubCategoryChannelAction(refused));
        waitFor(sub, "网络不给力,点击屏幕重试");
        click(view(sub, R.id.view_common_error));
        waitFor(sub, "有声小说 大漠孤烟");
        // The reload brings back the first sub-category's albums and hides the error panel again.
        assertFalse(view(sub, R.id.view_common_error).isShown());
    }

    // ---------------------------------------------------------------- U4 album and paging

    @Test
    public void u4_albumShowsHeaderAndFirstPage_loadMoreAddsSecond_chooserJumpsToPageTwo() {
        MusicAlbumActivity a = album("200001");
        assertEquals("全部播放 (共35条)", text(a, R.id.tv_fold_music_play_all));
        assertEquals("城市早新闻", text(a, R.id.tv_music_title));
        RecyclerView rv = a.findViewById(R.id.recycler);
        // Each poll scrolls to the end, which asks the adapter for the next page, until all 35
        // programs are in its data; u14 sees the same split, 30 and then 35.
        waitUntil("all 35 programs", () -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size() == 35;
        });
        click(a.findViewById(R.id.tv_fold_music_dvd_sort));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AbsListView cells = popup.getContentView().findViewById(R.id.gridview_music_dvd_novel);
        // Two page ranges cover the 35 programs; picking "31-35" replaces the list with that page,
        // so only 5 rows remain.
        assertEquals(2, cells.getAdapter().getCount());
        clickCell(cells, "31-35");
        waitUntil("page two alone", () -> ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size() == 5);
        waitFor(a, "城市早新闻 第31期");
    }

    @Test
    public void u4_unknownAlbumShowsTheErrorPanel_playbackStartingLaterThrowsNothingThere() {
        // Playback starts first and its player screen is kept; the unknown album 299999 then opens
        // behind it and shows its error panel.
        PlayPlatformActivity p = play("200002", 0);
        musicTab(launch(RootActivity.class));
        MusicAlbumActivity a = launch(MusicAlbumActivity.class, new Intent(app(), MusicAlbumActivity.class)
                .putExtra("source", "QtChannel").putExtra("sourceValue", "299999"));
        waitFor(a, "网络不给力,点击屏幕重试");
        ImageView button = p.findViewById(R.id.ibn_play_or_pause);
        click(button);
        // Up to 100 steps of 10 ms, one second of app time, for the icon to turn into the start
        // icon after the pause.
        for (int i = 0; i < 100 && shadowOf(button.getDrawable()).getCreatedFromResId() != R.drawable.icon_music_play_start; i++) advance(Duration.ofMillis(10));
        assertEquals(R.drawable.icon_music_play_start, shadowOf(button.getDrawable()).getCreatedFromResId());
        click(button);
        // the stop icon comes back on the start-animation event, which the album screen hears as well
        for (int i = 0; i < 100 && shadowOf(button.getDrawable()).getCreatedFromResId() != R.drawable.icon_music_play_stop; i++) advance(Duration.ofMillis(10));
        assertEquals(R.drawable.icon_music_play_stop, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertTrue(view(a, R.id.view_common_error).isShown());
        // EventBus logs any failure of a subscriber; every entry must have no throwable, including
        // those from the album screen that shows the error panel.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("EventBus")) assertNull(l.msg, l.throwable);
    }

    // ---------------------------------------------------------------- U5 subscribe

    @Test
    public void u5_subscribeThenUnsubscribeAnAlbum() {
        String uid = login("13700005005");
        MusicAlbumActivity a = album("200003");
        assertEquals("订阅专辑", text(a, R.id.tv_music_album_sub));
        click(a.findViewById(R.id.tv_music_album_sub));
        waitUntil("subscribed", () -> "已订阅".equals(text(a, R.id.tv_music_album_sub)));
        // The backend's subscription list for this uid holds the album id after the first tap and
        // loses it after the second.
        assertTrue(StandIn.backend().subscribed(uid).contains("200003"));
        click(a.findViewById(R.id.tv_music_album_sub));
        waitUntil("unsubscribed", () -> "订阅专辑".equals(text(a, R.id.tv_music_album_sub)));
        assertFalse(StandIn.backend().subscribed(uid).contains("200003"));
    }

    // ---------------------------------------------------------------- U6 play

    /** Opens the album, taps a program row and lets the player screen start it; the player is returned. */
    private PlayPlatformActivity play(String sourceValue, int row) {
        // The audio host must be known before a program can be prepared, since its stream URL is
        // built on that host.
        learnAudioHost();
        MusicAlbumActivity a = album(sourceValue);
        tap((RecyclerView) a.findViewById(R.id.recycler), row, 0);
        PlayPlatformActivity p = (PlayPlatformActivity) launchNext();
        // The agent reports the program's 1500 ms duration only once it is prepared, so app time
        // is stepped until then, for up to one second.
        for (int i = 0; i < 100 && QTPlayerAgent.getInstance().getDuration() != 1500; i++) advance(Duration.ofMillis(10));
        waitPlaying(true);
        assertEquals(1500, QTPlayerAgent.getInstance().getDuration());
        return p;
    }

    /** Lets app time pass in small steps (the player prepares in 50 ms, a program lasts 1.5 s) until the state shows. */
    private static void waitPlaying(boolean playing) {
        // At most 100 steps of 10 ms, one second, stays below the 1.5 s program, so the wait gives
        // up before a playing program ends on its own.
        for (int i = 0; i < 100 && QTPlayerAgent.getInstance().isPlaying() != playing; i++) advance(Duration.ofMillis(10));
        assertEquals(playing, QTPlayerAgent.getInstance().isPlaying());
    }

    @Test
    public void u6_playPauseNextSeekWithTimes() {
        // Row 1 of album 200002; its neighbours are row 0, reached below by two backward steps,
        // and row 2, reached by one forward step.
        PlayPlatformActivity p = play("200002", 1);
        assertEquals("晚高峰路况", text(p, R.id.tv_title_top));
        assertEquals("路况速报", text(p, R.id.tv_title_bottom));
        assertEquals("00:05:30", text(p, R.id.end_time));
        View button = p.findViewById(R.id.ibn_play_or_pause);
        click(button);
        waitPlaying(false);
        click(button);
        waitPlaying(true);
        SeekBar bar = p.findViewById(R.id.seekBar);
        bar.setProgress(20);
        // setProgress alone does not seek; the screen seeks when the finger leaves the bar, so the
        // listener's stop callback is called as a release would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // The wait accepts any position from 300 ms on, a fifth of the 1500 ms the agent reports.
        waitUntil("the seek", () -> QTPlayerAgent.getInstance().getPosition() >= 300);
        // the screen refreshes the elapsed time and progress each second while the program plays on
        for (int i = 0; i < 115 && bar.getProgress() <= 20; i++) advance(Duration.ofMillis(10));
        assertTrue(bar.getProgress() > 20);
        click(p.findViewById(R.id.ibn_play_right));
        // The title changes at once on the next tap, while playback of the new program is awaited
        // after it.
        assertEquals("周末出行提示", text(p, R.id.tv_title_top));
        waitPlaying(true);
        click(p.findViewById(R.id.ibn_play_left));
        // The first backward step returns to row 1 and the second to row 0.
        click(p.findViewById(R.id.ibn_play_left));
        assertEquals("早高峰路况", text(p, R.id.tv_title_top));
    }

    // ---------------------------------------------------------------- U7 collect a program

    @Test
    public void u7_collectAndUncollectTheProgramOnServerAndInLocalDb() {
        String uid = login("13700005007");
        PlayPlatformActivity p = play("200003", 0);
        ImageView heart = p.findViewById(R.id.iv_title_right);
        assertEquals(R.drawable.icon_music_uncollect, shadowOf(heart.getDrawable()).getCreatedFromResId());
        click(heart);
        // The program's id in the backend is 200003001, the first program of album 200003 in this
        // data.
        waitUntil("collected", () -> StandIn.backend().collected(uid).contains("200003001"));
        assertEquals(R.drawable.icon_music_collect, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // The local program table marks the collected state in isorder, "1" while collected and
        // "0" after the second tap.
        assertEquals("1", OrmLiteUtils.isInProgramTable(200003001L).get(0).isorder);
        click(heart);
        waitUntil("uncollected", () -> !StandIn.backend().collected(uid).contains("200003001"));
        assertEquals(R.drawable.icon_music_uncollect, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("0", OrmLiteUtils.isInProgramTable(200003001L).get(0).isorder);
    }

    // ---------------------------------------------------------------- U8 counters

    @Test
    public void u8_countersShowServerCountsAndPlayHistory_collectUpdatesThem() {
        String uid = login("13700005008");
        click(album("200005").findViewById(R.id.tv_music_album_sub));
        waitUntil("subscribed", () -> StandIn.backend().subscribed(uid).contains("200005"));
        // the player screen first: showing it runs the clock on, and the root screen's play events would step on
        PlayPlatformActivity p = play("200004", 0);
        // The screen is expected to show the play-history count capped at 50, so the expected
        // value is taken from the local table after play.
        int played = Math.min(50, OrmLiteUtils.getProgramHistoryCount());
        RootActivity root = musicTab(launch(RootActivity.class));
        click(root.findViewById(R.id.tv_tab_subscribe));
        waitFor(root, "我订阅的专辑（1）");
        assertTrue(screen(root).contains("我收藏的节目（0）"));
        assertTrue(screen(root).contains("APP播放的节目（" + played + "）"));
        // Collecting on the player screen updates the counter on the root screen that is already
        // open.
        click(p.findViewById(R.id.iv_title_right));
        waitFor(root, "我收藏的节目（1）");
    }

    // ---------------------------------------------------------------- U9 my collected programs

    @Test
    public void u9_collectedProgramsListPlaysAndSwipeDeletes() {
        String uid = login("13700005009");
        Activity c = launch(MyCollectActivity.class);
        waitFor(c, "暂未收藏任何节目");
        // The program is collected through the action directly, so the list is filled without
        // going through the player.
        com.pingan.mifi.music.actions.ActionsCreator.getInstance().getCollectProgram((MyBaseActivity) c, uid, "200004", "QtChannel",
                "", "200004002", "大漠孤烟 第2回", "QtProgram", "order");
        waitFor(c, "大漠孤烟 第2回");
        assertEquals("全部播放(1)", text(c, R.id.tv_mycollect));
        ListView list = c.findViewById(R.id.smlv_mycollect);
        clickCell(list, "大漠孤烟 第2回");
        // Tapping a row starts the player with the picked program under the playList extra.
        UserSelectInfo picked = (UserSelectInfo) nextStarted().getSerializableExtra("playList");
        assertEquals("大漠孤烟 第2回", picked.getProgramTitle());
        swipeDelete(list, 0);
        waitFor(c, "暂未收藏任何节目");
        // Swipe-deleting the only row removes it on the backend too, and the empty text comes
        // back.
        assertTrue(StandIn.backend().collected(uid).isEmpty());
    }

    /** Slides the row left to show its menu, then taps "删除". */
    private static void swipeDelete(ListView list, int row) {
        View v = list.getChildAt(row);
        // The swipe starts 5 px inside the right edge, at the row's vertical middle.
        float y = v.getTop() + v.getHeight() / 2f, right = list.getWidth() - 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten MOVEs, each a tenth of the start x further left, end at x 0. With a list 1000 px
            // wide they go 895.5, 796, down to 0.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, right - i * right / 10f, y, 0));
        }
        // The UP lands near the left edge after 120 ms, leaving the row open on its menu.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 5, y, 0));
        settle();
        // click checks that the delete item is shown, so a swipe that did not open the row fails
        // here.
        click(findText(list.getChildAt(row), "删除"));
    }

    // ---------------------------------------------------------------- U10 my subscribed albums

    @Test
    public void u10_subscribedAlbumsListOpensAlbumAndSwipeDeletes() {
        String uid = login("13700005010");
        MusicAlbumActivity a = album("200005");
        click(a.findViewById(R.id.tv_music_album_sub));
        waitUntil("subscribed", () -> StandIn.backend().subscribed(uid).contains("200005"));
        Activity s = launch(MySubscribeActivity.class);
        waitFor(s, "相声小品集");
        ListView list = s.findViewById(R.id.smlv_mysubscribe);
        clickCell(list, "相声小品集");
        // The subscribed list opens the album by the same sourceValue extra the home cells use.
        assertEquals("200005", nextStarted().getStringExtra("sourceValue"));
        swipeDelete(list, 0);
        waitFor(s, "暂未订阅任何专辑");
        assertTrue(StandIn.backend().subscribed(uid).isEmpty());
    }

    // ---------------------------------------------------------------- U11 play history

    @Test
    public void u11_historyListsPlayedProgramNewestFirstAndReplaysIt() {
        // Two programs are played in turn; history lists them newest first, so the one from album
        // 200005 comes before the one from album 200004.
        play("200004", 2);
        play("200005", 1);
        Activity h = launch(RecordProgramActivity.class);
        RecyclerView rv = h.findViewById(R.id.rv_program);
        advance(Duration.ofMillis(50));
        assertEquals("小品 回家路上", text(rv.getChildAt(0), R.id.tv_item_title));
        assertEquals("大漠孤烟 第3回", text(rv.getChildAt(1), R.id.tv_item_title));
        // The started-activity queue is emptied, so the next intent read is the one started by the
        // history tap.
        clearStarted();
        tap(rv, 1, R.id.ll_item_all);
        // The player start can come after a delay, so the queue is peeked until it holds an
        // intent.
        waitUntil("the player", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        UserSelectInfo picked = (UserSelectInfo) nextStarted().getSerializableExtra("playList");
        assertEquals("大漠孤烟 第3回", picked.getProgramTitle());
    }

    /**
     * Reads a TextView under any view, such as a RecyclerView row.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // ---------------------------------------------------------------- U12 search

    @Test
    public void u12_searchAlbumsAndProgramsKeepsHistory_blankWordIgnored() {
        SearchActivity s = launch(SearchActivity.class);
        EditText box = s.findViewById(R.id.et_search);
        box.setText("   ");
        click(s.findViewById(R.id.tv_search));
        // A blank word sends no search, so the results indicator is never laid out.
        assertNull(s.findViewById(R.id.tl_indicator));
        box.setText("大漠");
        click(s.findViewById(R.id.tv_search));
        waitFor(s, "有声小说 大漠孤烟");
        assertTrue(screen(s).contains("2017-04-30"));
        ViewPager tabs = s.findViewById(R.id.vp_sub);
        // a failed album page, then a tap on its error panel: page 1 once more, shown once, its row opening the album
        ViewGroup albumTab = (ViewGroup) tabs.getChildAt(0);
        RecyclerView albums = albumTab.findViewById(R.id.rvlv_content);
        // A null model dispatched as the album search reply shows the album tab's error panel as a
        // failed page would.
        Dispatcher.getInstance().dispatch(new SearchAlbumAction(null));
        settle();
        click(albumTab.findViewById(R.id.fl_search_album_error));
        waitUntil("the albums again", albums::isShown);
        settle();
        // Exactly one row after the retry: page 1 replaced the list rather than being added to it.
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter) albums.getAdapter()).getData().size());
        tap(albums, 0, 0);
        // The album row opens the album by its sourceValue.
        assertEquals("200004", nextStarted().getStringExtra("sourceValue"));
        tabs.setCurrentItem(1);
        waitFor(s, "大漠孤烟 第2回");
        RecyclerView programs = (RecyclerView) ((ViewGroup) tabs.getChildAt(1)).findViewById(R.id.rvlv_content);
        tap(programs, 0, 0);
        waitUntil("the album", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent album = nextStarted();
        assertEquals("200004", album.getStringExtra("sourceValue"));
        // A program row opens its album with the program under the programInfo extra, keyed by its
        // id 200004001.
        assertEquals(200004001L, ((Programinfo) album.getSerializableExtra("programInfo")).psrcvalue);
        box.setText("");
        // Clearing the box brings back the search history, which now holds the earlier word.
        waitFor(s, "大漠");
        box.setText("没有这个");
        click(s.findViewById(R.id.tv_search));
        // A word with no match shows the empty-results text.
        waitFor(s, "搜索内容为空");
    }

    // ---------------------------------------------------------------- U14 playlist popup

    @Test
    public void u14_playlistPopupPagesOnAndPlaysThePickedProgram() {
        PlayPlatformActivity p = play("200001", 0);
        click(p.findViewById(R.id.ibn_list));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_mifi);
        // The popup starts with the first page of 30 programs.
        assertEquals(30, list.getCount());
        list.setSelection(29);
        advance(Duration.ofMillis(50));
        // The list is moved to its last row and then told that scrolling stopped, which is when it
        // asks for the next page.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil("page two in the list", () -> list.getCount() == 35);
        // Position 33 counts from 0, so the 34th program is picked.
        list.performItemClick(null, 33, 33);
        settle();
        assertEquals("城市早新闻 第34期", text(p, R.id.tv_title_top));
        waitPlaying(true);
    }

    // ---------------------------------------------------------------- U15 mobile data

    @Test
    public void u15_mobileDataPausesAndAsks_okSwitchesOnAndPlays() {
        PlayPlatformActivity p = play("200002", 0);
        musicTab(launch(RootActivity.class));
        waitPlaying(true);
        // The active network becomes mobile LTE, and the connectivity broadcast tells the app of
        // the change.
        setActiveNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals("已切换到移动网络", ShadowToast.getTextOfLatestToast());
        waitPlaying(false);
        // On mobile data, pressing play opens a confirmation screen instead of playing.
        click(p.findViewById(R.id.ibn_play_or_pause));
        Activity ask = launchNext();
        assertEquals(MusicNetStateDialogActivity.class, ask.getClass());
        click(ask.findViewById(R.id.btn_ok));
        waitPlaying(true);
        // Agreeing turns on the same togbtn preference the More screen switches.
        assertTrue(PreferencesUtils.getBoolean(app(), "togbtn"));
    }

    // ---------------------------------------------------------------- U17 media buttons

    private static void press(int key) {
        // The explicit component makes the broadcast reach MusicBottonReceiver without any
        // media-session routing; the key event is a key release.
        Intent i = new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(new ComponentName(app(), MusicBottonReceiver.class))
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, key));
        app().sendBroadcast(i);
        settle();
    }

    @Test
    public void u17_headsetButtonsPauseResumeAndStep() {
        PlayPlatformActivity p = play("200002", 0);
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        waitPlaying(false);
        // The headset hook toggles playback as play/pause does, resuming it here.
        press(KeyEvent.KEYCODE_HEADSETHOOK);
        waitPlaying(true);
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        // In album 200002 the next program after row 0 is row 1, and a backward step returns to
        // row 0.
        assertEquals("晚高峰路况", text(p, R.id.tv_title_top));
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("早高峰路况", text(p, R.id.tv_title_top));
        waitPlaying(true);
    }
}
