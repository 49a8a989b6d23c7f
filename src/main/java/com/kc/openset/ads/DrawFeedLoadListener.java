/*
 * Receives a draw-feed load result from the SDK. For a usable batch it wires every ad with a
 * DrawVideoListener and a DrawInteractionListener, starts rendering, and posts the list of ad
 * views to the app listener through DrawSuccessRunnable. Load errors, a closed activity and an
 * empty batch end at errorListener. The activity, errorListener and listener fields are shared by
 * all the runnables and child listeners created here.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.device.AdLogger;
import com.kc.openset.sdk.SDKErrorListener;

import java.util.ArrayList;
import java.util.List;

public class DrawFeedLoadListener implements TTAdNative.NativeExpressAdListener {
    public final Activity activity;
    public final SDKErrorListener errorListener;

    public final OSETDrawInformationListener listener;

    public DrawFeedLoadListener(PangleAdLoader outer, Activity activity, SDKErrorListener errorListener, OSETDrawInformationListener listener) {
        this.activity = activity;
        this.errorListener = errorListener;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new DrawErrorRunnable(this, code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Checked before the batch, so a closed activity ends the load at once; the error call is
        // made on the SDK's thread.
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
            errorListener.onerror();
            return;
        }
        // Null or empty results are logged and go to errorListener.
        if (ads == null || ads.isEmpty()) {
            AdLogger.error("showDrawFeed_onDrawFeedAdLoad", "code:B数量为0");
            errorListener.onerror();
            return;
        }

        List<View> list = new ArrayList<>();

        for (TTNativeExpressAd ad : ads) {
            ad.setVideoAdListener(new DrawVideoListener(this));
            ad.setCanInterruptVideoPlay(true);

            ad.setExpressInteractionListener(new DrawInteractionListener(this, ad));

            // The view is collected before render() is called; loadSuccess receives the views
            // without waiting for render outcomes, which arrive separately through
            // DrawInteractionListener.
            list.add(ad.getExpressAdView());
            ad.render();
        }

        activity.runOnUiThread(new DrawSuccessRunnable(this, list));

    }

}
