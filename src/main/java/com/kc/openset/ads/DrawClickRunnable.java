/*
 * UI-thread step that forwards a draw-feed ad click, with the clicked view, to the app listener
 * held by the load listener two levels out.
 */
package com.kc.openset.ads;

import android.view.View;

public class DrawClickRunnable implements Runnable {

    public final DrawInteractionListener outer;
    public final View view;

    public DrawClickRunnable(DrawInteractionListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        outer.outer.listener.onAdClicked(view);
    }
}
