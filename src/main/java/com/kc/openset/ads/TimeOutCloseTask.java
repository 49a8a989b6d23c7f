/*
 * Second hop of a splash timeout, run on the UI thread. It sends the close tracking event for the
 * callback's ids and calls the listener's onClose, so a timeout ends exactly like a close.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

public class TimeOutCloseTask implements Runnable {
    public final TimeOutTask timeOutTask;

    public TimeOutCloseTask(TimeOutTask timeOutTask) {
        this.timeOutTask = timeOutTask;
    }

    @Override
    public void run() {
        SplashLoadCallback target = this.timeOutTask.callback;
        HttpUtil.reportEvent("http://stats.adreport.example/track/event/close", target.activity, target.adId,
                target.appId, 0, "tuia");
        timeOutTask.callback.listener.onClose();
    }
}
