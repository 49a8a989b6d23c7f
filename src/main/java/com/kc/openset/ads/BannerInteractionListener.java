/*
 * Turns one banner ad's SDK interaction callbacks into UI-thread runnables. Clicks, shows and
 * render failures go to their own runnables, and a successful render puts the ad view into the
 * container through BannerAddViewRunnable. The runnables read the fields set here, so they are
 * public and fixed at construction.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;

public class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final Activity activity;
    public final String adxCode;
    public final String posId;
    public final OSETListener listener;
    public final SDKErrorListener errorListener;
    public final ViewGroup container;

    public BannerInteractionListener(PangleAdLoader outer, Activity activity, String adxCode, String posId, OSETListener listener, SDKErrorListener errorListener, ViewGroup container) {
        this.activity = activity;
        this.adxCode = adxCode;
        this.posId = posId;
        this.listener = listener;
        this.errorListener = errorListener;
        this.container = container;
    }

    @Override
    public void onAdClicked(View view, int type) {
        activity.runOnUiThread(new BannerClickRunnable(this));
    }

    @Override
    public void onAdShow(View view, int type) {
        activity.runOnUiThread(new BannerShowRunnable(this));
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // The runnable takes code before msg, the reverse of this callback's parameter order.
        activity.runOnUiThread(new BannerErrorRunnable(this, code, msg));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // A destroyed or finishing activity cannot host the view, so errorListener is called
        // directly on the callback's thread and nothing is added.
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
            errorListener.onerror();
            return;
        }
        activity.runOnUiThread(new BannerAddViewRunnable(this, view));
    }

}
