/*
 * Posted when a loaded splash fails to show: logs the SDK's message prefixed with "code:I" and
 * calls the error listener, with no report.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class SplashShowErrorTask implements Runnable {
    public final SplashShowListener owner;
    public final String message;

    public SplashShowErrorTask(SplashShowListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        AdLogger.log("showSplashError", "code:I"+message);
        owner.errorListener.onerror();
    }
}
