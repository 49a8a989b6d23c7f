/*
 * Shared Robolectric setup for the ad tests. Before each test it starts and empties StubServer and
 * initialises OpenDsp with app id "od-app"; after each test it puts the server back on its proxy
 * and registers DspServer again. Subclasses build a host Activity around a container, drive the
 * main looper with advance, and use waitFor for results that arrive later. Heard is passed as the
 * ad's listener and keeps an ordered log of callbacks, which tests compare with expected lists;
 * planRequest and expectRequests check what the SDK sent to the server.
 */
package com.od;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.kc.openset.R;
import com.kc.openset.TestSupport;
import com.od.reward.ODRewardVideoActivity;
import com.od.util.ODInformationListener;
import com.od.util.ODListener;
import com.od.util.ODVideoListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Starts the stand-in server, initialises OpenDsp and records what the ad's listener hears.
 */
public abstract class ODTestBase {
    /**
     * JUnit makes a new test object for each test, so each test starts with an empty recorder.
     */
    protected final Heard heard = new Heard();

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        // Cleared before init so the exact request counts and the index-0 lookups below see only
        // this test's traffic.
        StubServer.clear();
        // Runs before every test because one splash test initialises again with an empty app id.
        OpenDsp.init(RuntimeEnvironment.getApplication(), "od-app");
    }

    @After
    public void restoreServer() {
        // Runs after every test, including those that route search_plan elsewhere or point
        // https.proxyPort at a closed port.
        StubServer.useProxy();
        stubserver.DspServer.register();
    }

    protected static Activity activityWith(View content) {
        // setup() takes the activity through create, start and resume; the 100 ms advance then
        // lays the content out, so banner tests see a container width above zero.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(content);
        advance(100);
        return activity;
    }

    protected static FrameLayout container() {
        return new FrameLayout(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper's work for that much time, layouts and delayed messages included. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        TestSupport.waitFor(condition);
    }

    /** The body of the first ad plan request, which goes over https. */
    protected static String planRequest() {
        // get(0) throws if no plan request was recorded, so callers first wait until the ad has
        // loaded or been shown.
        StubServer.Request request = StubServer.requests("/adplan/search_plan").get(0);
        // The URL is the failure message, so a failing run shows which scheme was used.
        org.junit.Assert.assertTrue(request.url, request.url.startsWith("https://"));
        return request.body;
    }

    /** Waits for that many requests under the path, then checks no more come. */
    protected static void expectRequests(String path, int count) throws Exception {
        // Waits for at least count, then sleeps 200 ms to catch late duplicates; with count 1, a
        // second /event/show sent in that window makes the equality fail.
        waitFor(() -> StubServer.requests(path).size() >= count);
        Thread.sleep(200);
        org.junit.Assert.assertEquals(path, count, StubServer.requests(path).size());
    }

    /** Opens the activity that showAd starts and hands it a prepared player, as VideoView would. */
    protected static ODRewardVideoActivity play(Activity host, MediaPlayer[] player) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // played only once.
        Intent intent = shadowOf(host).getNextStartedActivity();
        org.junit.Assert.assertEquals(ODRewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        ODRewardVideoActivity activity = Robolectric.buildActivity(ODRewardVideoActivity.class, intent).setup().get();
        // The VideoView is taken as the first child of R.id.group.
        VideoView video = (VideoView) ((ViewGroup) activity.findViewById(R.id.group)).getChildAt(0);
        String path = shadowOf(video).getVideoPath();
        // Registers a 1000 ms media with no preparation delay for this path; ShadowMediaPlayer
        // rejects a data source it has no info for, and prepare then completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The player is returned through the array so the test can later fire completion on the
        // same instance.
        player[0] = new MediaPlayer();
        player[0].setDataSource(path);
        player[0].prepare();
        // Calling the VideoView's prepared listener directly runs the activity's on-prepared
        // handling with this player.
        shadowOf(video).getOnPreparedListener().onPrepared(player[0]);
        return activity;
    }

    /** What a listener heard, in order, from any thread. */
    public static class Heard implements ODListener, ODVideoListener, ODInformationListener {
        /**
         * Synchronized because SDK callbacks may arrive on other threads while the test thread
         * polls; each entry is a short tag with any code, message or view index appended.
         */
        public final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Filled only by loadSuccess; the view callbacks log a view's position here, and a view
         * that was never loaded logs -1.
         */
        public final List<View> views = new ArrayList<>();

        public boolean has(String event) {
            return events.contains(event);
        }

        public int count(String event) {
            // Counts over a copy, because iterating a synchronized list directly would need its
            // lock while other threads add.
            return Collections.frequency(new ArrayList<>(events), event);
        }

        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onClick() {
            events.add("click");
        }

        @Override
        public void onClose() {
            events.add("close");
        }

        @Override
        public void onNo(int code, String message) {
            // For example, onNo(0, "no ad for spot od-none and ad type 1") is logged as "no 0 no
            // ad for spot od-none and ad type 1".
            events.add("no " + code + " " + message);
        }

        @Override
        public void onLoad() {
            events.add("load");
        }

        @Override
        public void onVideoEnd() {
            events.add("end");
        }

        @Override
        public void onVideoSkip() {
            events.add("skip");
        }

        @Override
        public void loadSuccess(List<View> loaded) {
            views.addAll(loaded);
            // Views are stored before the event is added, so a test that sees "loaded 3" can read
            // views 0 to 2.
            events.add("loaded " + loaded.size());
        }

        @Override
        public void onShow(View view) {
            // Position in load order; the third loaded view logs "show 2".
            events.add("show " + views.indexOf(view));
        }

        @Override
        public void onClick(View view) {
            events.add("click " + views.indexOf(view));
        }

        @Override
        public void onClose(View view) {
            events.add("close " + views.indexOf(view));
        }

        @Override
        public void onError(String code, String message) {
            events.add("error " + code + " " + message);
        }

        @Override
        public void onVideoPlayError(View view, String code, String message) {
        }
    }
}
