/*
 * Carries a draw-feed video's current position and duration, exactly as the SDK reported them, to
 * the app listener's onProgressUpdate on the UI thread.
 */
package com.kc.openset.ads;

public class DrawVideoProgressRunnable implements Runnable {

    public final DrawVideoListener outer;
    public final long current;
    public final long duration;

    public DrawVideoProgressRunnable(DrawVideoListener outer, long current, long duration) {
        this.outer = outer;
        this.current = current;
        this.duration = duration;
    }

    @Override
    public void run() {
        outer.outer.listener.onProgressUpdate(current, duration);
    }
}
