/*
 * Handles a failed draw-feed load on the UI thread: logs the SDK code and message, each prefixed
 * with B, under showDrawFeed_onError, then calls the error listener.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class DrawErrorRunnable implements Runnable {

    public final DrawFeedLoadListener outer;
    public final int code;
    public final String message;

    public DrawErrorRunnable(DrawFeedLoadListener outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        AdLogger.error("showDrawFeed_onError", "code:" + "B" + code + "--message:B" + message);
        outer.errorListener.onerror();
    }
}
