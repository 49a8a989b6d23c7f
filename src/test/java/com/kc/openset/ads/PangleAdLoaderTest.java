/*
 * Robolectric tests drive PangleAdLoader through each ad format: splash, banner, insert,
 * full-screen video, reward video, native express and draw feed. In every test a Recorder serves
 * as both the caller's listener and the error listener, and the test checks the callback order as
 * well as the tracking requests StubServer receives. Each test uses its own adx id, so tracked()
 * can pick that test's reports out of the shared request log. setUp clears the server, builds a
 * fresh activity whose content is a bare FrameLayout, sets the two ClientId fields the splash test
 * reads back as the slot size, and initialises the SDK with media id "5001".
 */
package com.kc.openset.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdView;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kc.openset.TestSupport;
import com.kc.openset.device.PrefsHelper;
import com.kc.openset.net.ClientId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PangleAdLoaderTest {
    /**
     * The loader comes from getInstance rather than being built per test. Tests therefore tell
     * their reports apart by adx id instead of relying on a fresh loader.
     */
    private final PangleAdLoader loader = PangleAdLoader.getInstance();
    /**
     * Passed both as the ad listener and as the SDKErrorListener, so successes and "onerror" land
     * in one ordered events list.
     */
    private final Recorder rec = new Recorder();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // clear empties the request log. Reports sent asynchronously by an earlier test may still
        // arrive afterwards, which is why tracked() also filters by adx id.
        StubServer.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // These two values come back as the splash slot's width and height (360 by 640) while the
        // container has not been laid out yet.
        ClientId.sequence = 360;
        ClientId.retryCount = 640;
        loader.initSdk(activity, "5001");
    }

    @Test
    public void initSdkHandsTheMediaAppIdToTheSdk() {
        // An empty media app id makes the splash load report "onerror" and add nothing.
        // Initialising again with "5001" lets the same call fill the container.
        loader.initSdk(activity, "");
        loader.loadSplashAd2(activity, "tt-adx-0", "tt-pos-0", "code-0", container, rec, rec);
        // Runs the callbacks posted to the main looper so the listener has been called before the
        // assertion.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onerror"), rec.events);

        loader.initSdk(activity, "5001");
        loader.loadSplashAd2(activity, "tt-adx-0", "tt-pos-0", "code-0", container, rec, rec);
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void splashFillsTheContainerAndReportsShowClickAndBothCloses() throws Exception {
        // Not laid out yet: ClientId.sequence and retryCount size the slot, and the splash view takes its size.
        loader.loadSplashAd2(activity, "tt-adx-1", "tt-pos-1", "code-1", container, rec, rec);
        // The first load happens before layout, so the child's layout params should carry the
        // ClientId values rather than the container's size.
        TestSupport.waitFor(() -> rec.events.contains("show"));
        View view = container.getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertEquals(360, view.getLayoutParams().width);
        assertEquals(640, view.getLayoutParams().height);

        view.performClick();
        // The cast reaches the ad object the AdView holds, so the test can fire its listener the
        // way the SDK would.
        TTSplashAd ad = (TTSplashAd) ((AdView) view).ad;
        // Skip and time-over each map to "close", which is why two closes follow the single click.
        ad.listener.onAdSkip();
        ad.listener.onAdTimeOver();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("show", "click", "close", "close"), rec.events);
        // Six reports under adType=0 for this adx, sorted so arrival order does not matter; both
        // closes are reported, not just the first.
        assertEquals(Arrays.asList("click", "close", "close", "imp", "request", "request_success"), tracked(6, 0, "tt-adx-1"));

        // Laid out: the container's own size sizes the slot, and a new splash replaces the old.
        int width = container.getWidth();
        assertTrue(width > 0);
        // By now the activity has laid out the container. The second load still leaves one child,
        // so the old splash view is replaced and not stacked.
        loader.loadSplashAd2(activity, "tt-adx-1", "tt-pos-1", "code-1", container, rec, rec);
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        assertEquals(width, container.getChildAt(0).getLayoutParams().width);
        assertEquals(container.getHeight(), container.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void bannerShowsInTheContainerAndADislikeClearsAndDestroysIt() throws Exception {
        // Idling first lets the container be laid out, because the banner takes its width from the
        // container; a width of 0 makes it fail to render.
        ShadowLooper.idleMainLooper();
        loader.loadBannerAd(activity, "tt-adx-2", "tt-pos-2", "code-2", container, 0.15, rec, rec);
        TestSupport.waitFor(() -> rec.events.contains("show"));
        View view = container.getChildAt(0);
        view.performClick();
        TTNativeExpressAd ad = (TTNativeExpressAd) ((AdView) view).ad;
        // Choosing a dislike reason removes the banner from the container and reports "close" to
        // the listener.
        ad.dislikeCallback.onSelected(0, "不感兴趣");
        ShadowLooper.idleMainLooper();
        assertEquals(0, container.getChildCount());
        // Destroyed: a tap on its view reaches no one.
        view.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("show", "click", "close"), rec.events);
        assertEquals(Arrays.asList("click", "close", "imp", "request", "request_success"), tracked(5, 1, "tt-adx-2"));
    }

    @Test
    public void insertShowsItselfOnceRenderedAndReportsClickAndDismiss() throws Exception {
        // The insert ad takes no container; once rendered it appears inside a dialog, so its view
        // is read from the latest dialog's content frame.
        loader.loadInsertAd(activity, "tt-adx-3", "tt-pos-3", "code-3", rec, rec);
        TestSupport.waitFor(() -> rec.events.contains("show"));
        View view = ((FrameLayout) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        view.performClick();
        // Dismissing the dialog is what produces "close".
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("show", "click", "close"), rec.events);
        assertEquals(Arrays.asList("click", "close", "imp", "request", "request_success"), tracked(5, 2, "tt-adx-3"));
    }

    @Test
    public void fullScreenVideoLoadsThenShowsAndForwardsItsEvents() throws Exception {
        // The code and position id come in the opposite order to the splash and banner calls. A
        // load type of 1 only loads: the listener gets "load" and the preference key is written.
        loader.loadFullScreenAd(activity, "tt-adx-4", "code-4", "tt-pos-4", 1, rec, rec);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("load"), rec.events);
        assertEquals("chuanshanjia", PrefsHelper.getAdxString(activity, "tt-pos-4_load"));

        // showFullScreenAd shows the ad kept by the earlier load. The SDK's bar click, video
        // complete and close become "click", "end" and "close".
        loader.showFullScreenAd(activity);
        loader.fullScreenAd.listener.onAdVideoBarClick();
        loader.fullScreenAd.listener.onVideoComplete();
        loader.fullScreenAd.listener.onAdClose();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("load", "show", "click", "end", "close"), rec.events);
        assertEquals(Arrays.asList("click", "close", "imp", "request", "request_success"), tracked(5, 3, "tt-adx-4"));
    }

    @Test
    public void rewardVideoLoadsThenShowsAndForwardsItsEvents() throws Exception {
        // Same flow as the full-screen test, but the reward ad is kept in rewardAd and reported
        // under adType=4.
        loader.loadRewardVideo(activity, "tt-adx-5", "code-5", "tt-pos-5", 1, rec, rec);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("load"), rec.events);
        assertEquals("chuanshanjia", PrefsHelper.getAdxString(activity, "tt-pos-5_load"));

        loader.showRewardVideo(activity);
        loader.rewardAd.listener.onAdVideoBarClick();
        loader.rewardAd.listener.onVideoComplete();
        loader.rewardAd.listener.onAdClose();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("load", "show", "click", "end", "close"), rec.events);
        assertEquals(Arrays.asList("click", "close", "imp", "request", "request_success"), tracked(5, 4, "tt-adx-5"));
    }

    @Test
    public void loadTypeZeroShowsTheVideoAtOnceWithoutStoringIt() throws Exception {
        // With a load type of 0, both loads go straight to "show" with no "load", and the
        // position's _load preference stays empty.
        loader.loadFullScreenAd(activity, "tt-adx-6", "code-6", "tt-pos-6", 0, rec, rec);
        loader.loadRewardVideo(activity, "tt-adx-6", "code-6", "tt-pos-6", 0, rec, rec);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("show", "show"), rec.events);
        assertEquals("", PrefsHelper.getAdxString(activity, "tt-pos-6_load"));
    }

    @Test
    public void nativeExpressDeliversTaggedViewsAndReportsAViewsFirstClickOnce() throws Exception {
        // Asks for two 300x200 ads. Each delivered view is tagged with its index as a string, and
        // each reports "show" only once it has been added to a container.
        loader.loadNativeExpressAd2(activity, "tt-adx-7", "tt-pos-7", 300, 200, 2, "code-7", rec, rec);
        ShadowLooper.idleMainLooper();
        assertEquals(2, rec.views.size());
        assertEquals("0", rec.views.get(0).getTag());
        assertEquals("1", rec.views.get(1).getTag());
        for (View view : rec.views) {
            container.addView(view);
        }
        TestSupport.waitFor(() -> Collections.frequency(rec.events, "show") == 2);
        // The listener gets all three taps, but tracking counts only each view's first tap. That
        // gives two reported clicks from this load.
        rec.views.get(0).performClick();
        rec.views.get(0).performClick();
        rec.views.get(1).performClick();
        ((TTNativeExpressAd) ((AdView) rec.views.get(1)).ad).dislikeCallback.onSelected(0, "不感兴趣");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("loadSuccess", "renderSuccess", "renderSuccess", "show", "show",
                "click", "click", "click", "close"), rec.events);
        // The dislike callback reports "close" with the second view itself, which is the last
        // entry in viewed.
        assertSame(rec.views.get(1), rec.viewed.get(rec.viewed.size() - 1));
        // a later load's view at the same index reports its own first click
        rec.views.clear();
        // The new load's single view is tagged "0" again, yet its first tap is reported too, so
        // the once-only rule follows the view and not its tag.
        loader.loadNativeExpressAd2(activity, "tt-adx-7", "tt-pos-7", 300, 200, 1, "code-7", rec, rec);
        ShadowLooper.idleMainLooper();
        rec.views.get(0).performClick();
        ShadowLooper.idleMainLooper();
        // Ten reports under adType=5: the three first-taps, one close, and an imp, request and
        // request_success for each of the two loads. Only the first load's views were attached,
        // yet both imps arrive.
        assertEquals(Arrays.asList("click", "click", "click", "close", "imp", "imp", "request", "request",
                "request_success", "request_success"), tracked(10, 5, "tt-adx-7"));
    }

    @Test
    public void drawFeedForwardsItsViewsAndVideoEvents() throws Exception {
        // Five requested ads are clamped to three.
        loader.loadDrawFeedAd(activity, "code-8", 5, 300, 400, rec, rec);
        ShadowLooper.idleMainLooper();
        assertEquals(3, rec.views.size());
        View view = rec.views.get(0);
        container.addView(view);
        TestSupport.waitFor(() -> rec.events.contains("show"));
        view.performClick();
        TTNativeExpressAd ad = (TTNativeExpressAd) ((AdView) view).ad;
        // Each video callback is forwarded under its own name; the progress call becomes "progress
        // 1000/15000".
        ad.videoListener.onVideoLoad();
        ad.videoListener.onVideoAdStartPlay();
        ad.videoListener.onVideoAdPaused();
        ad.videoListener.onVideoAdContinuePlay();
        ad.videoListener.onProgressUpdate(1000, 15000);
        ad.videoListener.onVideoAdComplete();
        ((TTNativeExpressAd.AdInteractionListener) ad.interactionListener).onAdDismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("loadSuccess", "renderSuccess", "renderSuccess", "renderSuccess", "show", "click",
                "videoLoad", "start", "paused", "continue", "progress 1000/15000", "complete", "close"), rec.events);
        assertSame(view, rec.viewed.get(rec.viewed.size() - 1));
        // A video error after the ad was dismissed still reaches the error listener as "onerror".
        ad.videoListener.onVideoError(1, 2);
        assertEquals("onerror", rec.events.get(rec.events.size() - 1));
    }

    @Test
    public void loadErrorsRenderFailuresAndVideoErrorsGoToTheErrorListener() throws Exception {
        // Four loads that each fail in a different way give these five events. The container stays
        // empty because the banner never renders.
        loader.loadInsertAd(activity, "tt-adx-9", "tt-pos-9", "", rec, rec);
        // The container is not laid out yet, so the banner's width is 0 and it fails to render.
        loader.loadBannerAd(activity, "tt-adx-9", "tt-pos-9", "code-9", container, 0.15, rec, rec);
        loader.loadNativeExpressAd2(activity, "tt-adx-9", "tt-pos-9", 0, 200, 1, "code-9", rec, rec);
        // no ads in the answer
        loader.loadNativeExpressAd2(activity, "tt-adx-9", "tt-pos-9", 300, 200, 0, "code-9", rec, rec);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onerror", "loadSuccess", "onerror", "onerror", "renderFail"), rec.events);
        assertEquals(0, container.getChildCount());

        rec.events.clear();
        loader.loadRewardVideo(activity, "tt-adx-9", "code-9", "tt-pos-9", 1, rec, rec);
        ShadowLooper.idleMainLooper();
        // The reward video loads with type 1 and reports "load"; a later video error is forwarded
        // as "onerror".
        loader.rewardAd.listener.onVideoError();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("load", "onerror"), rec.events);
    }

    @Test
    public void aFinishingActivityGetsTheErrorInsteadOfTheAd() throws Exception {
        loader.loadSplashAd2(activity, "tt-adx-10", "tt-pos-10", "code-10", container, rec, rec);
        loader.loadBannerAd(activity, "tt-adx-10", "tt-pos-10", "code-10", container, 0.15, rec, rec);
        loader.loadInsertAd(activity, "tt-adx-10", "tt-pos-10", "code-10", rec, rec);
        loader.loadFullScreenAd(activity, "tt-adx-10", "code-10", "tt-pos-10", 0, rec, rec);
        loader.loadRewardVideo(activity, "tt-adx-10", "code-10", "tt-pos-10", 0, rec, rec);
        loader.loadDrawFeedAd(activity, "code-10", 1, 300, 400, rec, rec);
        // All six loads are pending when the activity finishes. Each then reports "onerror"
        // instead of showing, and nothing is added to the container.
        activity.finish();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.nCopies(6, "onerror"), rec.events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void fileProviderIsReadyOnlyForTheFilesItServes() {
        // A file under the cache directory counts as ready, while the same name under the files
        // directory does not.
        assertTrue(loader.isFileProviderReady(activity, new File(activity.getCacheDir(), "ad.apk")));
        assertFalse(loader.isFileProviderReady(activity, new File(activity.getFilesDir(), "ad.apk")));
    }

    /** The tracked events of one test's ids (adx, pos), sorted, once count of them have arrived. */
    private static List<String> tracked(int count, int adType, String adx) throws Exception {
        // Waits until at least count reports exist. The 200 ms sleep then lets any extra late
        // report arrive, so the equality check can catch it.
        TestSupport.waitFor(() -> own(adx).size() >= count);
        Thread.sleep(200);
        List<String> events = new ArrayList<>();
        for (StubServer.Request request : own(adx)) {
            // Every report must use the track event path and carry both plat and this test's
            // adType.
            assertTrue(request.url, request.url.startsWith("http://track.example/track/event/")
                    && request.url.contains("plat=chuanshanjia") && request.url.contains("adType=" + adType));
            // Keeps only the event name after the path prefix, for example "imp".
            events.add(request.path.substring("/track/event/".length()));
        }
        Collections.sort(events);
        return events;
    }

    private static List<StubServer.Request> own(String adx) {
        List<StubServer.Request> own = new ArrayList<>();
        for (StubServer.Request request : StubServer.requests("/track/")) {
            // Matching "=" + adx + "&" requires adx to be a whole parameter value. "tt-adx-1" does
            // not pick up a "tt-adx-10" report, because that one continues with "0" before the
            // "&".
            if (request.url.contains("=" + adx + "&")) {
                own.add(request);
            }
        }
        return own;
    }
}
