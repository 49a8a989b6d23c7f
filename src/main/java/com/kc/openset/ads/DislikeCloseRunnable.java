/*
 * Reports a close event with type code 5 for an information ad the user disliked, then hands that
 * ad's express view to the listener's onClose.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class DislikeCloseRunnable implements Runnable {

    public final DislikeSelectListener outer;

    public DislikeCloseRunnable(DislikeSelectListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.example/track/event/close", outer.activity, outer.adxCode, outer.posId, 5, "chuanshanjia");
        outer.listener.onClose(outer.expressAd.getExpressAdView());
    }
}
