/*
 * Receives the splash SDK callbacks for one loadSplash call and turns them into tracking events
 * and listener calls. Most callbacks wrap their work in a task passed to runOnUiThread, so
 * listeners run on the UI thread; onReceiveAd and onError only log. Close clicks, ad-activity
 * closes and timeouts all end in a close event plus listener.onClose, while load and receive
 * failures call errorListener.onerror.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kc.openset.OSETListener;
import com.kc.openset.device.AdLogger;
import com.kc.openset.net.HttpUtil;
import com.kc.openset.sdk.SDKErrorListener;
import com.lechuan.midunovel.view.holder.FoxNativeSplashHolder;
import com.lechuan.midunovel.view.holder.FoxSplashAd;

public class SplashLoadCallback implements FoxNativeSplashHolder.LoadSplashAdListener {

    public final Activity activity;
    public final String adId;
    public final String appId;
    public final OSETListener listener;
    public final ViewGroup container;
    public final SDKErrorListener errorListener;

    public SplashLoadCallback(SplashAdLoader splashAdLoader, ViewGroup container, Activity activity,
                  String adId, String appId, OSETListener listener, SDKErrorListener errorListener) {
        this.container = container;
        this.activity = activity;
        this.adId = adId;
        this.appId = appId;
        this.listener = listener;
        this.errorListener = errorListener;
    }


    public void onReceiveAd() {
        AdLogger.log("showSplashError", "onReceiveAd");
    }

    /**
     * The close travels through two UI-thread hops, ActivityCloseTask and then
     * ActivityCloseTrackTask, before it is reported.
     */
    public void onAdActivityClose(String data) {
        activity.runOnUiThread(new ActivityCloseTask(this));
    }

    public void onLoadFailed() {
        activity.runOnUiThread(new LoadFailedTask(this));
    }

    public void onFailedToReceiveAd() {
        activity.runOnUiThread(new FailedToReceiveTask(this));
    }

    /**
     * A timeout is treated as a close, not an error: it reaches listener.onClose through
     * TimeOutTask and then TimeOutCloseTask.
     */
    public void onTimeOut() {
        activity.runOnUiThread(new TimeOutTask(this));
    }

    public void onCloseClick() {
        activity.runOnUiThread(new CloseClickTask(this));
    }

    public void splashAdSuccess(FoxSplashAd foxSplashAd) {
        View splashView = null;
        if (foxSplashAd != null) {
            foxSplashAd.setScaleType(ImageView.ScaleType.FIT_XY);
            foxSplashAd.setCountTtime(5);
            splashView = foxSplashAd.getView();
        }

        // If the SDK supplied no ad or no view, the container is null, or the activity is
        // finishing, nothing is attached and no request_success event is sent.
        if (splashView == null || container == null || activity.isFinishing()) {
            activity.runOnUiThread(new SplashCloseTask(this));
            return;
        }
        HttpUtil.reportEvent("http://stats.adreport.example/track/event/request_success", activity, adId, appId, 0,
                "tuia");
        // Clearing the container first leaves the splash view as its only child.
        container.removeAllViews();
        container.addView(splashView);
    }

    public void onError(String message) {
        AdLogger.log("showSplashError", "onError--code:H " + message);
    }

    public void onAdExposure() {
        activity.runOnUiThread(new AdExposureTask(this));
    }

    public void onAdClick() {
        activity.runOnUiThread(new AdClickTask(this));
    }
}
