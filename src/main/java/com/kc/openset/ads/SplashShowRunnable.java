package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * A splash sends no separate load callback, so the show counts as both a request success and an
 * impression.
 */
public class SplashShowRunnable implements Runnable {
    public final SplashListener splashListener;

    public SplashShowRunnable(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request_success", splashListener.activity, splashListener.appId, splashListener.posId, 0, "opendsp");
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/imp", splashListener.activity, splashListener.appId, splashListener.posId, 0, "opendsp");
        splashListener.listener.onShow();
    }
}
