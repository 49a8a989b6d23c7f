/*
 * When the splash countdown runs out, reports a close event with type code 0 and calls the
 * listener's onClose, on the UI thread.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class SplashTimeOverRunnable implements Runnable {

    public final SplashInteractionListener outer;

    public SplashTimeOverRunnable(SplashInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.example/track/event/close", outer.activity, outer.adxCode, outer.posId, 0, "chuanshanjia");
        outer.listener.onClose();
    }
}
