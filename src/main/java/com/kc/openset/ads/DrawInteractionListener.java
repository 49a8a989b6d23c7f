/*
 * Bridges one draw-feed ad's interaction callbacks to the UI thread. Click, show, render failure,
 * render success and dismissal each post a runnable that reaches the app listener through
 * outer.listener. The ad is kept so dismissal can return its express view.
 */
package com.kc.openset.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class DrawInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    public final DrawFeedLoadListener outer;
    public final TTNativeExpressAd ad;

    public DrawInteractionListener(DrawFeedLoadListener outer, TTNativeExpressAd ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {
        outer.activity.runOnUiThread(new DrawClickRunnable(this, view));
    }

    @Override
    public void onAdShow(View view, int type) {
        outer.activity.runOnUiThread(new DrawShowRunnable(this, view));
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // The runnable takes msg before code, matching this callback's parameter order.
        outer.activity.runOnUiThread(new DrawRenderFailRunnable(this, view, msg, code));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        outer.activity.runOnUiThread(new DrawRenderSuccessRunnable(this, view));
    }

    @Override
    public void onAdDismiss() {
        outer.activity.runOnUiThread(new DrawCloseRunnable(this));
    }

}
