/*
 * On dismissal of a draw-feed ad, passes that ad's express view to the listener's onClose on the
 * UI thread.
 */
package com.kc.openset.ads;

public class DrawCloseRunnable implements Runnable {

    public final DrawInteractionListener outer;

    public DrawCloseRunnable(DrawInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.listener.onClose(outer.ad.getExpressAdView());
    }
}
