/*
 * Posted when an interstitial fails to load: logs the SDK's message prefixed with "code:I" under
 * the load-error tag and calls the error listener, with no report.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class InterstitialLoadErrorTask implements Runnable {
    public final InterstitialAdCallback owner;
    public final String message;

    public InterstitialLoadErrorTask(InterstitialAdCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        AdLogger.log("loadInsertError", "code:I"+message);
        owner.errorListener.onerror();
    }
}
