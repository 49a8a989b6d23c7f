/*
 * Runs on the UI thread when a reward video starts showing. It reports an impression with ad kind
 * 4 before forwarding the show to the caller's video listener.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class RewardVideoShowRunnable implements Runnable {
    public final RewardVideoListener rewardVideoListener;

    public RewardVideoShowRunnable(RewardVideoListener rewardVideoListener) {

        this.rewardVideoListener = rewardVideoListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/imp", rewardVideoListener.activity, rewardVideoListener.appId, rewardVideoListener.posId, 4, "opendsp");
        rewardVideoListener.listener.onShow();
    }
}
