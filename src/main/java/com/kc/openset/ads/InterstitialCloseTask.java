/*
 * Runs on the UI thread when an interstitial is closed: reports a close with interstitial type
 * code 2, then calls the caller's onClose.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class InterstitialCloseTask implements Runnable {
    public final InterstitialAdCallback owner;

    public InterstitialCloseTask(InterstitialAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.adserver.example/track/event/close", owner.activity, owner.posId, owner.source, 2, "huiliang");
        owner.listener.onClose();
    }
}
