/*
 * Handles an information ad click on the UI thread, using the clicked flag on its
 * ExpressInteractionListener so that a click event with type code 5 is reported at most once per
 * ad.
 */
package com.kc.openset.ads;

import android.view.View;

import com.kc.openset.net.HttpUtil;

public class ExpressClickRunnable implements Runnable {

    public final ExpressInteractionListener outer;
    public final View view;

    public ExpressClickRunnable(ExpressInteractionListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        // 每个广告视图只上报第一次点击
        if (!outer.clicked) {
            // The listener still hears every click.
            outer.clicked = true;
            HttpUtil.reportEvent("http://track.example/track/event/click", outer.activity, outer.adxCode, outer.posId, 5, "chuanshanjia");
        }
        outer.listener.onClick(view);
    }
}
