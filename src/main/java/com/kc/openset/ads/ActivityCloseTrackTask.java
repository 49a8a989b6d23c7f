/*
 * Second hop of an ad-activity close, run on the UI thread. It sends the close tracking event with
 * the callback's activity, ad id and app id, then calls the listener's onClose.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class ActivityCloseTrackTask implements Runnable {
    public final ActivityCloseTask closeTask;

    public ActivityCloseTrackTask(ActivityCloseTask closeTask) {
        this.closeTask = closeTask;
    }

    @Override
    public void run() {
        SplashLoadCallback target = this.closeTask.callback;
        HttpUtil.reportEvent("http://stats.adreport.example/track/event/close", target.activity, target.adId,
                target.appId, 0, "tuia");
        closeTask.callback.listener.onClose();
    }
}
