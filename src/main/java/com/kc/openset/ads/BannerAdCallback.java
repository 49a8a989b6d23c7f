/*
 * Receives the Mintegral banner events for one loadBanner call and turns them into tracking
 * reports and calls on the caller's OSETListener or SDKErrorListener. On load success it puts the
 * manager's current banner view into adLayout, then posts a task that reports and notifies.
 * Failure, click and close each post a small Runnable to the activity's UI thread that reads this
 * object's public fields. Impressions are only logged, and the full-screen and leave-app events
 * are ignored.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.kc.openset.device.AdLogger;
import com.kc.openset.sdk.SDKErrorListener;
import com.mintegral.msdk.out.BannerAdListener;

public class BannerAdCallback implements BannerAdListener {
    public final Activity activity;
    public final SDKErrorListener errorListener;
    public final ViewGroup adLayout;
    /**
     * Holds the caller's appKey, as passed by loadBanner; source holds its appId.
     */
    public final String posId;
    public final String source;
    public final OSETListener listener;
    public final MintegralAdManager manager;

    public BannerAdCallback(MintegralAdManager mintegralAdManager, Activity activity, SDKErrorListener errorListener, ViewGroup adLayout, String posId, String source, OSETListener listener) {
        this.manager = mintegralAdManager;
        this.activity = activity;
        this.errorListener = errorListener;
        this.adLayout = adLayout;
        this.posId = posId;
        this.source = source;
        this.listener = listener;
    }

    @Override
    public void onLoadSuccessed() {
        AdLogger.log("onLoadSuccessed", "code:IonLoadSuccessed");
        // Clearing first leaves the manager's banner view as the only child of adLayout, even when
        // the container held an earlier banner.
        adLayout.removeAllViews();
        adLayout.addView(manager.bannerView);
        // The view swap above runs on the thread the SDK calls back on; only the reports and the
        // onShow call are posted to the UI thread.
        activity.runOnUiThread(new BannerLoadSuccessTask(this));
    }

    @Override
    public void onLoadFailed(final String message) {
        activity.runOnUiThread(new BannerLoadErrorTask(this, message));
    }

    @Override
    public void onLogImpression() {
        AdLogger.log("onLogImpression", "code:IonLogImpression");
    }

    @Override
    public void onClick() {
        activity.runOnUiThread(new BannerClickTask(this));
    }

    @Override
    public void closeFullScreen() {

    }

    @Override
    public void onLeaveApp() {

    }

    @Override
    public void showFullScreen() {

    }

    @Override
    public void onCloseBanner() {
        // The view is released but the manager keeps its reference; the next loadBanner replaces
        // it.
        if (manager.bannerView != null) {
            manager.bannerView.release();
        }
        activity.runOnUiThread(new BannerCloseTask(this));
    }
}
