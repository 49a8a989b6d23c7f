package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * Reports the close before passing it to the caller's listener, using ad kind 2.
 */
public class InsertCloseRunnable implements Runnable {
    public final InsertListener insertListener;

    public InsertCloseRunnable(InsertListener insertListener) {
        this.insertListener = insertListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/close", insertListener.activity, insertListener.appId, insertListener.posId, 2, "opendsp");
        insertListener.listener.onClose();
    }
}
