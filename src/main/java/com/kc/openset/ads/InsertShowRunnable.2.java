package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class InsertShowRunnable implements Runnable {

    public final InsertInteractionListener outer;

    public InsertShowRunnable(InsertInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Reports the impression, tagged 2 for insert, before forwarding it.
        HttpUtil.reportEvent("http://track.example/track/event/imp", outer.activity, outer.adxCode, outer.posId, 2, "chuanshanjia");
        outer.listener.onShow();
    }
}
