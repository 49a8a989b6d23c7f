/*
 * Receives a reward video load result and passes it to the UI thread. Errors go to
 * RewardErrorRunnable; a loaded ad goes to RewardLoadedRunnable, which reads loadType from here to
 * show it at once or cache it on the PangleAdLoader kept in outer. The cached callback does
 * nothing.
 */
package com.kc.openset.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;

public class RewardLoadListener implements TTAdNative.RewardVideoAdListener {

    public final Activity activity;
    public final SDKErrorListener errorListener;
    public final String adxCode;
    public final String posId;
    public final OSETVideoListener listener;
    public final int loadType;

    public final PangleAdLoader outer;

    public RewardLoadListener(PangleAdLoader outer, Activity activity, SDKErrorListener errorListener, String adxCode, String posId, OSETVideoListener listener, int loadType) {
        this.outer = outer;
        this.activity = activity;
        this.errorListener = errorListener;
        this.adxCode = adxCode;
        this.posId = posId;
        this.listener = listener;
        this.loadType = loadType;
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new RewardErrorRunnable(this, code, message));
    }

    @Override
    public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
        // A closed activity cannot show the ad, so errorListener is called directly on the SDK's
        // thread and the ad is dropped.
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
            errorListener.onerror();
            return;
        }
        activity.runOnUiThread(new RewardLoadedRunnable(this, ad));
    }

    @Override
    public void onRewardVideoCached() {

    }

}
