package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * Built with an InsertListener (own ad server): an insert sends no separate load callback, so the
 * show counts as both a request success and an impression. Built with an
 * InsertInteractionListener (Pangle): the load already reported its success, so only the
 * impression is reported.
 */
public class InsertShowRunnable implements Runnable {
    public final InsertListener insertListener;
    public final InsertInteractionListener outer;

    public InsertShowRunnable(InsertListener insertListener) {
        this.insertListener = insertListener;
        this.outer = null;
    }

    public InsertShowRunnable(InsertInteractionListener outer) {
        this.insertListener = null;
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer != null) {
            // Reports the impression, tagged 2 for insert, before forwarding it.
            HttpUtil.reportEvent("http://track.example/track/event/imp", outer.activity, outer.adxCode, outer.posId, 2, "chuanshanjia");
            outer.listener.onShow();
            return;
        }
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request_success", insertListener.activity, insertListener.appId, insertListener.posId, 2, "opendsp");
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/imp", insertListener.activity, insertListener.appId, insertListener.posId, 2, "opendsp");
        insertListener.listener.onShow();
    }
}
