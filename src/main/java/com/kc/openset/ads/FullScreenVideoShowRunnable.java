/*
 * Runs on the UI thread when a full-screen video starts showing. It reports an impression with ad
 * kind 3 before forwarding the show to the caller's video listener.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class FullScreenVideoShowRunnable implements Runnable {
    public final FullScreenVideoListener fullScreenVideoListener;

    public FullScreenVideoShowRunnable(FullScreenVideoListener fullScreenVideoListener) {

        this.fullScreenVideoListener = fullScreenVideoListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/imp", fullScreenVideoListener.activity, fullScreenVideoListener.appId, fullScreenVideoListener.posId, 3, "opendsp");
        fullScreenVideoListener.listener.onShow();
    }
}
