package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * Built with a BannerListener (own ad server): a banner sends no separate load callback, so the
 * show counts as both a request success and an impression. Built with a BannerInteractionListener
 * (Pangle): the load already reported its success, so only the impression is reported.
 */
public class BannerShowRunnable implements Runnable {
    public final BannerListener bannerListener;
    public final BannerInteractionListener outer;

    public BannerShowRunnable(BannerListener bannerListener) {

        this.bannerListener = bannerListener;
        this.outer = null;
    }

    public BannerShowRunnable(BannerInteractionListener outer) {
        this.bannerListener = null;
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer != null) {
            // Reports the impression, tagged 1 for banner, before forwarding it.
            HttpUtil.reportEvent("http://track.example/track/event/imp", outer.activity, outer.adxCode, outer.posId, 1, "chuanshanjia");
            outer.listener.onShow();
            return;
        }
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request_success", bannerListener.activity, bannerListener.appId, bannerListener.posId, 1, "opendsp");
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/imp", bannerListener.activity, bannerListener.appId, bannerListener.posId, 1, "opendsp");
        bannerListener.listener.onShow();
    }
}
