/*
 * Robolectric tests for the loader singleton. Each ad kind is driven mostly within the call
 * itself, with caller callbacks recorded by Recorder. Tracking requests reaching StubServer are
 * grouped by request-id prefix and compared as sorted "event adType" lines. The kinds are 0
 * splash, 3 full screen, 4 reward and 5 feed. A config of "0" makes loads fail, and a non-numeric
 * config throws NumberFormatException from the call.
 */
package com.kc.openset.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kc.openset.R;
import com.kc.openset.TestContentAllianceActivity;
import com.kc.openset.TestSupport;
import com.kc.openset.device.AdLogger;
import com.kc.openset.device.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class KuaishouAdLoaderTest {
    /**
     * Shared singleton. Most loads report back before the call returns, so the tests read events
     * right after each call.
     */
    private final KuaishouAdLoader loader = KuaishouAdLoader.getInstance();
    /**
     * One Recorder acts as both the ad listener and the error listener, giving one ordered list.
     */
    private final Recorder listener = new Recorder();
    private FragmentActivity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Clearing drops requests left by earlier tests, so tracked() counts only this test's
        // requests.
        StubServer.clear();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
    }

    @Test
    public void initLogsWhetherTheSdkAcceptedTheAppId() {
        // Info lines are written only while AdLogger.debug is on; finally switches it off so later
        // tests do not inherit debug logging.
        AdLogger.debug = true;
        try {
            loader.init(activity, "media-1");
            // An empty id is expected to produce the failure line, the second entry below.
            loader.init(activity, "");
        } finally {
            AdLogger.debug = false;
        }
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only INFO items are kept, so the assertion lists exactly the two init lines in call
            // order.
            if (item.type == Log.INFO) {
                lines.add(item.tag + " " + item.msg);
            }
        }
        assertEquals(Arrays.asList("initInfo 快手初始化成功", "initerror 快手初始化失败"), lines);
    }

    @Test
    public void splashFillsTheContainerAndForwardsShowClickSkipAndEnd() throws Exception {
        loader.loadSplashAd(activity, "ad-s", "req-s", container, "101", listener, listener);
        // The splash view is added through the main looper, so idling is needed before its child
        // can be read.
        ShadowLooper.idleMainLooper();
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        ad.performClick();
        // The ad's first child acts as the skip control; skipping is heard as close.
        ad.getChildAt(0).performClick(); // skip
        assertEquals(Arrays.asList("show", "click", "close"), listener.events);

        // A second load with request id req-s2 still leaves one child. After 5 seconds the display
        // ends and close follows without a click.
        loader.loadSplashAd(activity, "ad-s", "req-s2", container, "101", listener, listener);
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the show ends
        assertEquals(Arrays.asList("show", "click", "close", "show", "close"), listener.events);
        // The prefix req-s matches both req-s and req-s2, giving nine lines: two each of close,
        // imp, request and request_success, plus the single click.
        assertEquals(Arrays.asList("click 0", "close 0", "close 0", "imp 0", "imp 0", "request 0", "request 0",
                "request_success 0", "request_success 0"), tracked("req-s", 9));
    }

    @Test
    public void fullScreenShowsAtOnceForAction0AndWaitsForShowOtherwise() throws Exception {
        // Action 0 shows at once, so click, playEnd and close on the exposed ad go straight to the
        // listener, and nothing is stored under ad-f_load.
        loader.loadFullScreenVideoAd2(activity, "req-f", "201", "ad-f", 0, listener, listener);
        loader.fullScreenAd.click();
        loader.fullScreenAd.playEnd();
        loader.fullScreenAd.close();
        assertEquals("", PrefsHelper.getAdxString(activity, "ad-f_load"));

        // Any other action only loads and stores the loader's tag under the ad id plus _load;
        // showFullScreenAd then adds show after load.
        loader.loadFullScreenVideoAd2(activity, "req-f2", "201", "ad-f2", 1, listener, listener);
        assertEquals("kuaishou", PrefsHelper.getAdxString(activity, "ad-f2_load"));
        loader.showFullScreenAd(activity);
        assertEquals(Arrays.asList("show", "click", "end", "close", "load", "show"), listener.events);
        // Both loads match req-f, giving eight kind-3 lines. playEnd is heard as end by the caller
        // but produces no tracking line.
        assertEquals(Arrays.asList("click 3", "close 3", "imp 3", "imp 3", "request 3", "request 3",
                "request_success 3", "request_success 3"), tracked("req-f", 8));
    }

    @Test
    public void rewardShowsAtOnceForAction0AndWaitsForShowOtherwise() throws Exception {
        loader.loadRewardVideoAd2(activity, "req-r", "202", "ad-r", 0, listener, listener);
        loader.rewardAd.click();
        loader.rewardAd.playEnd();
        loader.rewardAd.close();
        assertEquals("", PrefsHelper.getAdxString(activity, "ad-r_load"));

        // Action 2 follows the same load-then-show path as action 1.
        loader.loadRewardVideoAd2(activity, "req-r2", "202", "ad-r2", 2, listener, listener);
        assertEquals("kuaishou", PrefsHelper.getAdxString(activity, "ad-r2_load"));
        loader.showRewardAd(activity);
        assertEquals(Arrays.asList("show", "click", "end", "close", "load", "show"), listener.events);
        // Eight kind-4 lines, the same pattern as the full-screen test.
        assertEquals(Arrays.asList("click 4", "close 4", "imp 4", "imp 4", "request 4", "request 4",
                "request_success 4", "request_success 4"), tracked("req-r", 8));
    }

    @Test
    public void feedGivesOneTaggedViewPerAdAndReportsAViewsFirstClickOnce() throws Exception {
        // The feed returns its views synchronously, one per requested ad.
        loader.loadFeedAd2(activity, "ad-n", "req-n", "301", 2, listener, listener);
        assertEquals(2, listener.views.size());
        for (View view : listener.views) {
            container.addView(view);
        }
        ShadowLooper.idleMainLooper();
        View first = listener.views.get(0);
        // Two clicks on the first view: both reach the caller, yet this load's tracking gets a
        // single click.
        first.performClick();
        first.performClick();
        ((ViewGroup) listener.views.get(1)).getChildAt(0).performClick(); // dislike
        View second = listener.views.get(1);
        assertEquals(Arrays.asList("0", "1"), Arrays.asList(first.getTag(), second.getTag()));
        // After the two shows and two clicks, the dislike control inside the second view is heard
        // as close.
        assertEquals(Arrays.asList("loadSuccess", "show", "show", "click", "click", "close"), listener.events);
        // viewed records which view each callback concerned; loadSuccess has none, so there are
        // five entries against six events.
        assertEquals(Arrays.asList(first, second, first, first, second), listener.viewed);
        // a later load's view at the same index reports its own first click
        listener.views.clear();
        loader.loadFeedAd2(activity, "ad-n", "req-n", "301", 1, listener, listener);
        listener.views.get(0).performClick();
        // Nine lines. The later load's view adds a second click even though it sits at the same
        // index 0, while its imp never fires because it is not attached, so imp stays at 2.
        assertEquals(Arrays.asList("click 5", "click 5", "close 5", "imp 5", "imp 5", "request 5", "request 5",
                "request_success 5", "request_success 5"), tracked("req-n", 9));
    }

    @Test
    public void contentEntryClickOpensTheContentPageForTheConfig() {
        // A content entry yields one view. Its click starts TestContentAllianceActivity with the
        // config passed as a long posId extra.
        loader.loadContentEntry(activity, "401", listener);
        listener.views.get(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestContentAllianceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(401L, intent.getLongExtra("posId", 0));

        // Built from that intent, the page puts a text naming the same id into fl_content.
        TestContentAllianceActivity page = Robolectric.buildActivity(TestContentAllianceActivity.class, intent).setup().get();
        ViewGroup content = page.findViewById(R.id.fl_content);
        assertEquals("content 401", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void loadErrorsReachTheErrorListenersAndABadConfigThrows() {
        // With config "0", each of the four ad loads calls the error listener, and the content
        // entry reports error 40003 to its own listener.
        loader.loadSplashAd(activity, "ad-s", "err-s", container, "0", listener, listener);
        loader.loadFullScreenVideoAd2(activity, "err-f", "0", "ad-f", 0, listener, listener);
        loader.loadRewardVideoAd2(activity, "err-r", "0", "ad-r", 0, listener, listener);
        loader.loadFeedAd2(activity, "ad-n", "err-n", "0", 1, listener, listener);
        loader.loadContentEntry(activity, "0", listener);
        assertEquals(Arrays.asList("onerror", "onerror", "onerror", "onerror", "error 40003"), listener.events);

        // A non-numeric config throws inside the call before any listener is reached, so the count
        // stays at 5.
        assertThrows(NumberFormatException.class, () -> loader.loadSplashAd(activity, "a", "r", container, "x1", listener, listener));
        assertEquals(5, listener.events.size());
    }

    @Test
    public void showErrorsAndFeedAnswersWithNoAdsOrNoActivityReachTheListeners() {
        // A feed of zero ads goes to onerror. The next two loads use action 1 and only load. The
        // splash is left pending until after the activity finishes.
        loader.loadFeedAd2(activity, "ad-n", "err-n", "301", 0, listener, listener);
        loader.loadFullScreenVideoAd2(activity, "err-f", "201", "ad-f", 1, listener, listener);
        loader.loadRewardVideoAd2(activity, "err-r", "202", "ad-r", 1, listener, listener);
        loader.loadSplashAd(activity, "ad-s", "err-s", container, "101", listener, listener);
        activity.finish();
        // Idling after finish delivers the splash's error K40101, fourth in the list.
        ShadowLooper.idleMainLooper();
        // Showing on the finished activity and the later two-ad feed each end in onerror, the last
        // three entries.
        loader.showFullScreenAd(activity);
        loader.showRewardAd(activity);
        loader.loadFeedAd2(activity, "ad-n", "err-n", "301", 2, listener, listener);
        assertEquals(Arrays.asList("onerror", "load", "load", "error K40101", "onerror", "onerror", "onerror"),
                listener.events);
    }

    /** The tracking requests whose request id starts with ids, once count have come, as sorted "event adType" lines. */
    private static List<String> tracked(String ids, int count) throws Exception {
        // Waits for at least count lines, then 300 ms more so any extra request arrives and fails
        // the exact list comparison.
        TestSupport.waitFor(() -> collect(ids).size() >= count);
        Thread.sleep(300); // lets any request past the count arrive too
        return collect(ids);
    }

    private static List<String> collect(String ids) {
        List<String> found = new ArrayList<>();
        for (StubServer.Request request : StubServer.requests("/track/")) {
            // contains matches by prefix, so ids "req-s" also catches requestId=req-s2.
            if (request.url.contains("requestId=" + ids)) {
                // Every matched request must use the loader's track host and carry its plat tag; a
                // mismatch fails with the URL as the message.
                assertTrue(request.url, request.url.startsWith("http://track.adtrack.example/track/event/"));
                assertTrue(request.url, request.url.contains("plat=kuaishou"));
                // Keeps only the digits of adType; a URL ending "?adType=5&plat=x" becomes "5".
                String adType = request.url.replaceAll(".*[?&]adType=(\\d+).*", "$1");
                // The event is the path after /track/event/, so /track/event/imp gives imp.
                found.add(request.path.substring("/track/event/".length()) + " " + adType);
            }
        }
        // Sorting removes any dependence on the order in which worker threads delivered the
        // requests.
        Collections.sort(found);
        return found;
    }
}
