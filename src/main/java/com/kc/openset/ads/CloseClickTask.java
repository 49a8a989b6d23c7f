/*
 * Handles a press on the splash close control, run on the UI thread. It logs the press, sends the
 * close tracking event and calls the listener's onClose. This is the same report and callback that
 * the timeout and ad-activity close paths reach, but here it happens in a single hop.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;
import com.kc.openset.net.HttpUtil;

public class CloseClickTask implements Runnable {
    public final SplashLoadCallback callback;

    public CloseClickTask(SplashLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AdLogger.log("showSplashError", "onCloseClick");
        HttpUtil.reportEvent("http://stats.adreport.example/track/event/close", callback.activity, callback.adId,
                callback.appId, 0, "tuia");
        callback.listener.onClose();
    }
}
