package com.kc.openset.ads;

public class FullScreenVideoEndRunnable implements Runnable {

    public final FullScreenInteractionListener outer;

    public FullScreenVideoEndRunnable(FullScreenInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // No tracking event is sent; only the listener hears of completion.
        outer.listener.onVideoEnd();
    }
}
