/*
 * Handles the dislike dialog for one information (native express) ad. A selected reason posts
 * DislikeCloseRunnable to the UI thread, which uses the ad kept here to give the listener the view
 * to remove. Cancel and refuse do nothing.
 */
package com.kc.openset.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETInformationListener;

public class DislikeSelectListener implements TTAdDislike.DislikeInteractionCallback {

    public final Activity activity;
    public final String adxCode;
    public final String posId;
    public final OSETInformationListener listener;
    public final TTNativeExpressAd expressAd;

    public DislikeSelectListener(PangleAdLoader outer, Activity activity, String adxCode, String posId, OSETInformationListener listener, TTNativeExpressAd expressAd) {
        this.activity = activity;
        this.adxCode = adxCode;
        this.posId = posId;
        this.listener = listener;
        this.expressAd = expressAd;
    }

    @Override
    public void onSelected(int position, String value) {
        // Posting keeps the listener's view removal on the UI thread whatever thread the SDK calls
        // from.
        activity.runOnUiThread(new DislikeCloseRunnable(this));

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }

}
