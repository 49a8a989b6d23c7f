/*
 * Displays the rendered insert ad over the activity on the UI thread, once its render has
 * succeeded.
 */
package com.kc.openset.ads;

public class InsertShowAdRunnable implements Runnable {

    public final InsertInteractionListener outer;

    public InsertShowAdRunnable(InsertInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.ad.showInteractionExpressAd(outer.activity);
    }
}
