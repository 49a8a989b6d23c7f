/*
 * Tells the draw-feed listener on the UI thread that an ad view finished rendering; the width and
 * height from the SDK are not passed on.
 */
package com.kc.openset.ads;

import android.view.View;

public class DrawRenderSuccessRunnable implements Runnable {

    public final DrawInteractionListener outer;
    public final View view;

    public DrawRenderSuccessRunnable(DrawInteractionListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        outer.outer.listener.onRenderSuccess(view);
    }
}
