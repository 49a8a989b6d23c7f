/*
 * First hop of a splash timeout: posts a TimeOutCloseTask to the callback activity's UI thread.
 */
package com.kc.openset.ads;

public class TimeOutTask implements Runnable {
    public final SplashLoadCallback callback;

    public TimeOutTask(SplashLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.runOnUiThread(new TimeOutCloseTask(this));
    }
}
