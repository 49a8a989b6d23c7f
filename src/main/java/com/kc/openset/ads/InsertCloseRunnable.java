package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * Reports the close before passing it to the caller's listener, using ad kind 2. Built with an
 * InsertListener it reports for the own ad server, built with an InsertInteractionListener for
 * Pangle.
 */
public class InsertCloseRunnable implements Runnable {
    public final InsertListener insertListener;
    public final InsertInteractionListener outer;

    public InsertCloseRunnable(InsertListener insertListener) {
        this.insertListener = insertListener;
        this.outer = null;
    }

    public InsertCloseRunnable(InsertInteractionListener outer) {
        this.insertListener = null;
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer != null) {
            // Reports the close, tagged 2 for insert, before forwarding it.
            HttpUtil.reportEvent("http://track.example/track/event/close", outer.activity, outer.adxCode, outer.posId, 2, "chuanshanjia");
            outer.listener.onClose();
            return;
        }
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/close", insertListener.activity, insertListener.appId, insertListener.posId, 2, "opendsp");
        insertListener.listener.onClose();
    }
}
