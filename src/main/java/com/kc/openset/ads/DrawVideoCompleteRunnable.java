/*
 * Forwards a draw-feed video's completion to the app listener on the UI thread, without
 * identifying which ad.
 */
package com.kc.openset.ads;

public class DrawVideoCompleteRunnable implements Runnable {

    public final DrawVideoListener outer;

    public DrawVideoCompleteRunnable(DrawVideoListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.listener.onVideoAdComplete();
    }
}
