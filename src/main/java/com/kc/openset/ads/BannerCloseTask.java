/*
 * Runs on the UI thread when a banner is closed: reports a close with banner type code 1, then
 * calls the caller's onClose.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class BannerCloseTask implements Runnable {
    public final BannerAdCallback owner;

    public BannerCloseTask(BannerAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.adserver.example/track/event/close", owner.activity, owner.posId, owner.source, 1, "huiliang");
        owner.listener.onClose();
    }
}
