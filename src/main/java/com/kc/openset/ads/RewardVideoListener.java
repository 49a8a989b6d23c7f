/*
 * Adapts OpenDsp callbacks for a reward video to the caller's listeners, posting one runnable per
 * callback to the activity's UI thread. Each runnable reads the activity, ids and listeners from
 * this adapter. The mode field is kept for the load runnable, which decides from it whether to
 * show the video at once or leave it for the caller.
 */
package com.kc.openset.ads;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.od.util.ODVideoListener;

public class RewardVideoListener implements ODVideoListener {

    public final OSETVideoListener listener;
    public final Activity activity;
    public final String posId;
    public final String appId;
    public final int mode;
    public final SDKErrorListener errorListener;

    public RewardVideoListener(DspAdManager dspAdManager, Activity activity, OSETVideoListener listener, String appId, String posId, int mode, SDKErrorListener errorListener) {
        this.activity = activity;
        this.listener = listener;
        this.appId = appId;
        this.posId = posId;
        this.mode = mode;
        this.errorListener = errorListener;
    }


    @Override
    public void onVideoSkip() {

    }

    /**
     * The end of the video is forwarded without any tracking report.
     */
    @Override
    public void onVideoEnd() {
        activity.runOnUiThread(new RewardVideoEndRunnable(this));
    }

    @Override
    public void onShow() {
        activity.runOnUiThread(new RewardVideoShowRunnable(this));

    }

    @Override
    public void onClick() {

        activity.runOnUiThread(new RewardVideoClickRunnable(this));

    }

    @Override
    public void onClose() {
        activity.runOnUiThread(new RewardVideoCloseRunnable(this));
    }

    /**
     * With mode 0 a load leads straight to a show, and the caller's onLoad is never called.
     */
    @Override
    public void onLoad() {
        activity.runOnUiThread(new RewardVideoLoadRunnable(this));
    }


    /**
     * Failures go to the error listener, not to the video listener.
     */
    @Override
    public void onNo(int code, String msg) {
        activity.runOnUiThread(new RewardVideoErrorRunnable(this, code,msg));
    }


}
