package com.kc.openset.ads;

import android.view.View;

import com.kc.openset.device.AdLogger;

public class ExpressRenderFailRunnable implements Runnable {

    public final ExpressInteractionListener outer;
    public final int i;
    public final String s;
    public final View view;

    public ExpressRenderFailRunnable(ExpressInteractionListener outer, int i, String s, View view) {
        this.outer = outer;
        this.i = i;
        this.s = s;
        this.view = view;
    }

    @Override
    public void run() {
        AdLogger.error("showInformationError", "code:" + "B" + i + "---message--" + s);
        // Only this view failed. errorListener is not called, so the other ads in the batch stay
        // usable.
        outer.listener.onRenderFail(view);
    }
}
