/*
 * Stand-in for the Pangle ad SDK's splash ad (an outside ad network SDK that isn't served).
 * Its view takes the slot's image size; shown, it calls onAdShow, tapped, onAdClicked. The
 * listener it is given is kept in the field listener, where a skip or time-over reaches it.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTSplashAd {
    public AdInteractionListener listener;
    private final AdView view;

    /**
     * There is no countdown or skip button, so onAdSkip and onAdTimeOver are never called here.
     */
    TTSplashAd(Context context, int width, int height) {
        view = new AdView(context, this, () -> {
            if (listener != null) {
                listener.onAdShow(getSplashView(), 0);
            }
        }, v -> {
            if (listener != null) {
                listener.onAdClicked(v, 0);
            }
        });
        if (width > 0 && height > 0) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
