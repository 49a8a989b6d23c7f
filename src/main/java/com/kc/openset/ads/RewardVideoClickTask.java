/*
 * Runs on the UI thread after a reward video click: reports a click with type code 4, passing
 * source before position id, then calls onClick.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class RewardVideoClickTask implements Runnable {
    public final RewardVideoAdCallback owner;

    public RewardVideoClickTask(RewardVideoAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.adserver.example/track/event/click", owner.activity, owner.source, owner.posId, 4, "huiliang");
        owner.listener.onClick();
    }
}
