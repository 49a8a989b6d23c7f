/*
 * Receives the splash load result from Mintegral. Success only sends a request-success report with
 * type code 0, since display is driven by loadAndShow and SplashShowListener. Failure destroys the
 * splash handler on the callback thread, then posts SplashLoadErrorTask to the UI thread to log
 * and notify the caller.
 */
package com.kc.openset.ads;

import android.app.Activity;

import com.kc.openset.net.HttpUtil;
import com.kc.openset.sdk.SDKErrorListener;
import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashLoadListener;

public class SplashLoadListener implements MTGSplashLoadListener {
    public final Activity activity;
    public final String posId;
    public final String source;
    public final MTGSplashHandler handler;

    public final SDKErrorListener errorListener;

    public SplashLoadListener(MintegralAdManager mintegralAdManager, Activity activity, String posId, String source, MTGSplashHandler handler, SDKErrorListener errorListener) {
        this.activity = activity;
        this.posId = posId;
        this.source = source;
        this.handler = handler;
        this.errorListener = errorListener;
    }

    @Override
    public void onLoadSuccessed(int reqType) {
        // No listener call here; the caller hears of the splash only when SplashShowListener
        // reports it shown.
        HttpUtil.reportEvent("http://track.adserver.example/track/event/request_success", activity, posId, source, 0, "huiliang");
    }

    @Override
    public void onLoadFailed(final String message, int reqType) {
        if (handler != null) {
            // The handler is destroyed before the error is posted, so it is already gone when the
            // caller learns of the failure.
            handler.onDestroy();
        }
        activity.runOnUiThread(new SplashLoadErrorTask(this, message, reqType));
    }

}
