/*
 * Handles Mintegral interstitial events for one loadInterstitial call, using type code 2 in every
 * report. Load success runs on the callback's own thread and shows the ad at once if the activity
 * is still usable, so loading and showing are one step for the caller. Every other event posts a
 * task to the activity's UI thread. That task reports and calls the OSETListener, or for failures
 * logs and calls the SDKErrorListener.
 */
package com.kc.openset.ads;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.net.HttpUtil;
import com.kc.openset.sdk.SDKErrorListener;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MTGInterstitialHandler;

public class InterstitialAdCallback implements InterstitialListener {
    public final Activity activity;
    public final String posId;
    public final String source;
    public final OSETListener listener;
    public final SDKErrorListener errorListener;
    /**
     * The handler that was preloaded, kept so a successful load can show it directly.
     */
    public final MTGInterstitialHandler handler;

    public InterstitialAdCallback(MintegralAdManager mintegralAdManager, Activity activity, String posId, String source, OSETListener listener, SDKErrorListener errorListener, MTGInterstitialHandler handler) {
        this.activity = activity;
        this.posId = posId;
        this.source = source;
        this.listener = listener;
        this.errorListener = errorListener;
        this.handler = handler;
    }

    @Override
    public void onInterstitialLoadSuccess() {
        // A destroyed or finishing activity can't host the ad, so the load is treated as an error,
        // and nothing is reported or shown.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            HttpUtil.reportEvent("http://track.adserver.example/track/event/request_success", activity, posId, source, 2, "huiliang");
            // The result of showing comes back through the show-success and show-fail callbacks
            // below.
            handler.show();
        } else {
            errorListener.onerror();
        }
    }

    @Override
    public void onInterstitialLoadFail(final String message) {
        activity.runOnUiThread(new InterstitialLoadErrorTask(this, message));
    }

    @Override
    public void onInterstitialShowSuccess() {
        activity.runOnUiThread(new InterstitialShowSuccessTask(this));
    }

    @Override
    public void onInterstitialShowFail(final String message) {
        activity.runOnUiThread(new InterstitialShowErrorTask(this, message));
    }

    @Override
    public void onInterstitialClosed() {
        activity.runOnUiThread(new InterstitialCloseTask(this));
    }

    @Override
    public void onInterstitialAdClick() {
        activity.runOnUiThread(new InterstitialClickTask(this));
    }

}
