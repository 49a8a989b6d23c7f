/*
 * On the UI thread, finishes a loaded reward video: reports request success with type code 4,
 * attaches RewardInteractionListener, then shows the ad when loadType is 0 or otherwise caches it
 * for showRewardVideo.
 */
package com.kc.openset.ads;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kc.openset.device.PrefsHelper;
import com.kc.openset.net.HttpUtil;

public class RewardLoadedRunnable implements Runnable {

    public final RewardLoadListener outer;
    public final TTRewardVideoAd ad;

    public RewardLoadedRunnable(RewardLoadListener outer, TTRewardVideoAd ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.example/track/event/request_success", outer.activity, outer.adxCode, outer.posId, 4, "chuanshanjia");
        outer.outer.attachRewardListener(outer.activity, outer.adxCode, outer.posId, ad, outer.listener, outer.errorListener);

        if (outer.loadType == 0) {
            ad.showRewardVideoAd(outer.activity);
        } else {
            outer.outer.rewardAd = ad;
            // Stores chuanshanjia under posId plus "_load", so posId 1001 gives the key 1001_load,
            // before onLoad fires.
            PrefsHelper.putAdxString(outer.activity, outer.posId + "_load", "chuanshanjia");
            outer.listener.onLoad();
        }
    }
}
