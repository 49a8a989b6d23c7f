package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * Reports the click with ad kind 0, then passes it on to the caller's listener. Built with a
 * SplashListener it reports for the own ad server, built with a SplashInteractionListener for
 * Pangle.
 */
public class SplashClickRunnable implements Runnable {
    public final SplashListener splashListener;
    public final SplashInteractionListener outer;

    public SplashClickRunnable(SplashListener splashListener) {
        this.splashListener = splashListener;
        this.outer = null;
    }

    public SplashClickRunnable(SplashInteractionListener outer) {
        this.splashListener = null;
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer != null) {
            // Reports the click, tagged 0 for splash, before forwarding it.
            HttpUtil.reportEvent("http://track.example/track/event/click", outer.activity, outer.adxCode, outer.posId, 0, "chuanshanjia");
            outer.listener.onClick();
            return;
        }
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/click", splashListener.activity, splashListener.appId, splashListener.posId, 0, "opendsp");
        splashListener.listener.onClick();
    }
}
