/*
 * When a reward video ad appears, reports an impression event with type code 4, then calls the
 * listener's onShow, on the UI thread.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class RewardShowRunnable implements Runnable {

    public final RewardInteractionListener outer;

    public RewardShowRunnable(RewardInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.example/track/event/imp", outer.activity, outer.adxCode, outer.posId, 4, "chuanshanjia");
        outer.listener.onShow();
    }
}
