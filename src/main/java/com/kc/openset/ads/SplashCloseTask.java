package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * Reports a splash close with type code 0, then forwards it to the caller.
 */
public class SplashCloseTask implements Runnable {
    public final SplashShowListener owner;

    public SplashCloseTask(SplashShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.adserver.example/track/event/close", owner.activity, owner.posId, owner.source, 0, "huiliang");
        owner.listener.onClose();
    }
}
