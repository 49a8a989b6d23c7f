/*
 * Robolectric tests of HttpUtil.reportEvent against StubServer. setUp sets ClientId.appId and the
 * stored device id, which every report carries as appId and deviceId. One test checks the GET
 * query built from the arguments; the other checks that a repeated click with the same request id
 * is sent once, except under type 5. The helpers pick this test's requests out of the shared log
 * by request id.
 */
package com.kc.openset.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.kc.openset.TestSupport;
import com.kc.openset.device.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.clear();
        ClientId.appId = "app-1";
        PrefsHelper.saveDeviceId(context, "dev-9");
    }

    @Test
    public void reportEventSendsOneGetWithItsParameters() throws Exception {
        HttpUtil.reportEvent("http://track.example/track/event/imp", context, "req-1", "spot-1", 2, "chuanshanjia");
        TestSupport.waitFor(() -> imps("req-1").size() == 1);
        StubServer.Request request = imps("req-1").get(0);
        assertEquals("GET", request.method);
        assertTrue(request.url.startsWith("http://track.example/track/event/imp?"));
        for (String part : new String[]{"requestId=req-1", "adSpotId=spot-1", "adType=2", "deviceId=dev-9",
                "plat=chuanshanjia", "appId=app-1"}) {
            assertTrue(request.url, request.url.contains(part));
        }

        // An empty plat leaves the plat parameter out of the query entirely.
        HttpUtil.reportEvent("http://track.example/track/event/imp", context, "req-1", "spot-1", 2, "");
        TestSupport.waitFor(() -> imps("req-1").size() == 2);
        assertTrue(!imps("req-1").get(1).url.contains("plat="));
    }

    @Test
    public void aClickIsReportedOnceExceptForType5() throws Exception {
        String url = "http://track.adnetwork.example/track/event/click";
        // Two clicks for req-click under type 1 yield one request, and two for req-5 under type 5
        // yield two, so three in all.
        HttpUtil.reportEvent(url, context, "req-click", "spot-1", 1, "opendsp");
        HttpUtil.reportEvent(url, context, "req-click", "spot-1", 1, "opendsp");
        HttpUtil.reportEvent(url, context, "req-5", "spot-1", 5, "opendsp");
        HttpUtil.reportEvent(url, context, "req-5", "spot-1", 5, "opendsp");
        // A separate imp is sent after the clicks and serves as a marker that the earlier reports
        // have been processed.
        HttpUtil.reportEvent("http://track.example/track/event/imp", context, "req-end", "spot-1", 1, "opendsp");
        TestSupport.waitFor(() -> ours(StubServer.requests("/track/event/click")).size() >= 3
                && imps("req-end").size() == 1);
        // Extra time for a late duplicate click to arrive and push the count above three.
        Thread.sleep(300);
        List<StubServer.Request> clicks = ours(StubServer.requests("/track/event/click"));
        assertEquals(3, clicks.size());
        int type5 = 0;
        for (StubServer.Request click : clicks) {
            type5 += click.url.contains("requestId=req-5") ? 1 : 0;
        }
        assertEquals(2, type5);
    }

    private static List<StubServer.Request> imps(String requestId) {
        List<StubServer.Request> found = new ArrayList<>();
        for (StubServer.Request request : StubServer.requests("/track/event/imp")) {
            // The request id must be followed by "&" or end the URL, so "req-1" does not also
            // match a "req-10".
            if (request.url.contains("requestId=" + requestId + "&") || request.url.endsWith("requestId=" + requestId)) {
                found.add(request);
            }
        }
        return found;
    }

    private static List<StubServer.Request> ours(List<StubServer.Request> requests) {
        List<StubServer.Request> found = new ArrayList<>();
        for (StubServer.Request request : requests) {
            if (request.url.contains("requestId=req-click") || request.url.contains("requestId=req-5")) {
                found.add(request);
            }
        }
        return found;
    }
}
