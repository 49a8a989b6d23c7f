package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class SplashShowRunnable implements Runnable {

    public final SplashInteractionListener outer;

    public SplashShowRunnable(SplashInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Reports the impression, tagged 0 for splash, before forwarding it.
        HttpUtil.reportEvent("http://track.example/track/event/imp", outer.activity, outer.adxCode, outer.posId, 0, "chuanshanjia");
        outer.listener.onShow();
    }
}
