/*
 * Posted when the splash fails to load. It logs the SDK's message together with its request type
 * and calls the error listener. SplashLoadListener has already destroyed the handler before this
 * runs.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class SplashLoadErrorTask implements Runnable {
    public final SplashLoadListener owner;
    public final String message;
    public final int reqType;

    public SplashLoadErrorTask(SplashLoadListener owner, String message, int reqType) {
        this.owner = owner;
        this.message = message;
        this.reqType = reqType;
    }

    @Override
    public void run() {
        AdLogger.log("showSplashError", "code:I "+message+", reqType="+ reqType);
        owner.errorListener.onerror();
    }
}
