/*
 * Runs on the UI thread after a banner renders, replacing whatever the banner container holds with
 * the rendered ad view.
 */
package com.kc.openset.ads;

import android.view.View;

public class BannerAddViewRunnable implements Runnable {

    public final BannerInteractionListener outer;
    public final View view;

    public BannerAddViewRunnable(BannerInteractionListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        outer.container.removeAllViews();
        outer.container.addView(view);
    }
}
