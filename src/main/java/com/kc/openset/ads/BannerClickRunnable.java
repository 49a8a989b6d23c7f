package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * Reports the click with ad kind 1, then passes it on to the caller's listener. Built with a
 * BannerListener it reports for the own ad server, built with a BannerInteractionListener for
 * Pangle.
 */
public class BannerClickRunnable implements Runnable {
    public final BannerListener bannerListener;
    public final BannerInteractionListener outer;

    public BannerClickRunnable(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
        this.outer = null;
    }

    public BannerClickRunnable(BannerInteractionListener outer) {
        this.bannerListener = null;
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer != null) {
            // Reports the click, tagged 1 for banner, before forwarding it.
            HttpUtil.reportEvent("http://track.example/track/event/click", outer.activity, outer.adxCode, outer.posId, 1, "chuanshanjia");
            outer.listener.onClick();
            return;
        }
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/click", bannerListener.activity, bannerListener.appId, bannerListener.posId, 1, "opendsp");
        bannerListener.listener.onClick();
    }
}
