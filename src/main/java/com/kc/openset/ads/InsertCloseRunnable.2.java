package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class InsertCloseRunnable implements Runnable {

    public final InsertInteractionListener outer;

    public InsertCloseRunnable(InsertInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Reports the close, tagged 2 for insert, before forwarding it.
        HttpUtil.reportEvent("http://track.example/track/event/close", outer.activity, outer.adxCode, outer.posId, 2, "chuanshanjia");
        outer.listener.onClose();
    }
}
