/*
 * Runs on the UI thread when an own-server splash closes. It reports a close event with ad kind 0
 * and the adapter's ids, then tells the caller's listener.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class SplashCloseRunnable implements Runnable {
    public final SplashListener splashListener;

    public SplashCloseRunnable(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/close", splashListener.activity, splashListener.appId, splashListener.posId, 0, "opendsp");
        splashListener.listener.onClose();
    }
}
