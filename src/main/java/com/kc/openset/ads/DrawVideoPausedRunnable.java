/*
 * Forwards a draw-feed video pause to the app listener on the UI thread.
 */
package com.kc.openset.ads;

public class DrawVideoPausedRunnable implements Runnable {

    public final DrawVideoListener outer;

    public DrawVideoPausedRunnable(DrawVideoListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.listener.onVideoAdPaused();
    }
}
