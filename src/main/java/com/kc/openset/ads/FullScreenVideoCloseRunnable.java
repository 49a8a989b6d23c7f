/*
 * Runs on the UI thread when a full-screen video closes. It reports a close event with ad kind 3
 * and the adapter's ids, then forwards the close to the caller's video listener.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class FullScreenVideoCloseRunnable implements Runnable {
    public final FullScreenVideoListener fullScreenVideoListener;

    public FullScreenVideoCloseRunnable(FullScreenVideoListener fullScreenVideoListener) {
        this.fullScreenVideoListener = fullScreenVideoListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/close", fullScreenVideoListener.activity, fullScreenVideoListener.appId, fullScreenVideoListener.posId, 3, "opendsp");
        fullScreenVideoListener.listener.onClose();
    }
}
