package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * Built with a SplashListener (own ad server): a splash sends no separate load callback, so the
 * show counts as both a request success and an impression. Built with a
 * SplashInteractionListener (Pangle): the load already reported its success, so only the
 * impression is reported.
 */
public class SplashShowRunnable implements Runnable {
    public final SplashListener splashListener;
    public final SplashInteractionListener outer;

    public SplashShowRunnable(SplashListener splashListener) {
        this.splashListener = splashListener;
        this.outer = null;
    }

    public SplashShowRunnable(SplashInteractionListener outer) {
        this.splashListener = null;
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer != null) {
            // Reports the impression, tagged 0 for splash, before forwarding it.
            HttpUtil.reportEvent("http://track.example/track/event/imp", outer.activity, outer.adxCode, outer.posId, 0, "chuanshanjia");
            outer.listener.onShow();
            return;
        }
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request_success", splashListener.activity, splashListener.appId, splashListener.posId, 0, "opendsp");
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/imp", splashListener.activity, splashListener.appId, splashListener.posId, 0, "opendsp");
        splashListener.listener.onShow();
    }
}
