package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class BannerShowRunnable implements Runnable {

    public final BannerInteractionListener outer;

    public BannerShowRunnable(BannerInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Reports the impression, tagged 1 for banner, before forwarding it.
        HttpUtil.reportEvent("http://track.example/track/event/imp", outer.activity, outer.adxCode, outer.posId, 1, "chuanshanjia");
        outer.listener.onShow();
    }
}
