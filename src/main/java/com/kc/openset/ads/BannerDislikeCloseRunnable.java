/*
 * Closes a banner after the user picks a dislike reason: reports a close event with type code 1,
 * empties the container, tells the listener, then destroys the ad.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class BannerDislikeCloseRunnable implements Runnable {

    public final BannerDislikeListener outer;

    public BannerDislikeCloseRunnable(BannerDislikeListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.example/track/event/close", outer.activity, outer.adxCode, outer.posId, 1, "chuanshanjia");
        outer.container.removeAllViews();
        outer.listener.onClose();
        outer.bannerAd.destroy();
    }
}
