package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class BannerClickRunnable implements Runnable {

    public final BannerInteractionListener outer;

    public BannerClickRunnable(BannerInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Reports the click, tagged 1 for banner, before forwarding it.
        HttpUtil.reportEvent("http://track.example/track/event/click", outer.activity, outer.adxCode, outer.posId, 1, "chuanshanjia");
        outer.listener.onClick();
    }
}
