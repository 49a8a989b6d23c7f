/*
 * Stand-in for the Kuaishou ad SDK's reward video ad (an outside ad network SDK that isn't
 * served). Showing it in a live activity starts the video (in a finishing one the video fails to
 * play); click() is the viewer's tap, playEnd() the video's end, which earns the reward, and
 * close() the page's close. Each reaches the listener it was given.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd {
    static final int ERROR_PLAY = 40201;

    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            listener.onVideoPlayError(ERROR_PLAY, 0);
        } else {
            listener.onVideoPlayStart();
        }
    }

    public void click() {
        listener.onAdClicked();
    }

    public void playEnd() {
        listener.onRewardVerify();
        listener.onVideoPlayEnd();
    }

    public void close() {
        listener.onPageDismiss();
    }
}
