package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * Reports the click with ad kind 0, then passes it on to the caller's listener.
 */
public class SplashClickRunnable implements Runnable {
    public final SplashListener splashListener;

    public SplashClickRunnable(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/click", splashListener.activity, splashListener.appId, splashListener.posId, 0, "opendsp");
        splashListener.listener.onClick();
    }
}
