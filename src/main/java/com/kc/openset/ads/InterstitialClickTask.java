/*
 * Runs on the UI thread after an interstitial click: reports a click with interstitial type code
 * 2, then calls the caller's onClick.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class InterstitialClickTask implements Runnable {
    public final InterstitialAdCallback owner;

    public InterstitialClickTask(InterstitialAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.adserver.example/track/event/click", owner.activity, owner.posId, owner.source, 2, "huiliang");
        owner.listener.onClick();
    }
}
