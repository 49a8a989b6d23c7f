/*
 * Handles a failed ad receipt on the UI thread. It logs the failure and calls the error listener's
 * onerror; no tracking event is sent.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class FailedToReceiveTask implements Runnable {
    public final SplashLoadCallback callback;

    public FailedToReceiveTask(SplashLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AdLogger.log("showSplashError", "onFailedToReceiveAd");
        this.callback.errorListener.onerror();
    }
}
