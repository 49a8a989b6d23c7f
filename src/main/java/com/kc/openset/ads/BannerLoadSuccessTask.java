/*
 * Posted once the banner view is in its container. It sends a request-success report and then an
 * impression report, both with type code 1. Only after both report calls return does it call
 * onShow.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class BannerLoadSuccessTask implements Runnable {
    public final BannerAdCallback owner;

    public BannerLoadSuccessTask(BannerAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.adserver.example/track/event/request_success",owner.activity,owner.posId,owner.source,1, "huiliang");
        HttpUtil.reportEvent("http://track.adserver.example/track/event/imp",owner.activity,owner.posId,owner.source,1, "huiliang");
        owner.listener.onShow();
    }
}
