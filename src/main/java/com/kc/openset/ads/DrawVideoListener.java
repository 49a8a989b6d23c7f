/*
 * Relays video playback events for draw-feed ads to the app listener, posting each as a runnable
 * on the UI thread. One instance is made per ad, but all of them share the same
 * DrawFeedLoadListener, so the app listener gets these events without any ad or view to tell them
 * apart.
 */
package com.kc.openset.ads;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.device.AdLogger;

public class DrawVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {

    public final DrawFeedLoadListener outer;

    public DrawVideoListener(DrawFeedLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onVideoLoad() {
        outer.activity.runOnUiThread(new DrawVideoLoadRunnable(this));
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        AdLogger.error("showDrawFeed_onVideoError", "code:B" + errorCode + "--message:B" + extraCode);
        outer.errorListener.onerror();
    }

    @Override
    public void onVideoAdStartPlay() {
        outer.activity.runOnUiThread(new DrawVideoStartRunnable(this));
    }

    @Override
    public void onVideoAdPaused() {
        outer.activity.runOnUiThread(new DrawVideoPausedRunnable(this));
    }

    @Override
    public void onVideoAdContinuePlay() {
        outer.activity.runOnUiThread(new DrawVideoContinueRunnable(this));
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        outer.activity.runOnUiThread(new DrawVideoProgressRunnable(this, current, duration));
    }

    @Override
    public void onVideoAdComplete() {
        outer.activity.runOnUiThread(new DrawVideoCompleteRunnable(this));
    }

    @Override
    public void onClickRetry() {

    }

}
