/*
 * Adapts OpenDsp splash callbacks to the caller's listeners. Each callback wraps this adapter in a
 * runnable and posts it to the activity's UI thread, where the event is reported and then
 * forwarded. The final fields keep the values DspAdManager passed in, and every runnable reads
 * them from here.
 */
package com.kc.openset.ads;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.od.util.ODListener;

public class SplashListener implements ODListener {

    public final OSETListener listener;
    public final Activity activity;
    public final String posId;
    public final String appId;
    public final SDKErrorListener errorListener;

    public SplashListener(DspAdManager dspAdManager, Activity activity, String appId, String posId, OSETListener listener, SDKErrorListener errorListener) {
        this.activity = activity;
        this.posId = posId;
        this.appId = appId;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onShow() {
        activity.runOnUiThread(new SplashShowRunnable(this));

    }

    @Override
    public void onClick() {
        activity.runOnUiThread(new SplashClickRunnable(this));
    }

    @Override
    public void onClose() {
        activity.runOnUiThread(new SplashCloseRunnable(this));
    }

    /**
     * A failed splash reaches only the error listener, through the runnable's log line with the
     * S-prefixed code.
     */
    @Override
    public void onNo(int code, String msg) {
        activity.runOnUiThread(new SplashErrorRunnable(this, code,msg));
    }


}
