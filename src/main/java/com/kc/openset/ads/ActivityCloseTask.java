/*
 * First hop of an ad-activity close: posts an ActivityCloseTrackTask to the UI thread of the
 * callback's activity.
 */
package com.kc.openset.ads;

public class ActivityCloseTask implements Runnable {
    public final SplashLoadCallback callback;

    public ActivityCloseTask(SplashLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.runOnUiThread(new ActivityCloseTrackTask(this));
    }
}
