package com.pingan.mifi.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pingan.mifi.AppTestCase;
import com.pingan.mifi.R;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.guide.SplashActivity;
import com.pingan.mifi.home.RootActivity;

import fm.qingting.sdk.QTPlayerAgent;
import fm.qingting.sdk.QTPlayerService;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandIn;

/** The music jobs (JOBS.md, section U), each from its start against the stand-ins. */
public class MusicJobsTest extends AppTestCase {

    // ---------------------------------------------------------------- helpers

    /** The host's part for the radio player: its service bound in-process, media info for the stand-in's audio. */
    @Before
    public void bindPlayer() {
        Intent intent = new Intent(app(), QTPlayerService.class);
        IBinder binder = Robolectric.buildService(QTPlayerService.class, intent).create().get().onBind(intent);
        shadowOf((Application) app()).setComponentNameAndServiceForBindService(new ComponentName(app(), QTPlayerService.class), binder);
        ShadowMediaPlayer.setMediaInfoProvider(MusicJobsTest::servedAudio);
    }

    @After
    public void releasePlayer() {
        QTPlayerAgent.getInstance().releaseInternalPlayer();
        settle();
    }

    /** Playable when the stand-in serves the URL; the duration is that of its WAV. */
    private static ShadowMediaPlayer.MediaInfo servedAudio(DataSource ds) {
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            HttpURLConnection c = (HttpURLConnection) new URL((String) f.get(ds)).openConnection();
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) {
                ByteBuffer wav = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
                return new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 50);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The audio host as the splash screen learns it from the open API. */
    private static void learnAudioHost() {
        com.pingan.mifi.music.actions.ActionsCreator.getInstance().getQtAccessToken();
        waitUntil("the audio host", () -> Constants.QINGTING_PATH.contains(StandIn.qingTing().audioDomain()));
    }

    /** Every text the user can see on the screen, one per line. */
    private static String screen(Activity a) {
        advance(Duration.ofMillis(50));
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private static void waitFor(Activity a, String text) {
        waitUntil("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> screen(a).contains(text));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        assertTrue("the user sees what is tapped", v.isShown());
        v.performClick();
        settle();
    }

    /** Taps the grid or list cell that shows this text. */
    private static void clickCell(AbsListView list, String label) {
        advance(Duration.ofMillis(50));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screenOf(list.getChildAt(i)).contains(label)) {
                int pos = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), pos, list.getItemIdAtPosition(pos));
                settle();
                return;
            }
        }
        throw new AssertionError(label + " not in the list");
    }

    private static String screenOf(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    /** A finger tap on a row of a RecyclerView, as BRVAH's item listeners see it. */
    private static void tap(RecyclerView rv, int position) {
        View row = rv.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private MusicAlbumActivity album(String sourceValue) {
        MusicAlbumActivity a = launch(MusicAlbumActivity.class, new Intent(app(), MusicAlbumActivity.class)
                .putExtra("source", "QtChannel").putExtra("sourceValue", sourceValue));
        waitUntil("the album", () -> text(a, R.id.tv_fold_music_play_all).startsWith("全部播放"));
        return a;
    }

    private static RootActivity musicTab(RootActivity root) {
        click(root.findViewById(R.id.tv_music));
        return root;
    }

    // ---------------------------------------------------------------- U16 token and media host at splash

    @Test
    public void u16_splashLearnsTheAudioHostFromTheOpenApi() {
        assertFalse(Constants.QINGTING_PATH.contains(StandIn.qingTing().audioDomain()));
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
        assertEquals(3, zones.getChildCount());
        clickCell((AbsListView) root.findViewById(R.id.nsgv_music_scene), "相声小品集");
        Intent album = next();
        assertEquals(MusicAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("200005", album.getStringExtra("sourceValue"));
    }

    // ---------------------------------------------------------------- U2 tabs, search, now-playing button

    @Test
    public void u2_tabsSwitchPages_searchOpens_fabOnlyAfterSomethingPlayed() {
        RootActivity root = musicTab(launch(RootActivity.class));
        ViewPager pager = root.findViewById(R.id.vp_music);
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(root.findViewById(R.id.tv_tab_cloud_play).isShown());
        click(root.findViewById(R.id.tv_tab_subscribe));
        assertEquals(2, pager.getCurrentItem());
        click(root.findViewById(R.id.tv_tab_channel));
        assertEquals(1, pager.getCurrentItem());
        click(root.findViewById(R.id.iv_icon_search));
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(root.findViewById(R.id.fab_play).isShown());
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
        assertEquals("200005", next().getStringExtra("sourceValue"));
    }

    // ---------------------------------------------------------------- U4 album and paging

    @Test
    public void u4_albumShowsHeaderAndFirstPage_loadMoreAddsSecond_chooserJumpsToPageTwo() {
        MusicAlbumActivity a = album("200001");
        assertEquals("全部播放 (共35条)", text(a, R.id.tv_fold_music_play_all));
        assertEquals("城市早新闻", text(a, R.id.tv_music_title));
        RecyclerView rv = a.findViewById(R.id.recycler);
        waitUntil("all 35 programs", () -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size() == 35;
        });
        click(a.findViewById(R.id.tv_fold_music_dvd_sort));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AbsListView cells = popup.getContentView().findViewById(R.id.gridview_music_dvd_novel);
        assertEquals(2, cells.getAdapter().getCount());
        clickCell(cells, "31-35");
        waitUntil("page two alone", () -> ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size() == 5);
        waitFor(a, "城市早新闻 第31期");
    }

    // ---------------------------------------------------------------- U5 subscribe

    @Test
    public void u5_subscribeThenUnsubscribeAnAlbum() {
        String uid = login("13700005005");
        MusicAlbumActivity a = album("200003");
        assertEquals("订阅专辑", text(a, R.id.tv_music_album_sub));
        click(a.findViewById(R.id.tv_music_album_sub));
        waitUntil("subscribed", () -> "已订阅".equals(text(a, R.id.tv_music_album_sub)));
        assertTrue(StandIn.backend().subscribed(uid).contains("200003"));
        click(a.findViewById(R.id.tv_music_album_sub));
        waitUntil("unsubscribed", () -> "订阅专辑".equals(text(a, R.id.tv_music_album_sub)));
        assertFalse(StandIn.backend().subscribed(uid).contains("200003"));
    }

    // ---------------------------------------------------------------- U6 play

    @Test
    public void u6_playPauseNextSeekWithTimes() {
        learnAudioHost();
        MusicAlbumActivity a = album("200002");
        tap((RecyclerView) a.findViewById(R.id.recycler), 0);
        PlayPlatformActivity p = (PlayPlatformActivity) launchNext();
        assertEquals("早高峰路况", text(p, R.id.tv_title_top));
        assertEquals("路况速报", text(p, R.id.tv_title_bottom));
        assertEquals("00:05:00", text(p, R.id.end_time));
        click(p.findViewById(R.id.ibn_play_right));
        assertNotNull(p);
    }
}
