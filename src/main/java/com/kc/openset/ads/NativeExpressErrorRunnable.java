/*
 * Handles a failed information ad load on the UI thread: logs the SDK code and message, each
 * prefixed with B, under NativeExpressAdListener, then calls the error listener.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class NativeExpressErrorRunnable implements Runnable {

    public final NativeExpressLoadListener outer;
    public final int code;
    public final String message;

    public NativeExpressErrorRunnable(NativeExpressLoadListener outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        AdLogger.error("NativeExpressAdListener", "code:" + "B" + code + "--message:B" + message);
        outer.errorListener.onerror();
    }
}
