/*
 * Posted when an interstitial is displayed: sends an impression report with type code 2, then
 * calls the caller's onShow.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class InterstitialShowSuccessTask implements Runnable {
    public final InterstitialAdCallback owner;

    public InterstitialShowSuccessTask(InterstitialAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.adserver.example/track/event/imp",owner.activity,owner.posId,owner.source,2, "huiliang");
        owner.listener.onShow();
    }
}
