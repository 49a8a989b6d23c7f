/*
 * Passes a successfully rendered information ad view to the listener's onRenderSuess callback on
 * the UI thread.
 */
package com.kc.openset.ads;

import android.view.View;

public class ExpressRenderSuccessRunnable implements Runnable {

    public final ExpressInteractionListener outer;
    public final View view;

    public ExpressRenderSuccessRunnable(ExpressInteractionListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        outer.listener.onRenderSuess(view);
    }
}
