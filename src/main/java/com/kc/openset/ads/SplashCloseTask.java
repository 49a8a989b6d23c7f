package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

/**
 * Built with a SplashShowListener (Mintegral): reports a splash close with type code 0, then
 * forwards it to the caller. Built with a SplashLoadCallback (Tuia): tells the listener the splash
 * is closed without reporting a close event.
 */
public class SplashCloseTask implements Runnable {
    public final SplashShowListener owner;

    public final SplashLoadCallback callback;

    public SplashCloseTask(SplashShowListener owner) {
        this.owner = owner;
        this.callback = null;
    }

    public SplashCloseTask(SplashLoadCallback callback) {
        this.owner = null;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            this.callback.listener.onClose();
            return;
        }
        HttpUtil.reportEvent("http://track.adserver.example/track/event/close", owner.activity, owner.posId, owner.source, 0, "huiliang");
        owner.listener.onClose();
    }
}
