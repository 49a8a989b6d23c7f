/*
 * Receives the SDK's dislike dialog results for one banner. Only a selected reason acts: it posts
 * BannerDislikeCloseRunnable to the UI thread, which reads this object's fields to report, clear
 * and destroy the banner. Cancel and refuse leave the banner in place.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETListener;

public class BannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final Activity activity;
    public final String adxCode;
    public final String posId;
    public final ViewGroup container;
    public final OSETListener listener;
    public final TTNativeExpressAd bannerAd;

    public BannerDislikeListener(PangleAdLoader outer, Activity activity, String adxCode, String posId, ViewGroup container, OSETListener listener, TTNativeExpressAd bannerAd) {
        this.activity = activity;
        this.adxCode = adxCode;
        this.posId = posId;
        this.container = container;
        this.listener = listener;
        this.bannerAd = bannerAd;
    }

    @Override
    public void onSelected(int position, String value) {
        // runOnUiThread runs the close step at once if already on the UI thread and otherwise
        // queues it, so the view removal is on the UI thread either way.
        activity.runOnUiThread(new BannerDislikeCloseRunnable(this));

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }

}
