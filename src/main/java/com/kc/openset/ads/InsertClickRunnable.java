package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * Reports the click with ad kind 2, then passes it on to the caller's listener.
 */
public class InsertClickRunnable implements Runnable {
    public final InsertListener insertListener;

    public InsertClickRunnable(InsertListener insertListener) {
        this.insertListener = insertListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/click", insertListener.activity, insertListener.appId, insertListener.posId, 2, "opendsp");
        insertListener.listener.onClick();
    }
}
