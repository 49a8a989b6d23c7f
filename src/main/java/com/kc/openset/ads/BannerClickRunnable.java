package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * Reports the click with ad kind 1, then passes it on to the caller's listener.
 */
public class BannerClickRunnable implements Runnable {
    public final BannerListener bannerListener;

    public BannerClickRunnable(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/click", bannerListener.activity, bannerListener.appId, bannerListener.posId, 1, "opendsp");
        bannerListener.listener.onClick();
    }
}
