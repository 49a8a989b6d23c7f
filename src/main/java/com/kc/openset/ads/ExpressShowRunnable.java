/*
 * When an information ad is shown, reports an impression event with type code 5 and then passes
 * the shown view to the listener, both on the UI thread.
 */
package com.kc.openset.ads;

import android.view.View;

import com.kc.openset.net.HttpUtil;

public class ExpressShowRunnable implements Runnable {

    public final ExpressInteractionListener outer;
    public final View view;

    public ExpressShowRunnable(ExpressInteractionListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.example/track/event/imp", outer.activity, outer.adxCode, outer.posId, 5, "chuanshanjia");
        outer.listener.onShow(view);
    }
}
