package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * Reports the click with ad kind 2, then passes it on to the caller's listener. Built with an
 * InsertListener it reports for the own ad server, built with an InsertInteractionListener for
 * Pangle.
 */
public class InsertClickRunnable implements Runnable {
    public final InsertListener insertListener;
    public final InsertInteractionListener outer;

    public InsertClickRunnable(InsertListener insertListener) {
        this.insertListener = insertListener;
        this.outer = null;
    }

    public InsertClickRunnable(InsertInteractionListener outer) {
        this.insertListener = null;
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer != null) {
            // Reports the click, tagged 2 for insert, before forwarding it.
            HttpUtil.reportEvent("http://track.example/track/event/click", outer.activity, outer.adxCode, outer.posId, 2, "chuanshanjia");
            outer.listener.onClick();
            return;
        }
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/click", insertListener.activity, insertListener.appId, insertListener.posId, 2, "opendsp");
        insertListener.listener.onClick();
    }
}
