/*
 * Runs on the UI thread for a reward video click. It reports a click event with ad kind 4 and the
 * adapter's ids, then forwards the click to the caller's video listener.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class RewardVideoClickRunnable implements Runnable {
    public final RewardVideoListener rewardVideoListener;

    public RewardVideoClickRunnable(RewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/click", rewardVideoListener.activity, rewardVideoListener.appId, rewardVideoListener.posId, 4, "opendsp");
        rewardVideoListener.listener.onClick();
    }
}
