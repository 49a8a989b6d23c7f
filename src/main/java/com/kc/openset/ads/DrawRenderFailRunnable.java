/*
 * Passes a draw-feed render failure to the app listener on the UI thread, with the view, the SDK's
 * message and its code unchanged and unlogged.
 */
package com.kc.openset.ads;

import android.view.View;

public class DrawRenderFailRunnable implements Runnable {

    public final DrawInteractionListener outer;
    public final View view;
    public final String msg;
    public final int code;

    public DrawRenderFailRunnable(DrawInteractionListener outer, View view, String msg, int code) {
        this.outer = outer;
        this.view = view;
        this.msg = msg;
        this.code = code;
    }

    @Override
    public void run() {
        outer.outer.listener.onRenderFail(view, msg, code);
    }
}
