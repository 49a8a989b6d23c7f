/*
 * Handles Mintegral reward video events for one loadRewardVideo call and forwards them to an
 * OSETVideoListener. Each handled event posts a small task to the activity's UI thread. The task
 * reports with type code 4 and then calls the listener, or on failure logs and calls the
 * SDKErrorListener. The stored show type decides, in the load-success task, whether the video
 * plays at once or waits for showRewardVideo.
 */
package com.kc.openset.ads;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.mintegral.msdk.out.RewardVideoListener;

public class RewardVideoAdCallback implements RewardVideoListener {
    public final MintegralAdManager manager;
    public final Activity activity;
    public final SDKErrorListener errorListener;
    public final String source;
    public final String posId;
    /**
     * 0 means show as soon as loaded; any other value means load only and notify the caller.
     */
    public final int type;
    public final OSETVideoListener listener;

    public RewardVideoAdCallback(MintegralAdManager manager, Activity activity, SDKErrorListener errorListener, String source, String posId, int showType, OSETVideoListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.errorListener = errorListener;
        this.source = source;
        this.posId = posId;
        this.type = showType;
        this.listener = listener;
    }

    @Override
    public void onVideoLoadSuccess(String placementId, String unitId) {
        // A destroyed or finishing activity turns a successful load into an error, with no report
        // sent.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(new RewardVideoLoadSuccessTask(this));
        } else {
            errorListener.onerror();
        }
    }

    /**
     * This load callback is ignored; the flow only moves on when onVideoLoadSuccess arrives.
     */
    @Override
    public void onLoadSuccess(String placementId, String unitId) {

    }

    @Override
    public void onVideoLoadFail(final String message) {
        activity.runOnUiThread(new RewardVideoLoadErrorTask(this, message));
    }

    @Override
    public void onAdShow() {
        activity.runOnUiThread(new RewardVideoShowTask(this));
    }

    @Override
    public void onAdClose(boolean rewardInfo, String userId, float rewardAmount) {
        // The reward flag, user id and amount are not passed on; the caller only sees onClose.
        activity.runOnUiThread(new RewardVideoCloseTask(this));
    }

    @Override
    public void onShowFail(final String message) {
        activity.runOnUiThread(new RewardVideoShowErrorTask(this, message));
    }

    @Override
    public void onVideoAdClicked(String placementId, String unitId) {
        activity.runOnUiThread(new RewardVideoClickTask(this));
    }

    @Override
    public void onVideoComplete(String placementId, String unitId) {
        // Completion sends no report and only leads to onVideoEnd on the caller's listener.
        activity.runOnUiThread(new RewardVideoCompleteTask(this));
    }

    @Override
    public void onEndcardShow(String placementId, String unitId) {
    }

}
