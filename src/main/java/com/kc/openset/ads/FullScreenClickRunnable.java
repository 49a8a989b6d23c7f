/*
 * On a click of the full-screen video's bar, reports a click event with type code 3 and then calls
 * the listener's onClick, on the UI thread.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class FullScreenClickRunnable implements Runnable {

    public final FullScreenInteractionListener outer;

    public FullScreenClickRunnable(FullScreenInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.example/track/event/click", outer.activity, outer.adxCode, outer.posId, 3, "chuanshanjia");
        outer.listener.onClick();
    }
}
