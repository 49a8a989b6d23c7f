/*
 * Stand-in for the Kuaishou ad SDK's full-screen video ad (an outside ad network SDK that isn't
 * served). Showing it in a live activity starts the video (in a finishing one the video fails to
 * play); click(), playEnd() and close() are the viewer's tap, the video's end and the page's
 * close. Each reaches the listener it was given.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd {
    static final int ERROR_PLAY = 40201;

    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This shows no video and ignores the play config, unlike the real ad's player page.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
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
        listener.onVideoPlayEnd();
    }

    public void close() {
        listener.onPageDismiss();
    }
}
