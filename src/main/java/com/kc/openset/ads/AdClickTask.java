/*
 * Handles an ad click on the UI thread. It logs the click, sends the click tracking event for the
 * callback's ad and app ids, and then calls the listener's onClick.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;
import com.kc.openset.net.HttpUtil;

public class AdClickTask implements Runnable {
    public final SplashLoadCallback callback;

    public AdClickTask(SplashLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AdLogger.log("showSplashError", "onAdClick");
        // The report call comes before onClick, so it is made even if the listener then throws.
        HttpUtil.reportEvent("http://stats.adreport.example/track/event/click", callback.activity, callback.adId,
                callback.appId, 0, "tuia");
        this.callback.listener.onClick();
    }
}
