/*
 * Posts a reward video ad's show, bar click, close, completion and playback error callbacks to the
 * UI thread as runnables that report tracking events and notify the app listener. Reward
 * verification and skipping are received but ignored. The fields, errorListener included, are
 * public so the runnables can read them.
 */
package com.kc.openset.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;

public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    public final Activity activity;
    public final String adxCode;
    public final String posId;
    public final OSETVideoListener listener;
    public final SDKErrorListener errorListener;

    public RewardInteractionListener(PangleAdLoader outer, Activity activity, String adxCode, String posId, OSETVideoListener listener, SDKErrorListener errorListener) {
        this.activity = activity;
        this.adxCode = adxCode;
        this.posId = posId;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onAdShow() {
        activity.runOnUiThread(new RewardShowRunnable(this));
    }

    @Override
    public void onAdVideoBarClick() {
        activity.runOnUiThread(new RewardClickRunnable(this));
    }

    @Override
    public void onAdClose() {
        activity.runOnUiThread(new RewardCloseRunnable(this));
    }

    @Override
    public void onVideoComplete() {
        activity.runOnUiThread(new RewardVideoEndRunnable(this));
    }

    @Override
    public void onVideoError() {
        // A playback error after loading is handled here, apart from a load error, which goes
        // through RewardLoadListener.
        activity.runOnUiThread(new RewardVideoErrorRunnable(this));
    }

    @Override
    public void onRewardVerify(boolean verified, int amount, String name) {

    }

    @Override
    public void onSkippedVideo() {

    }

}
