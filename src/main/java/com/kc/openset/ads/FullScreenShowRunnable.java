/*
 * When a full-screen video ad appears, reports an impression event with type code 3, then calls
 * the listener's onShow, on the UI thread.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class FullScreenShowRunnable implements Runnable {

    public final FullScreenInteractionListener outer;

    public FullScreenShowRunnable(FullScreenInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.example/track/event/imp", outer.activity, outer.adxCode, outer.posId, 3, "chuanshanjia");
        outer.listener.onShow();
    }
}
