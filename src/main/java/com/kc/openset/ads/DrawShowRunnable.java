/*
 * Forwards a draw-feed ad's show event, with the shown view, to the app listener on the UI thread.
 */
package com.kc.openset.ads;

import android.view.View;

public class DrawShowRunnable implements Runnable {

    public final DrawInteractionListener outer;
    public final View view;

    public DrawShowRunnable(DrawInteractionListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        outer.outer.listener.onAdShow(view);
    }
}
