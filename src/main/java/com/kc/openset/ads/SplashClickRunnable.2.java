package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class SplashClickRunnable implements Runnable {

    public final SplashInteractionListener outer;

    public SplashClickRunnable(SplashInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Reports the click, tagged 0 for splash, before forwarding it.
        HttpUtil.reportEvent("http://track.example/track/event/click", outer.activity, outer.adxCode, outer.posId, 0, "chuanshanjia");
        outer.listener.onClick();
    }
}
