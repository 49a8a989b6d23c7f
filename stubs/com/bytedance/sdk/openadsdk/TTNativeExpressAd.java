/*
 * Stand-in for the Pangle ad SDK's express (template) ad: banner, interstitial, native and draw
 * (an outside ad network SDK that isn't served). render() answers on the main thread with
 * onRenderSuccess and the ad's view at the slot's express size, or onRenderFail when that width
 * is not positive. Its view calls onAdShow when shown and onAdClicked when tapped; as an
 * interstitial it shows in a dialog whose dismissal calls onAdDismiss. The listeners it is given
 * are kept in its fields, where dislike and video events reach them.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    public ExpressAdInteractionListener interactionListener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    public ExpressVideoAdListener videoListener;
    private final AdView view;
    private final float width;
    private final float height;
    private Dialog dialog;

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        view = new AdView(context, this, () -> {
            if (interactionListener != null) {
                interactionListener.onAdShow(getExpressAdView(), 0);
            }
        }, v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(v, 0);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * The activity is ignored; the real SDK uses it to show its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoListener = listener;
    }

    /** The stand-in plays no video, so there is no playback to interrupt. */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interactionListener == null) {
                return;
            }
            if (width > 0) {
                interactionListener.onRenderSuccess(view, width, height);
            } else {
                interactionListener.onRenderFail(view, "express view width is " + width, 4002);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (interactionListener instanceof AdInteractionListener) {
                ((AdInteractionListener) interactionListener).onAdDismiss();
            }
        });
        dialog.show();
    }

    /** Drops the listeners, so nothing the ad's view does reaches anyone afterwards. */
    public void destroy() {
        interactionListener = null;
        dislikeCallback = null;
        videoListener = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
