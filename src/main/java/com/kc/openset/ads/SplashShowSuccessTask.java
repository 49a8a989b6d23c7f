/*
 * Posted when the splash is displayed: sends an impression report with splash type code 0, then
 * calls the caller's onShow.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class SplashShowSuccessTask implements Runnable {
    public final SplashShowListener owner;

    public SplashShowSuccessTask(SplashShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.adserver.example/track/event/imp", owner.activity, owner.posId, owner.source, 0, "huiliang");
        owner.listener.onShow();
    }
}
