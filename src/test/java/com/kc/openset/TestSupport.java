package com.kc.openset;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Waits for work that OkHttp does on its own threads, idling the main looper meanwhile so that
 * callbacks posted to the UI thread run.
 */
public class TestSupport {
    /**
     * Polls every 20 ms for up to 10 seconds and idles the main looper between polls.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // One last idle runs whatever the finished work posted to the UI thread.
        ShadowLooper.idleMainLooper();
    }

    /** How many requests the stand-in server has had whose URL starts with the prefix and holds the part. */
    public static int requests(String urlPrefix, String part) {
        int n = 0;
        for (StubServer.Request request : StubServer.requests()) {
            // Both the prefix and the part must match.
            if (request.url.startsWith(urlPrefix) && request.url.contains(part)) {
                n++;
            }
        }
        return n;
    }
}
