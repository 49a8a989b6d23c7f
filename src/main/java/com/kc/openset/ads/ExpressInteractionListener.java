/*
 * Routes one information ad's interaction callbacks to runnables on the UI thread: click, show,
 * render failure and render success. attachInformationListener builds a new instance for each ad,
 * so the clicked flag tracks clicks per ad, and the runnables read activity, adxCode, posId and
 * listener from here for tracking and app callbacks.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETInformationListener;

public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final Activity activity;
    public final String adxCode;
    public final String posId;
    public final OSETInformationListener listener;
    // set on the first click of this ad's view
    public boolean clicked;

    public ExpressInteractionListener(PangleAdLoader outer, Activity activity, String adxCode, String posId, OSETInformationListener listener) {
        this.activity = activity;
        this.adxCode = adxCode;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        activity.runOnUiThread(new ExpressClickRunnable(this, view));
    }

    @Override
    public void onAdShow(View view, int type) {
        activity.runOnUiThread(new ExpressShowRunnable(this, view));
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // The runnable takes code before msg and the view last, not this callback's parameter
        // order.
        activity.runOnUiThread(new ExpressRenderFailRunnable(this, code, msg, view));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        activity.runOnUiThread(new ExpressRenderSuccessRunnable(this, view));
    }

}
