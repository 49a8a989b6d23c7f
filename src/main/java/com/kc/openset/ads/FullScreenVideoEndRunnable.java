package com.kc.openset.ads;

/**
 * Passes the end of the video on without reporting any event.
 */
public class FullScreenVideoEndRunnable implements Runnable {

    public final FullScreenVideoListener fullScreenVideoListener;

    public FullScreenVideoEndRunnable(FullScreenVideoListener fullScreenVideoListener) {

        this.fullScreenVideoListener = fullScreenVideoListener;
    }

    @Override
    public void run() {
        fullScreenVideoListener.listener.onVideoEnd();
    }
}
