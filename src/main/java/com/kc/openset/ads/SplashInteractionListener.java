/*
 * Relays a splash ad's click, show, skip and countdown-end callbacks to the UI thread as
 * runnables. Skipping and the countdown ending are handled the same way, each reporting a close
 * event with type code 0 and calling onClose, so the listener hears onClose on either.
 * attachSplashListener creates it after the splash view is in the container.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kc.openset.OSETListener;

public class SplashInteractionListener implements TTSplashAd.AdInteractionListener {

    public final Activity activity;
    public final String adxCode;
    public final String posId;
    public final OSETListener listener;

    public SplashInteractionListener(PangleAdLoader outer, Activity activity, String adxCode, String posId, OSETListener listener) {
        this.activity = activity;
        this.adxCode = adxCode;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        activity.runOnUiThread(new SplashClickRunnable(this));

    }

    @Override
    public void onAdShow(View view, int type) {
        activity.runOnUiThread(new SplashShowRunnable(this));
    }

    @Override
    public void onAdSkip() {
        activity.runOnUiThread(new SplashSkipRunnable(this));
    }

    @Override
    public void onAdTimeOver() {
        activity.runOnUiThread(new SplashTimeOverRunnable(this));

    }

}
