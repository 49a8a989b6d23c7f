package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * A banner sends no separate load callback, so the show counts as both a request success and an
 * impression.
 */
public class BannerShowRunnable implements Runnable {
    public final BannerListener bannerListener;

    public BannerShowRunnable(BannerListener bannerListener) {

        this.bannerListener = bannerListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request_success", bannerListener.activity, bannerListener.appId, bannerListener.posId, 1, "opendsp");
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/imp", bannerListener.activity, bannerListener.appId, bannerListener.posId, 1, "opendsp");
        bannerListener.listener.onShow();
    }
}
