/*
 * Handles one insert express ad after loadInsertAd attaches it. Clicks, shows, render failures and
 * dismissal are posted to the UI thread as runnables, and a successful render posts
 * InsertShowAdRunnable, which displays the ad. Showing therefore depends on render() succeeding; a
 * render failure goes to InsertErrorRunnable instead. The ad and the tracking fields are kept for
 * the runnables.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;

public class InsertInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    public final Activity activity;
    public final String adxCode;
    public final String posId;
    public final OSETListener listener;
    public final SDKErrorListener errorListener;
    public final TTNativeExpressAd ad;

    public InsertInteractionListener(PangleAdLoader outer, Activity activity, String adxCode, String posId, OSETListener listener, SDKErrorListener errorListener, TTNativeExpressAd ad) {
        this.activity = activity;
        this.adxCode = adxCode;
        this.posId = posId;
        this.listener = listener;
        this.errorListener = errorListener;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {
        activity.runOnUiThread(new InsertClickRunnable(this));
    }

    @Override
    public void onAdShow(View view, int type) {
        activity.runOnUiThread(new InsertShowRunnable(this));
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        activity.runOnUiThread(new InsertErrorRunnable(this, code, msg));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // A closed activity cannot display the ad, so it is not shown and errorListener runs on
        // the SDK's thread.
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
            errorListener.onerror();
            return;
        }
        activity.runOnUiThread(new InsertShowAdRunnable(this));
    }

    @Override
    public void onAdDismiss() {
        activity.runOnUiThread(new InsertCloseRunnable(this));
    }

}
