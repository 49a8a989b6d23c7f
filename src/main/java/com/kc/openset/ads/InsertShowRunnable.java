package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * An insert sends no separate load callback, so the show counts as both a request success and an
 * impression.
 */
public class InsertShowRunnable implements Runnable {
    public final InsertListener insertListener;

    public InsertShowRunnable(InsertListener insertListener) {
        this.insertListener = insertListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request_success", insertListener.activity, insertListener.appId, insertListener.posId, 2, "opendsp");
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/imp", insertListener.activity, insertListener.appId, insertListener.posId, 2, "opendsp");
        insertListener.listener.onShow();
    }
}
