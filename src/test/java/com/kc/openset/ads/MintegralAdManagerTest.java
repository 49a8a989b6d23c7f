/*
 * Robolectric tests for the manager singleton. They cover the init gate, each ad kind's display
 * and callbacks, failure routing, and tracking requests sent to StubServer with the manager's plat
 * tag. Callbacks go to one Recorder. Tracking is checked by waiting until each named event has at
 * least one request, except in the interstitial test, which counts clicks exactly.
 */
package com.kc.openset.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kc.openset.TestSupport;
import com.kc.openset.device.PrefsHelper;
import com.kc.openset.device.ResourceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MintegralAdManager manager = MintegralAdManager.getInstance();
    /**
     * One Recorder serves as both listeners, giving one ordered list of callbacks.
     */
    private final Recorder events = new Recorder();
    private Activity activity;
    private FrameLayout adLayout;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.clear();
        ResourceHelper.setContext(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adLayout = new FrameLayout(activity);
        activity.setContentView(adLayout);
        ShadowLooper.idleMainLooper();
    }

    /** Waits for a tracking request (plat huiliang) of each event. */
    private static void waitForReports(String... events) throws Exception {
        // Polls until every named event has at least one request. Counts are not checked, so
        // duplicates also pass.
        TestSupport.waitFor(() -> {
            for (String event : events) {
                if (reports(event) == 0) {
                    return false;
                }
            }
            return true;
        });
    }

    private static int reports(String event) {
        // The '?' pins the exact event path, and the plat tag must also be present.
        return TestSupport.requests("http://track.adserver.example/track/event/" + event + "?", "plat=huiliang");
    }

    private static View dialogContent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first child of the dialog's content root is the ad view that receives clicks.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void adsLoadOnlyAfterInit() {
        // Before init a load yields only onerror; after init the same call shows, so init must
        // come before loads.
        manager.loadInterstitial(activity, "app-1", "pos-1", "placement-1", "unit-1", events, events);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onerror"), events.events);

        manager.init(app, "mtg-app", "mtg-key");
        manager.loadInterstitial(activity, "app-1", "pos-1", "placement-1", "unit-1", events, events);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onerror", "show"), events.events);
    }

    @Test
    public void splashShowsInTheEmptyContainerAndDismissDestroysIt() throws Exception {
        manager.init(app, "mtg-app", "mtg-key");
        // The splash goes into a child container with the splash_empty id inside adLayout, which
        // holds it as its only child.
        manager.loadSplash(activity, "app-1", "key-1", adLayout, "placement-1", "unit-1", events, events);
        ShadowLooper.idleMainLooper();
        ViewGroup container = (ViewGroup) adLayout.getChildAt(0);
        assertEquals(app.getResources().getIdentifier("splash_empty", "id", app.getPackageName()), container.getId());
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("show"), events.events);

        ViewGroup splash = (ViewGroup) container.getChildAt(0);
        // Clicking the splash and then its first child gives click and close, and close empties
        // the container.
        splash.performClick();
        splash.getChildAt(0).performClick();
        assertEquals(Arrays.asList("show", "click", "close"), events.events);
        assertEquals(0, container.getChildCount());
        waitForReports("request", "request_success", "imp", "click", "close");
        // Every request in this test must carry key-1 as the request id and app-1 as the spot id,
        // matching the order of the loadSplash arguments.
        for (StubServer.Request request : StubServer.requests()) {
            assertTrue(request.url, request.url.contains("requestId=key-1") && request.url.contains("adSpotId=app-1"));
        }
    }

    @Test
    public void bannerReplacesTheOldOneAndIsTheLayoutWidthByASixth() throws Exception {
        manager.init(app, "mtg-app", "mtg-key");
        manager.loadBanner(activity, "app-1", "key-1", "placement-1", "unit-1", adLayout, events, events);
        // Loading twice yields a single show, and adLayout holds one child, which is the manager's
        // bannerView.
        manager.loadBanner(activity, "app-1", "key-1", "placement-1", "unit-1", adLayout, events, events);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("show"), events.events);
        assertEquals(1, adLayout.getChildCount());
        assertSame(manager.bannerView, adLayout.getChildAt(0));
        assertTrue(adLayout.getWidth() > 0);
        assertEquals(adLayout.getWidth(), manager.bannerView.getLayoutParams().width);
        // The height is the layout width divided by 6 in integer division; a 480-pixel width gives
        // 80.
        assertEquals(adLayout.getWidth() / 6, manager.bannerView.getLayoutParams().height);
        waitForReports("request_success", "imp");

        // Child 0 is the clickable ad and child 1 the close control; closing removes all of the
        // banner's children.
        manager.bannerView.getChildAt(0).performClick();
        manager.bannerView.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("show", "click", "close"), events.events);
        assertEquals(0, manager.bannerView.getChildCount());
        waitForReports("click", "close");
    }

    @Test
    public void interstitialShowsItselfOnceLoadedAndALaterAdsClickIsReportedToo() throws Exception {
        manager.init(app, "mtg-app", "mtg-key");
        manager.loadInterstitial(activity, "app-1", "pos-1", "placement-1", "unit-1", events, events);
        ShadowLooper.idleMainLooper();
        // The interstitial shows itself in a dialog with no separate show call.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialogContent().performClick();
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("show", "click", "close"), events.events);
        waitForReports("request", "request_success", "imp", "click", "close");

        // A second interstitial's click must be tracked as well, making two click requests in all.
        manager.loadInterstitial(activity, "app-1", "pos-1", "placement-1", "unit-1", events, events);
        ShadowLooper.idleMainLooper();
        dialogContent().performClick();
        TestSupport.waitFor(() -> reports("click") == 2);
    }

    @Test
    public void rewardVideoOfShowType0PlaysOnceReady() throws Exception {
        manager.init(app, "mtg-app", "mtg-key");
        // Show type 0 plays as soon as it is ready. Idling 15 seconds lets playback reach its end,
        // heard as end before the dismissal's close.
        manager.loadRewardVideo(activity, "app-1", "placement-1", "unit-1", "pos-1", 0, events, events);
        ShadowLooper.idleMainLooper();
        dialogContent().performClick();
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("show", "click", "end", "close"), events.events);
        waitForReports("request", "request_success", "imp", "click", "close");
    }

    @Test
    public void rewardVideoOfAnotherShowTypeWaitsForShowRewardVideo() {
        manager.init(app, "mtg-app", "mtg-key");
        manager.loadRewardVideo(activity, "app-1", "placement-1", "unit-1", "pos-2", 1, events, events);
        // The show call comes before the looper has delivered the load and has no effect: after
        // idling only load is heard, no dialog exists, and the tag is stored under pos-2_load.
        manager.showRewardVideo();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("load"), events.events);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("huiliang", PrefsHelper.getAdxString(activity, "pos-2_load"));

        // Once loaded, showRewardVideo adds show.
        manager.showRewardVideo();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("load", "show"), events.events);
    }

    @Test
    public void failuresReachTheErrorListener() {
        manager.init(app, "mtg-app", "mtg-key");
        // An empty unit id makes each of the four kinds fail, each heard as onerror.
        manager.loadSplash(activity, "app-1", "key-1", adLayout, "placement-1", "", events, events);
        manager.loadBanner(activity, "app-1", "key-1", "placement-1", "", adLayout, events, events);
        manager.loadInterstitial(activity, "app-1", "pos-1", "placement-1", "", events, events);
        manager.loadRewardVideo(activity, "app-1", "placement-1", "", "pos-1", 0, events, events);
        // A splash that loads into a layout that is not on screen can't be shown.
        manager.loadSplash(activity, "app-1", "key-1", new FrameLayout(activity), "placement-1", "unit-1", events, events);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onerror", "onerror", "onerror", "onerror", "onerror"), events.events);
        // The splash_empty container inside adLayout exists but holds nothing.
        assertEquals(0, ((ViewGroup) adLayout.getChildAt(0)).getChildCount());
    }

    @Test
    public void aFinishingActivityGetsAnErrorInsteadOfTheAd() {
        manager.init(app, "mtg-app", "mtg-key");
        manager.loadInterstitial(activity, "app-1", "pos-1", "placement-1", "unit-1", events, events);
        manager.loadRewardVideo(activity, "app-1", "placement-1", "unit-1", "pos-1", 0, events, events);
        // Finishing before the looper runs turns both pending shows into onerror, and no dialog
        // appears.
        activity.finish();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onerror", "onerror"), events.events);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void checkFileProviderTellsWhetherTheProviderServesTheFile() {
        // A file directly under external storage is served by the provider; one in the app's
        // private files dir is not.
        assertTrue(manager.checkFileProvider(app, new File(Environment.getExternalStorageDirectory(), "ad.apk")));
        assertFalse(manager.checkFileProvider(app, new File(app.getFilesDir(), "ad.apk")));
    }
}
