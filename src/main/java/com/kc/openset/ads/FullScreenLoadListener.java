/*
 * Receives a full-screen video load result and passes it to the UI thread. Errors go to
 * FullScreenErrorRunnable; a loaded ad goes to FullScreenLoadedRunnable, which reads loadType from
 * here to show it at once or cache it on the PangleAdLoader kept in outer. The cache-completed
 * callback does nothing, so all handling happens on load.
 */
package com.kc.openset.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;

public class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final Activity activity;
    public final SDKErrorListener errorListener;
    public final String adxCode;
    public final String posId;
    public final OSETVideoListener listener;
    public final int loadType;

    public final PangleAdLoader outer;

    public FullScreenLoadListener(PangleAdLoader outer, Activity activity, SDKErrorListener errorListener, String adxCode, String posId, OSETVideoListener listener, int loadType) {
        this.outer = outer;
        this.activity = activity;
        this.errorListener = errorListener;
        this.adxCode = adxCode;
        this.posId = posId;
        this.listener = listener;
        this.loadType = loadType;
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new FullScreenErrorRunnable(this, code, message));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // A closed activity cannot show or cache the ad, so errorListener is called directly on
        // the SDK's thread and the ad is dropped.
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
            errorListener.onerror();
            return;
        }
        activity.runOnUiThread(new FullScreenLoadedRunnable(this, ad));
    }

    @Override
    public void onFullScreenVideoCached() {

    }

}
