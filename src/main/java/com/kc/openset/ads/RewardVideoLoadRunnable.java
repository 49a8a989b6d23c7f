/*
 * Runs on the UI thread after a reward video loads. It reports request success with ad kind 4,
 * then either shows the ad at once or records the load and tells the caller.
 */
package com.kc.openset.ads;

import com.kc.openset.device.PrefsHelper;
import com.kc.openset.net.HttpUtil;
import com.od.reward.ODRewardVideo;

public class RewardVideoLoadRunnable implements Runnable {
    public final RewardVideoListener rewardVideoListener;

    public RewardVideoLoadRunnable(RewardVideoListener rewardVideoListener) {

        this.rewardVideoListener = rewardVideoListener;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request_success", rewardVideoListener.activity, rewardVideoListener.appId, rewardVideoListener.posId, 4, "opendsp");
        // mode 0 shows the ad right away; otherwise the load is recorded and the caller shows it later
        if (rewardVideoListener.mode == 0) {
            ODRewardVideo.getInstance().showAd(rewardVideoListener.activity);
        } else {
            // For position "p1" this writes key "p1_load" with the value "opendsp" before the
            // caller's onLoad runs.
            PrefsHelper.putAdxString(rewardVideoListener.activity, rewardVideoListener.posId + "_load", "opendsp");
            rewardVideoListener.listener.onLoad();

        }
    }
}
