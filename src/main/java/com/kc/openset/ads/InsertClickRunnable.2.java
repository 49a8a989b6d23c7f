package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class InsertClickRunnable implements Runnable {

    public final InsertInteractionListener outer;

    public InsertClickRunnable(InsertInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Reports the click, tagged 2 for insert, before forwarding it.
        HttpUtil.reportEvent("http://track.example/track/event/click", outer.activity, outer.adxCode, outer.posId, 2, "chuanshanjia");
        outer.listener.onClick();
    }
}
