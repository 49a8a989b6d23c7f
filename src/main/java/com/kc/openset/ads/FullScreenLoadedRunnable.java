/*
 * On the UI thread, finishes a loaded full-screen video: reports request success with type code 3,
 * attaches the interaction listener, then shows the ad when loadType is 0 or otherwise caches it
 * for showFullScreenAd.
 */
package com.kc.openset.ads;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kc.openset.device.PrefsHelper;
import com.kc.openset.net.HttpUtil;

public class FullScreenLoadedRunnable implements Runnable {

    public final FullScreenLoadListener outer;
    public final TTFullScreenVideoAd ad;

    public FullScreenLoadedRunnable(FullScreenLoadListener outer, TTFullScreenVideoAd ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.example/track/event/request_success", outer.activity, outer.adxCode, outer.posId, 3, "chuanshanjia");
        outer.outer.attachFullScreenListener(outer.activity, outer.adxCode, outer.posId, ad, outer.listener);

        if (outer.loadType == 0) {
            ad.showFullScreenVideoAd(outer.activity);
        } else {
            outer.outer.fullScreenAd = ad;
            // Stores chuanshanjia under the key posId plus "_load", so posId 1001 gives the key
            // 1001_load, before onLoad fires.
            PrefsHelper.putAdxString(outer.activity, outer.posId + "_load", "chuanshanjia");
            outer.listener.onLoad();
        }
    }
}
