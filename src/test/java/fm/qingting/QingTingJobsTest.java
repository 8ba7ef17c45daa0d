/*
 * Drives the embedded radio SDK end to end inside Robolectric. Every test reads its outcome from
 * the events list, which the @Before listener fills with "type/data" strings, and blocks in
 * waitFor or waitUntil until the wanted entry shows up. The playback tests either go through the
 * app's album and play screens or call QTPlayerAgent directly once its init callback has answered.
 * The service test puts a Remote binder in place before init. After each test the agent's internal
 * player is released, and every test reaches the agent through getInstance.
 */
package fm.qingting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.SeekBar;

import com.pingan.mifi.AppTestCase;
import com.pingan.mifi.R;
import com.pingan.mifi.music.MusicAlbumActivity;
import com.pingan.mifi.music.PlayPlatformActivity;

import fm.qingting.sdk.Bitrate;
import fm.qingting.sdk.QTPlayerAgent;
import fm.qingting.sdk.QTRequest;
import fm.qingting.sdk.QTResponse;
import fm.qingting.sdk.QtOpenApiAgent;
import fm.qingting.sdk.model.v6.OnDemandProgramInfo;
import fm.qingting.sdk.model.v6.ProgramOnDemandSearchInfo;
import fm.qingting.sdk.params.v6.QTOnDemandProgramsParam;
import fm.qingting.sdk.params.v6.QTSearchParam;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandIn;

/** Jobs of the embedded radio SDK: Q1 playback, Q2 the player service, Q3 open-API requests. */
public class QingTingJobsTest extends AppTestCase {
    /**
     * The SDK may call the listener on its own thread and append here while the test thread scans
     * the list. A copy-on-write list lets contains and stream iterate without locking.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /** The host's part: the player service bound in-process (wrapped by the test that needs it). */
    @Before
    public void listen() {
        bindPlayerService(playerBinder());
        // Each event becomes "type/data": type 1 with data 4 gives "1/4", the form every assertion
        // below matches.
        QTPlayerAgent.getInstance().setOnPlayEventListener((type, data) -> events.add(type + "/" + data));
    }

    @After
    public void releasePlayer() {
        // Runs after every test, so that a player one test started does not keep running into the
        // next test.
        QTPlayerAgent.getInstance().releaseInternalPlayer();
        settle();
    }

    /** Passes every call through Parcels, as across the service's own process. */
    private static final class Remote extends Binder {
        private final IBinder target;

        Remote(IBinder target) {
            this.target = target;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Binder.transact on this object lands here in-process, and the call is replayed on
            // the wrapped binder with the same code, data and reply Parcels. Since Remote attaches
            // no interface, queryLocalInterface on it yields null, and transact is the only way to
            // reach the wrapped object.
            return target.transact(code, data, reply, flags);
        }
    }

    private void waitFor(String event) {
        // Matches by equality anywhere in the list, so an entry left over from an earlier step
        // satisfies it at once. This is why the tests clear events before waiting again for an
        // event they have already seen.
        waitUntil("event " + event + " in " + events, () -> events.contains(event));
    }

    /** The listener got these events (type/data) in this order, others between them. */
    private void assertInOrder(String... expected) {
        int at = 0;
        for (String e : expected) {
            // Searches only past the previous match, then turns the index back into one for the
            // whole list. For events [a, x, b] and expected a, b: a is found at 0 and at becomes
            // 1, then b is at 1 within [x, b] and at becomes 3. A repeated expected entry
            // therefore needs a repeated event.
            int i = events.subList(at, events.size()).indexOf(e);
            assertTrue(e + " in order in " + events, i >= 0);
            at += i + 1;
        }
    }

    // ---------------------------------------------------------------- Q1

    @Test
    public void q1_playPlatformPlaysPausesResumesSeeksAndEnds() {
        learnAudioHost();
        MusicAlbumActivity album = launch(MusicAlbumActivity.class, new Intent(app(), MusicAlbumActivity.class)
                .putExtra("source", "QtChannel").putExtra("sourceValue", "200001"));
        album.findViewById(R.id.tv_fold_music_play_all).performClick();
        PlayPlatformActivity screen = (PlayPlatformActivity) launchNext();
        // the 1.5 s program plays to its end (Robolectric runs the screen's first frames for a while)
        advance(Duration.ofSeconds(2));
        waitFor("1/6");
        // Only the relative order of these five is checked. Other events may lie between them, and
        // the list holds everything received since the listener was set.
        assertInOrder("0/0", "1/2", "1/4", "0/3", "1/6");
        assertFalse(QTPlayerAgent.getInstance().isPlaying());

        View button = screen.findViewById(R.id.ibn_play_or_pause);
        // Cleared because "1/4" is already in the list from the first play, so waitFor would
        // otherwise return before the click had any effect.
        events.clear();
        button.performClick();
        waitFor("1/4");
        // 1500 ms matches the 1.5 s program that the two-second advance above let play to its end.
        assertEquals(1500, QTPlayerAgent.getInstance().getDuration());
        advance(Duration.ofMillis(300));
        waitUntil("a progress event", () -> events.stream().anyMatch(e -> e.startsWith("3/")));

        button.performClick();
        waitFor("1/5");
        assertTrue(events.contains("0/1"));
        assertFalse(QTPlayerAgent.getInstance().isPlaying());
        // Cleared again so that the next waitFor("1/4") needs a fresh entry rather than the one
        // left by the earlier click.
        events.clear();
        button.performClick();
        waitFor("1/4");
        assertTrue(QTPlayerAgent.getInstance().isPlaying());

        // the user drags the seek bar to the middle and lets go
        SeekBar bar = screen.findViewById(R.id.seekBar);
        bar.setProgress(50);
        // Cleared after setProgress so that any event it caused is dropped, and waitFor below only
        // sees what follows the release.
        events.clear();
        // Robolectric does not simulate the drag. The test therefore fetches, through the shadow,
        // the listener the screen registered and calls it as a finger lift would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor("1/4");
        // 750 is half of the 1500 ms duration; >= allows for playback having moved on past the
        // seek point.
        assertTrue(QTPlayerAgent.getInstance().getPosition() >= 750);
        // One more second covers the roughly 750 ms left, so the program should reach its end
        // again.
        advance(Duration.ofSeconds(1));
        waitFor("1/6");
    }

    @Test
    public void q1_audioTheHostDoesNotServeEndsInAnError() {
        AtomicReference<QTResponse> init = new AtomicReference<>();
        // No screen is involved here, so the test waits for init to answer through its callback
        // before calling playUrl.
        QTPlayerAgent.getInstance().init(app(), init::set);
        waitUntil("the player", () -> init.get() != null);
        // An audio path the host does not serve, as the test's name says; the query carries a
        // fixed deviceid.
        QTPlayerAgent.getInstance().playUrl("http://" + StandIn.qingTing().audioDomain() + "/audio/200001/99.wav?deviceid=x");
        waitFor("1/0");
        assertTrue(events.contains("0/4"));
        assertFalse(events.contains("1/4"));
        assertFalse(QTPlayerAgent.getInstance().isPlaying());
    }

    // ---------------------------------------------------------------- Q2

    @Test
    public void q2_playerServiceWorksThroughItsBinderInterface() {
        // Replaces the binding made in listen() with the same binder behind Remote, before init,
        // so every call the agent makes reaches the service through transact.
        bindPlayerService(new Remote(playerBinder()));
        AtomicReference<QTResponse> init = new AtomicReference<>();
        QTPlayerAgent.getInstance().init(app(), init::set);
        waitUntil("the player service", () -> init.get() != null);
        assertEquals(200, init.get().getDetailResultCode());
        QTPlayerAgent.getInstance().playUrl("http://" + StandIn.qingTing().audioDomain() + "/audio/200002/1.wav");
        advance(Duration.ofMillis(100));
        waitFor("1/4");
        assertEquals(1500, QTPlayerAgent.getInstance().getDuration());
        // seek reports acceptance by returning true. The position is polled rather than read at
        // once, because it may move only after the service has handled the call.
        assertTrue(QTPlayerAgent.getInstance().seek(1000));
        waitUntil("the seek", () -> QTPlayerAgent.getInstance().getPosition() >= 1000);
        QTPlayerAgent.getInstance().stop();
        waitFor("0/2");
        assertFalse(QTPlayerAgent.getInstance().isPlaying());
    }

    // ---------------------------------------------------------------- Q3

    @Test
    public void q3_openApiRequestIsAnsweredAndParsed() {
        QtOpenApiAgent.getInstance().init(app());
        QTOnDemandProgramsParam param = new QTOnDemandProgramsParam();
        param.setChannelId("200001");
        AtomicReference<QTResponse> res = new AtomicReference<>();
        // Channel 200001 is the same id the album screen was given in q1. The answer arrives
        // through the callback and is awaited below.
        QtOpenApiAgent.getInstance().sendRequest(QTRequest.RequestType.GET_ON_DEMAND_PROGRAMS, param, res::set);
        waitUntil("the programs", () -> res.get() != null);
        assertTrue(res.get().isSuccessful());
        List<?> programs = (List<?>) res.get().getResult();
        OnDemandProgramInfo first = (OnDemandProgramInfo) programs.get(0);
        assertEquals("城市早新闻 第1期", first.getTitle());
        // getDuration is compared as a floating value with zero tolerance, so 900 must match
        // exactly.
        assertEquals(900, first.getDuration(), 0);
        // Only the prefix is checked, so the test does not fix the deviceid value appended to the
        // path.
        assertTrue(first.getPlayPath(app(), Bitrate.LOW).startsWith("/audio/200001/1.wav?deviceid="));

        QTSearchParam search = new QTSearchParam();
        search.setKeyWord("大漠");
        search.setType(QTSearchParam.SearchType.PROGRAM_ONDEMAND);
        AtomicReference<QTResponse> found = new AtomicReference<>();
        QtOpenApiAgent.getInstance().sendRequest(QTRequest.RequestType.SEARCH, search, found::set);
        waitUntil("the search", () -> found.get() != null);
        assertTrue(found.get().isSuccessful());
        assertEquals("大漠孤烟 第1回", ((ProgramOnDemandSearchInfo) ((List<?>) found.get().getResult()).get(0)).getTitle());
    }
}
