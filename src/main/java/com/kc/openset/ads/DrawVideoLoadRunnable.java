/*
 * Tells the draw-feed listener on the UI thread that an ad's video has loaded.
 */
package com.kc.openset.ads;

public class DrawVideoLoadRunnable implements Runnable {

    public final DrawVideoListener outer;

    public DrawVideoLoadRunnable(DrawVideoListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.listener.onVideoLoad();
    }
}
