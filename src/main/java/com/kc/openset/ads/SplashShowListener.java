/*
 * Receives the splash display events from Mintegral and forwards them to the caller's OSETListener
 * on the activity's UI thread. Show success, click and dismiss each post a task that reports with
 * type code 0 and notifies the listener. Show failure posts a task that logs and calls the
 * SDKErrorListener. Countdown ticks are ignored.
 */
package com.kc.openset.ads;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashShowListener;

public class SplashShowListener implements MTGSplashShowListener {
    public final Activity activity;
    public final String posId;
    public final String source;
    public final OSETListener listener;
    public final SDKErrorListener errorListener;
    public final MTGSplashHandler handler;

    public SplashShowListener(MintegralAdManager mintegralAdManager, Activity activity, String posId, String source, OSETListener listener, SDKErrorListener errorListener, MTGSplashHandler handler) {
        this.activity = activity;
        this.posId = posId;
        this.source = source;
        this.listener = listener;
        this.errorListener = errorListener;
        this.handler = handler;
    }

    @Override
    public void onShowSuccessed() {
        activity.runOnUiThread(new SplashShowSuccessTask(this));
    }

    @Override
    public void onShowFailed(final String message) {
        activity.runOnUiThread(new SplashShowErrorTask(this, message));
    }

    @Override
    public void onAdTick(long millisUntilFinished) {

    }

    @Override
    public void onAdClicked() {
        activity.runOnUiThread(new SplashClickTask(this));
    }

    @Override
    public void onDismiss(int type) {
        if (handler != null) {
            // The handler is destroyed on the callback thread before the close task reports and
            // calls onClose; the dismiss type is not used.
            handler.onDestroy();
        }
        activity.runOnUiThread(new SplashCloseTask(this));
    }
}
