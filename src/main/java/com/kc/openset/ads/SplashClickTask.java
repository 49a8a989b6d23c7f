/*
 * Runs on the UI thread after a splash click: reports a click with splash type code 0, then calls
 * the caller's onClick.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class SplashClickTask implements Runnable {
    public final SplashShowListener owner;

    public SplashClickTask(SplashShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.adserver.example/track/event/click", owner.activity, owner.posId, owner.source, 0, "huiliang");
        owner.listener.onClick();
    }
}
