/*
 * When a reward video ad closes, reports a close event with type code 4 and then calls the
 * listener's onClose, on the UI thread.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class RewardCloseRunnable implements Runnable {

    public final RewardInteractionListener outer;

    public RewardCloseRunnable(RewardInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.example/track/event/close", outer.activity, outer.adxCode, outer.posId, 4, "chuanshanjia");
        outer.listener.onClose();
    }
}
