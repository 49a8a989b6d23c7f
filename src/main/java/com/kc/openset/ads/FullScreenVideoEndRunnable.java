package com.kc.openset.ads;

/**
 * Passes the end of the video on without reporting any event, to the caller's listener of the
 * own ad server's FullScreenVideoListener or of Pangle's FullScreenInteractionListener, whichever
 * it was built with.
 */
public class FullScreenVideoEndRunnable implements Runnable {

    public final FullScreenVideoListener fullScreenVideoListener;
    public final FullScreenInteractionListener outer;

    public FullScreenVideoEndRunnable(FullScreenVideoListener fullScreenVideoListener) {

        this.fullScreenVideoListener = fullScreenVideoListener;
        this.outer = null;
    }

    public FullScreenVideoEndRunnable(FullScreenInteractionListener outer) {
        this.fullScreenVideoListener = null;
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer != null) {
            // No tracking event is sent; only the listener hears of completion.
            outer.listener.onVideoEnd();
            return;
        }
        fullScreenVideoListener.listener.onVideoEnd();
    }
}
