package com.kc.openset.ads;

public class RewardVideoEndRunnable implements Runnable {

    public final RewardInteractionListener outer;

    public RewardVideoEndRunnable(RewardInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // No tracking event is sent; only the listener hears of completion.
        outer.listener.onVideoEnd();
    }
}
