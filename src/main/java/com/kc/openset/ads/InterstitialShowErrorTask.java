/*
 * Posted when a loaded interstitial fails to show: logs the SDK's message prefixed with "code:I"
 * under the show-error tag and calls the error listener, with no report.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class InterstitialShowErrorTask implements Runnable {
    public final InterstitialAdCallback owner;
    public final String message;

    public InterstitialShowErrorTask(InterstitialAdCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        AdLogger.log("showInsertError", "code:I"+message);
        owner.errorListener.onerror();
    }
}
