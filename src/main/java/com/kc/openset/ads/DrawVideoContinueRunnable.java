/*
 * Forwards a draw-feed video resuming after a pause to the app listener on the UI thread.
 */
package com.kc.openset.ads;

public class DrawVideoContinueRunnable implements Runnable {

    public final DrawVideoListener outer;

    public DrawVideoContinueRunnable(DrawVideoListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.listener.onVideoAdContinuePlay();
    }
}
