/*
 * Runs on the UI thread when an own-server banner closes. It reports a close event with ad kind 1
 * and the adapter's activity, app id and position id, then tells the caller's listener.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class BannerCloseRunnable implements Runnable {
    public final BannerListener bannerListener;

    public BannerCloseRunnable(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/close", bannerListener.activity, bannerListener.appId, bannerListener.posId, 1, "opendsp");
        bannerListener.listener.onClose();
    }
}
