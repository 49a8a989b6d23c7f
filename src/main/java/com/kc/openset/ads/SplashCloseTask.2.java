package com.kc.openset.ads;

/**
 * Tells the listener the splash is closed without reporting a close event.
 */
public class SplashCloseTask implements Runnable {

    public final SplashLoadCallback callback;

    public SplashCloseTask(SplashLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.listener.onClose();
    }
}
