/*
 * Stand-in for the Mintegral SDK's reward video handler (an ad network SDK that isn't served).
 * load() answers on the main thread: a ready video for a unit id, or onVideoLoadFail for an empty
 * one or an SDK that isn't initialized. show() plays the ready video once, in a dialog: a click on
 * it reaches onVideoAdClicked, after VIDEO_MILLIS onVideoComplete, and dismissing it onAdClose
 * (rewarded once the video has ended); without a ready video it answers onShowFail.
 */
package com.mintegral.msdk.out;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MTGRewardVideoHandler {
    /**
     * Every video in this stub runs for this fixed 15 seconds and earns its reward then. In the
     * real SDK the length follows the ad that is served.
     */
    public static final long VIDEO_MILLIS = 15000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;
    private boolean completed;

    public MTGRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    /** Title, message and buttons of the real SDK's "leave early?" question; the stand-in closes without asking. */
    public void setAlertDialogText(String title, String content, String confirm, String cancel) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(new Runnable() {
            @Override
            public void run() {
                String error = MIntegralSDKFactory.getMIntegralSDK().checkLoad(context, unitId);
                if (error != null) {
                    listener.onVideoLoadFail(error);
                    return;
                }
                ready = true;
                listener.onLoadSuccess(placementId, unitId);
                listener.onVideoLoadSuccess(placementId, unitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(final String rewardId) {
        if (!ready) {
            listener.onShowFail("no video is ready");
            return;
        }
        ready = false;
        completed = false;
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                completed = true;
                listener.onVideoComplete(placementId, unitId);
                listener.onEndcardShow(placementId, unitId);
            }
        };
        Dialog dialog = new Dialog(context);
        View video = new View(context);
        video.setBackgroundColor(Color.rgb(76, 175, 80));
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoAdClicked(placementId, unitId);
            }
        });
        dialog.setContentView(video);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                main.removeCallbacks(end);
                listener.onAdClose(completed, rewardId, completed ? 1 : 0);
            }
        });
        dialog.show();
        listener.onAdShow();
        main.postDelayed(end, VIDEO_MILLIS);
    }
}
