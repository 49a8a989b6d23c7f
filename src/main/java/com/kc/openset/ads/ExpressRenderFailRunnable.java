/*
 * Handles an information ad that failed to render: on the UI thread it logs the SDK code and
 * message under showInformationError, then gives the failed view to the listener's onRenderFail.
 */
package com.kc.openset.ads;

import android.view.View;

import com.kc.openset.device.AdLogger;

public class ExpressRenderFailRunnable implements Runnable {

    public final ExpressInteractionListener outer;
    public final int code;
    public final String msg;
    public final View view;

    public ExpressRenderFailRunnable(ExpressInteractionListener outer, int code, String msg, View view) {
        this.outer = outer;
        this.code = code;
        this.msg = msg;
        this.view = view;
    }

    @Override
    public void run() {
        AdLogger.error("showInformationError", "code:" + "B" + code + "---message--" + msg);
        outer.listener.onRenderFail(view);
    }
}
