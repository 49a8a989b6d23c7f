/*
 * When a full-screen video ad closes, reports a close event with type code 3 and then calls the
 * listener's onClose, on the UI thread.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class FullScreenCloseRunnable implements Runnable {

    public final FullScreenInteractionListener outer;

    public FullScreenCloseRunnable(FullScreenInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.example/track/event/close", outer.activity, outer.adxCode, outer.posId, 3, "chuanshanjia");
        outer.listener.onClose();
    }
}
