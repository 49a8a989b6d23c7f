/*
 * Robolectric tests that request each ad kind through the DspAdManager singleton, drive the views
 * it produces, and check two things: the caller-side callbacks that Caller collects, in order, and
 * the tracking requests StubServer received. Tracking requests are filtered by event path, adType
 * number and the manager's plat tag. They are counted only after a settle delay, so an extra
 * duplicate fails the count. The kinds used are 0 splash, 1 banner, 2 insert, 3 full screen, 4
 * reward and 5 native.
 */
package com.kc.openset.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.R;
import com.kc.openset.device.PrefsHelper;
import com.kc.openset.sdk.SDKErrorListener;
import com.od.ODTestBase;
import com.od.reward.ODRewardVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DspAdManagerTest extends ODTestBase {
    /**
     * One recorder serves as both the ad listener and the error listener, so its events list gives
     * a single ordering of all callbacks.
     */
    private final Caller caller = new Caller();
    private final DspAdManager manager = DspAdManager.getInstance();

    @Before
    public void initChannel() {
        // Runs before each test, so every show call below finds the manager initialised with the
        // same id.
        manager.init(RuntimeEnvironment.getApplication(), "dsp-app");
    }

    /** The tracking requests of one event name for this channel's ad kind. */
    private static List<String> tracked(String event, int kind) {
        List<String> found = new ArrayList<>();
        for (StubServer.Request request : StubServer.requests("/track/event/" + event)) {
            // StubServer.requests has already narrowed by path. This check keeps only this
            // channel's host and the exact event, where the '?' keeps imp from matching a longer
            // name. The trailing '&' keeps adType=1 from also matching adType=10.
            if (request.url.startsWith("http://track.eventhub.example/track/event/" + event + "?")
                    && request.url.contains("adType=" + kind + "&") && request.url.contains("plat=opendsp")) {
                found.add(request.url);
            }
        }
        return found;
    }

    private static void expectTracked(String event, int kind, int count) throws Exception {
        // Waits until at least count requests have arrived, then sleeps 200 ms so that a late
        // duplicate would push the size past count and fail the exact equality below.
        waitFor(() -> tracked(event, kind).size() >= count);
        Thread.sleep(200);
        assertEquals(event, count, tracked(event, kind).size());
    }

    @Test
    public void splashReportsEachStepAndForwardsItToTheCaller() throws Exception {
        FrameLayout container = container();
        Activity activity = activityWith(container);
        // A splash is kind 0. A request is tracked first, and the imp URL must carry the position
        // id passed in as adSpotId.
        manager.showSplash2(activity, "pos-s", "app-s", container, "od-splash", caller, caller);
        expectTracked("request", 0, 1);
        waitFor(() -> caller.events.contains("show"));
        expectTracked("request_success", 0, 1);
        expectTracked("imp", 0, 1);
        assertTrue(tracked("imp", 0).get(0).contains("adSpotId=pos-s"));

        // After the 6000 ms advance the click on iv_one is still forwarded and tracked; the
        // expected caller order puts close ahead of click.
        advance(6000);
        container.findViewById(R.id.iv_one).performClick();
        ODTestBase.advance(10);
        expectTracked("close", 0, 1);
        expectTracked("click", 0, 1);
        assertEquals(Arrays.asList("show", "close", "click"), caller.events);
    }

    @Test
    public void bannerAndInsertForwardShowAndClose() throws Exception {
        FrameLayout container = container();
        Activity activity = activityWith(container);
        // Banner is kind 1. Its tv_close click must yield both an imp and a close request.
        manager.showBanner2(activity, "pos-b", "app-b", container, "od-banner", caller, caller);
        waitFor(() -> caller.events.contains("show"));
        container.findViewById(R.id.tv_close).performClick();
        ODTestBase.advance(10);
        expectTracked("imp", 1, 1);
        expectTracked("close", 1, 1);

        // Insert is kind 2. Caller still holds the banner's show and close, so waiting for size 3
        // means the insert's show has arrived.
        manager.showInsert2(activity, "pos-i", "app-i", "od-insert", caller, caller);
        waitFor(() -> caller.events.size() == 3);
        // The insert is shown as a dialog, and its iv_back button closes it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_back).performClick();
        ODTestBase.advance(10);
        expectTracked("imp", 2, 1);
        expectTracked("close", 2, 1);
        assertEquals(Arrays.asList("show", "close", "show", "close"), caller.events);
    }

    @Test
    public void aFailureGoesOnlyToTheErrorListener() throws Exception {
        FrameLayout container = container();
        // The od-none config fails: only onerror is heard, with no show or close, and the
        // container gets no children.
        manager.showBanner2(activityWith(container), "pos-b", "app-b", container, "od-none", caller, caller);
        waitFor(() -> !caller.events.isEmpty());
        assertEquals(Collections.singletonList("onerror"), caller.events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoOfMode0ShowsAtOnceAndForwardsItsEvents() throws Exception {
        Activity host = activityWith(container());
        // Mode 0 starts the video activity at once and leaves pos-r_load empty. The mode-1 test
        // below finds the channel's tag stored under that key instead.
        manager.showRewardVideo(host, "app-r", "od-reward", "pos-r", 0, caller, caller);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        expectTracked("request_success", 4, 1);
        assertEquals("", PrefsHelper.getAdxString(host, "pos-r_load"));
        ODRewardVideoActivity activity = play(host, new MediaPlayer[1]);
        advance(10);
        // rl_download gives click, the VideoView's completion gives end, and tv_close gives close,
        // so the caller hears show, click, end, close.
        activity.findViewById(R.id.rl_download).performClick();
        VideoView video = (VideoView) ((ViewGroup) activity.findViewById(R.id.group)).getChildAt(0);
        // Completion is fired directly through the shadow's stored listener to produce the
        // end-of-video event.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        activity.findViewById(R.id.tv_close).performClick();
        ODTestBase.advance(10);
        expectTracked("click", 4, 1);
        expectTracked("close", 4, 1);
        assertEquals(Arrays.asList("show", "click", "end", "close"), caller.events);
    }

    @Test
    public void fullScreenVideoOfAnotherModeWaitsForShowFullScreenAd() throws Exception {
        Activity host = activityWith(container());
        // Mode 1 only loads: load is heard, the channel's tag is stored under pos-f_load, and no
        // activity starts until showFullScreenAd is called.
        manager.showFullScreenVideo2(host, "app-f", "od-fullscreen", "pos-f", 1, caller, caller);
        waitFor(() -> caller.events.contains("load"));
        assertEquals("opendsp", PrefsHelper.getAdxString(host, "pos-f_load"));
        assertEquals(null, shadowOf(host).peekNextStartedActivity());
        expectTracked("request_success", 3, 1);

        // Showing afterwards adds show, giving the sequence load, show.
        manager.showFullScreenAd(host);
        play(host, new MediaPlayer[1]);
        advance(10);
        assertEquals(Arrays.asList("load", "show"), caller.events);
    }

    @Test
    public void nativeViewsAreTaggedAndAViewsFirstClickIsReportedOnce() throws Exception {
        FrameLayout list = container();
        Activity activity = activityWith(list);
        for (int load = 0; load < 2; load++) {
            // Two rounds of two native ads each. Tags restart at "0" in the second round, so the
            // caller sequence repeats exactly, and tracking totals 2 request_success, 4 imp, 2
            // click and 2 close.
            manager.showInformation2(activity, "app-n", "pos-n", 160, "od-native", 2, caller, caller);
            waitFor(() -> caller.views.size() == 2);
            assertEquals(Arrays.asList("0", "1"), Arrays.asList(caller.views.get(0).getTag(), caller.views.get(1).getTag()));
            // The views go into the on-screen list before the advance, which is when show 0 and
            // show 1 are heard.
            list.removeAllViews();
            for (View view : caller.views) {
                list.addView(view);
            }
            advance(100);
            caller.views.get(0).performClick();
            // iv_close inside the second view closes just that view, heard as close 1.
            caller.views.get(1).findViewById(R.id.iv_close).performClick();
            ODTestBase.advance(10);
            // Clearing the list lets the next round's wait count only its own two views.
            caller.views.clear();
        }
        // Native ads are kind 5; the counts cover both rounds.
        expectTracked("request_success", 5, 2);
        expectTracked("imp", 5, 4);
        expectTracked("click", 5, 2);
        expectTracked("close", 5, 2);
        List<String> once = Arrays.asList("loaded 2", "show 0", "show 1", "click 0", "close 1");
        List<String> twice = new ArrayList<>(once);
        twice.addAll(once);
        assertEquals(twice, caller.events);
    }

    @Test
    public void checkFileProviderTellsWhetherTheProviderServesTheFile() {
        Activity activity = activityWith(container());
        // A file in the Download folder under the external files dir is served by the provider; a
        // file in the cache dir is not.
        assertTrue(manager.checkFileProvider(activity, new File(activity.getExternalFilesDir(null), "Download/a.apk")));
        assertFalse(manager.checkFileProvider(activity, new File(activity.getCacheDir(), "a.apk")));
    }

    /** The caller's listeners: what they heard, in order, as the own server's listeners hear it. */
    private static class Caller extends Heard implements OSETListener, OSETVideoListener, OSETInformationListener, SDKErrorListener {
        @Override
        public void onerror() {
            // onerror takes no arguments, so only the fact of a failure is recorded.
            events.add("onerror");
        }

        /**
         * Render callbacks are ignored, and none of these tests expects them in events.
         */
        @Override
        public void onRenderSuess(View view) {
        }

        @Override
        public void onRenderFail(View view) {
        }
    }
}
