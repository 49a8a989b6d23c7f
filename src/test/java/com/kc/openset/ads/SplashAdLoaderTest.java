/*
 * Robolectric tests for SplashAdLoader, a fresh instance per test initialised with the application
 * context and a key and secret. The container starts with one placeholder child, so the tests can
 * see whether the splash replaced it. Callbacks go to a Recorder, and the server's reports are
 * counted through reports() by event name, filtered on the plat parameter.
 */
package com.kc.openset.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kc.openset.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {
    private final SplashAdLoader loader = SplashAdLoader.create();
    private final Recorder events = new Recorder();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.clear();
        loader.initSdk(RuntimeEnvironment.getApplication(), "fox-key", "fox-secret");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        container.addView(new View(activity));
        activity.setContentView(container);
    }

    private static int reports(String event) {
        // Counts requests whose URL begins with the event path and a "?" and that contain the plat
        // parameter, so "close" does not also match another event.
        return TestSupport.requests("http://stats.adreport.example/track/event/" + event + "?", "plat=tuia");
    }

    @Test
    public void splashReplacesTheContainerAndForwardsItsEvents() throws Exception {
        // The numeric argument is passed as a string: "7" loads an ad, while "0" leads to
        // "onerror" in the failure test.
        loader.loadSplash(activity, "app-1", "ad-1", "7", container, events, events);
        ShadowLooper.idleMainLooper();
        // A single child remains, so the placeholder was removed rather than kept beside the
        // splash.
        assertEquals(1, container.getChildCount());
        ViewGroup splash = (ViewGroup) container.getChildAt(0);
        ImageView image = (ImageView) splash.getChildAt(0);
        assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());
        assertEquals(Arrays.asList("show"), events.events);

        // Tapping the image opens a dialog; dismissing it and tapping the splash's second child
        // each give "close".
        image.performClick();
        ShadowDialog.getLatestDialog().dismiss();
        splash.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("show", "click", "close", "close"), events.events);

        // The 5-second count ends the splash.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("show", "click", "close", "close", "close"), events.events);
        TestSupport.waitFor(() -> reports("request") == 1 && reports("request_success") == 1 && reports("imp") == 1
                && reports("click") == 1 && reports("close") == 3);
    }

    @Test
    public void failuresReachTheErrorListener() {
        // "seven" fails inside loadSplash itself, so the exception reaches the caller and the
        // listener records nothing.
        assertThrows(NumberFormatException.class,
                () -> loader.loadSplash(activity, "app-1", "ad-1", "seven", container, events, events));
        loader.loadSplash(activity, "app-1", "ad-1", "0", container, events, events);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onerror"), events.events);
    }

    @Test
    public void aFinishingActivityClosesWithoutTheAd() throws Exception {
        loader.loadSplash(activity, "app-1", "ad-1", "7", container, events, events);
        // Finishing before the looper runs makes the loader report only "close"; the placeholder
        // stays and only the request report is sent.
        activity.finish();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("close"), events.events);
        assertEquals(1, container.getChildCount());
        TestSupport.waitFor(() -> reports("request") == 1);
        assertEquals(0, reports("request_success") + reports("close"));
    }
}
