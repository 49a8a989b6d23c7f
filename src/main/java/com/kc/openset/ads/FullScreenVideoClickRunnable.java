/*
 * Runs on the UI thread for a full-screen video click. It reports a click event with ad kind 3
 * using the adapter's activity, app id and position id, then forwards the click to the caller's
 * video listener.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class FullScreenVideoClickRunnable implements Runnable {
    public final FullScreenVideoListener fullScreenVideoListener;

    public FullScreenVideoClickRunnable(FullScreenVideoListener fullScreenVideoListener) {
        this.fullScreenVideoListener = fullScreenVideoListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/click", fullScreenVideoListener.activity, fullScreenVideoListener.appId, fullScreenVideoListener.posId, 3, "opendsp");
        fullScreenVideoListener.listener.onClick();
    }
}
