/*
 * Runs on the UI thread when a reward video is displayed: sends an impression report with type
 * code 4, source before position id, then calls onShow.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class RewardVideoShowTask implements Runnable {
    public final RewardVideoAdCallback owner;

    public RewardVideoShowTask(RewardVideoAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.adserver.example/track/event/imp", owner.activity, owner.source, owner.posId, 4, "huiliang");
        owner.listener.onShow();
    }
}
