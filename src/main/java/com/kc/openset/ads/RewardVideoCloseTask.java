/*
 * Runs on the UI thread when a reward video closes: reports a close with type code 4, passing
 * source before position id, then calls onClose.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class RewardVideoCloseTask implements Runnable {
    public final RewardVideoAdCallback owner;

    public RewardVideoCloseTask(RewardVideoAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.adserver.example/track/event/close", owner.activity, owner.source, owner.posId, 4, "huiliang");
        owner.listener.onClose();
    }
}
