/*
 * Handles a failed splash load on the UI thread. It logs the failure and calls the error
 * listener's onerror; like a receive failure, it reports no tracking event.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class LoadFailedTask implements Runnable {
    public final SplashLoadCallback callback;

    public LoadFailedTask(SplashLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AdLogger.log("showSplashError", "onLoadFailed");
        callback.errorListener.onerror();
    }
}
