/*
 * Posted when a reward video plays to the end; it only calls the caller's onVideoEnd, with no
 * tracking report.
 */
package com.kc.openset.ads;

public class RewardVideoCompleteTask implements Runnable {
    public final RewardVideoAdCallback owner;

    public RewardVideoCompleteTask(RewardVideoAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onVideoEnd();
    }
}
