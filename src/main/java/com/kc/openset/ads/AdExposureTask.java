/*
 * Handles an ad exposure on the UI thread by sending the impression tracking event for the
 * callback's ad and app ids, then calling the listener's onShow.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class AdExposureTask implements Runnable {
    public final SplashLoadCallback callback;

    public AdExposureTask(SplashLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://stats.adreport.example/track/event/imp", callback.activity, callback.adId,
                callback.appId, 0, "tuia");
        this.callback.listener.onShow();
    }
}
