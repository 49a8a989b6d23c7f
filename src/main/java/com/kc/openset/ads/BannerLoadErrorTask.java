/*
 * Posted when a banner fails to load: logs the SDK's message prefixed with "code:I" and tells the
 * caller through the error listener. No tracking event is sent for the failure.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class BannerLoadErrorTask implements Runnable {
    public final BannerAdCallback owner;
    public final String message;

    public BannerLoadErrorTask(BannerAdCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        AdLogger.log("showBannerError", "code:I"+message);
        owner.errorListener.onerror();
    }
}
