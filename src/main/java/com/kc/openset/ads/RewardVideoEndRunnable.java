package com.kc.openset.ads;

/**
 * Passes the end of the video on without reporting any event.
 */
public class RewardVideoEndRunnable implements Runnable {
    public final RewardVideoListener rewardVideoListener;

    public RewardVideoEndRunnable(RewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }

    @Override
    public void run() {
        rewardVideoListener.listener.onVideoEnd();
    }
}
