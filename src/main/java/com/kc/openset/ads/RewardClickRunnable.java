/*
 * On a click of the reward video's bar, reports a click event with type code 4 and calls the
 * listener's onClick, on the UI thread.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class RewardClickRunnable implements Runnable {

    public final RewardInteractionListener outer;

    public RewardClickRunnable(RewardInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.example/track/event/click", outer.activity, outer.adxCode, outer.posId, 4, "chuanshanjia");
        outer.listener.onClick();
    }
}
