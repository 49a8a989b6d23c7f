package com.kc.openset.ads;

/**
 * Passes the end of the video on without reporting any event, to the caller's listener of the
 * own ad server's RewardVideoListener or of Pangle's RewardInteractionListener, whichever it was
 * built with.
 */
public class RewardVideoEndRunnable implements Runnable {
    public final RewardVideoListener rewardVideoListener;
    public final RewardInteractionListener outer;

    public RewardVideoEndRunnable(RewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
        this.outer = null;
    }

    public RewardVideoEndRunnable(RewardInteractionListener outer) {
        this.rewardVideoListener = null;
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer != null) {
            // No tracking event is sent; only the listener hears of completion.
            outer.listener.onVideoEnd();
            return;
        }
        rewardVideoListener.listener.onVideoEnd();
    }
}
