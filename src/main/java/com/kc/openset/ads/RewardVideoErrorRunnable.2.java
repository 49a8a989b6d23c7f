package com.kc.openset.ads;

public class RewardVideoErrorRunnable implements Runnable {

    public final RewardInteractionListener outer;

    public RewardVideoErrorRunnable(RewardInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Playback failure goes only to errorListener, with nothing logged.
        outer.errorListener.onerror();
    }
}
