/*
 * Posts a full-screen video ad's show, bar click, close and completion callbacks to the UI thread
 * as runnables that report tracking events and notify the app listener; skipping is ignored.
 * FullScreenLoadedRunnable attaches it before the ad is either shown or cached, so show callbacks
 * from both paths land here.
 */
package com.kc.openset.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kc.openset.OSETVideoListener;

public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final Activity activity;
    public final String adxCode;
    public final String posId;
    public final OSETVideoListener listener;

    public FullScreenInteractionListener(PangleAdLoader outer, Activity activity, String adxCode, String posId, OSETVideoListener listener) {
        this.activity = activity;
        this.adxCode = adxCode;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        activity.runOnUiThread(new FullScreenShowRunnable(this));
    }

    @Override
    public void onAdVideoBarClick() {
        activity.runOnUiThread(new FullScreenClickRunnable(this));
    }

    @Override
    public void onAdClose() {
        activity.runOnUiThread(new FullScreenCloseRunnable(this));
    }

    @Override
    public void onVideoComplete() {
        activity.runOnUiThread(new FullScreenVideoEndRunnable(this));
    }

    @Override
    public void onSkippedVideo() {

    }

}
