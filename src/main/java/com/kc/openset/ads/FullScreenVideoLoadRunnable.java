/*
 * Runs on the UI thread after a full-screen video loads. It reports request success with ad kind
 * 3, then either shows the ad at once or records the load and tells the caller.
 */
package com.kc.openset.ads;

import com.kc.openset.device.PrefsHelper;
import com.kc.openset.net.HttpUtil;
import com.od.reward.ODFullScreenVideo;

public class FullScreenVideoLoadRunnable implements Runnable {
    public final FullScreenVideoListener fullScreenVideoListener;

    public FullScreenVideoLoadRunnable(FullScreenVideoListener fullScreenVideoListener) {

        this.fullScreenVideoListener = fullScreenVideoListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request_success", fullScreenVideoListener.activity, fullScreenVideoListener.appId, fullScreenVideoListener.posId, 3, "opendsp");
        // mode 0 shows the ad right away; otherwise the load is recorded and the caller shows it later
        if (fullScreenVideoListener.mode == 0) {
            ODFullScreenVideo.getInstance().showAd(fullScreenVideoListener.activity);
        } else {
            // For position "p1" this writes key "p1_load" with the value "opendsp" before the
            // caller's onLoad runs.
            PrefsHelper.putAdxString(fullScreenVideoListener.activity, fullScreenVideoListener.posId + "_load", "opendsp");
            fullScreenVideoListener.listener.onLoad();
        }
    }
}
