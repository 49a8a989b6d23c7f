/*
 * Tests ODSplash.showSplash. A loaded splash adds one view to the container with a five-second
 * countdown, reports its show and impression once, and closes when the count runs out or the
 * countdown is tapped; it still opens its landing page if clicked afterwards. Failure tests check
 * that an unknown spot, a reply that is not JSON and an unreachable server each reach onNo with
 * their codes. They also check that the refused cases, an empty spot id, an empty app id and an
 * emulator, send no plan request.
 */
package com.od.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kc.openset.R;
import com.od.ODTestBase;
import com.od.OpenDsp;
import com.od.banner.ODWebViewActivity;
import com.od.util.AdStateStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ODSplashTest extends ODTestBase {

    @Test
    public void splashCountsDownReportsItsImpressionOnceAndOpensTheLandingPage() throws Exception {
        FrameLayout container = container();
        Activity activity = activityWith(container);
        ODSplash.getInstance().showSplash(activity, container, "od-splash", heard);
        waitFor(() -> container.getChildCount() == 1);
        // Lets the first countdown tick write its text.
        advance(100);
        TextView time = container.findViewById(R.id.tv_time);
        // The label starts with 5 followed by the skip text.
        assertEquals("5跳过广告", time.getText().toString());
        assertEquals(Collections.singletonList("show"), heard.events);
        String request = planRequest();
        assertTrue(request, request.contains("\"appId\":\"od-app\"") && request.contains("\"adSpotId\":\"od-splash\"") && request.contains("\"adType\":0"));
        ImageView image = container.findViewById(R.id.iv_one);
        waitFor(() -> image.getDrawable() != null);
        // The image is not the error placeholder, so the image URL was fetched.
        assertNotEquals(R.mipmap.od_image_load_error, shadowOf(image.getDrawable()).getCreatedFromResId());

        advance(1000);
        // One second later the label reads 4.
        assertEquals("4跳过广告", time.getText().toString());
        expectRequests("/event/show", 1);
        expectRequests("/track/od/imp", 1);
        // The show event carries the plan id from the server's reply.
        assertTrue(StubServer.requests("/event/show").get(0).body.contains("\"planId\":\"plan-1\""));

        // Four more seconds end the countdown, and it reports close.
        advance(4000);
        assertEquals(Arrays.asList("show", "close"), heard.events);

        // Two clicks after close still open the landing page, but the click is sent and logged
        // only once.
        container.findViewById(R.id.iv_one).performClick();
        container.findViewById(R.id.iv_one).performClick();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(ODWebViewActivity.class.getName(), landing.getComponent().getClassName());
        // The raw landing URL is passed unchanged; ODWebViewActivity adds the scheme itself.
        assertEquals("landing.adserver.example/page?from=od", landing.getStringExtra("url"));
        assertEquals(2, landing.getIntExtra("type", 0));
        expectRequests("/event/click", 1);
        expectRequests("/track/od/click", 1);
        assertEquals(Arrays.asList("show", "close", "click"), heard.events);
    }

    @Test
    public void tappingTheCountdownCloses() throws Exception {
        FrameLayout container = container();
        Activity activity = activityWith(container);
        ODSplash.getInstance().showSplash(activity, container, "od-splash", heard);
        waitFor(() -> container.getChildCount() == 1);
        // Tapping the countdown closes at once, and the 6 s that follow bring no second close from
        // the timer.
        container.findViewById(R.id.tv_time).performClick();
        advance(6000);
        assertEquals(Arrays.asList("show", "close"), heard.events);
    }

    @Test
    public void serverFailuresReachOnNo() throws Exception {
        FrameLayout container = container();
        Activity activity = activityWith(container);

        ODSplash.getInstance().showSplash(activity, container, "od-none", heard);
        waitFor(() -> heard.events.size() == 1);
        assertEquals("no 0 no ad for spot od-none and ad type 0", heard.events.get(0));

        // The plan endpoint now answers with HTML, which fails JSON parsing and gives code 70008.
        StubServer.route("/adplan/search_plan", request -> new StubServer.Response(200, "text/html", "<html>busy</html>".getBytes()));
        ODSplash.getInstance().showSplash(activity, container, "od-splash", heard);
        waitFor(() -> heard.events.size() == 2);
        assertEquals("no 70008 od:JSONException数据解析失败，请联系开发人员", heard.events.get(1));

        // Binding port 0 takes a free port, and closing it at once leaves nothing listening there;
        // routing https through that port makes the plan request fail to connect, which gives code
        // 70001.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        ODSplash.getInstance().showSplash(activity, container, "od-splash", heard);
        waitFor(() -> heard.events.size() == 3);
        assertTrue(heard.events.get(2), heard.events.get(2).startsWith("no 70001 "));
        // After the failure the container is empty.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void refusesWithoutAskingTheServer() throws Exception {
        FrameLayout container = container();
        Activity activity = activityWith(container);
        ODSplash.getInstance().showSplash(activity, container, "", heard);

        // Empty app id; ODTestBase initialises again before the next test.
        OpenDsp.init(RuntimeEnvironment.getApplication(), "");
        ODSplash.getInstance().showSplash(activity, container, "od-splash", heard);

        // The finally resets the static flag, so a failure here cannot leave later tests running
        // as an emulator.
        AdStateStore.isEmulator = true;
        try {
            ODSplash.getInstance().showSplash(activity, container, "od-splash", heard);
        } finally {
            AdStateStore.isEmulator = false;
        }
        // The three refused calls produce only these two onNo messages, codes 70010 and 70009, in
        // this order.
        assertEquals(Arrays.asList("no 70010 初始化失败了，不能调用广告", "no 70009 模拟器不能展示广告"), heard.events);
        // The pause gives any stray plan request time to arrive before the count is checked for
        // zero.
        Thread.sleep(200);
        assertEquals(0, StubServer.requests("/adplan/search_plan").size());
    }
}
