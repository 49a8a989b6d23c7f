/*
 * Stand-in for the Tuia SDK's splash loader (an ad network SDK that isn't served). loadSplashAd
 * answers on the main thread: onLoadFailed before FoxSDK.init, onFailedToReceiveAd for a slot id
 * that isn't positive, else onReceiveAd and splashAdSuccess with a FoxSplashAd that reports its own
 * events to the same listener.
 */
package com.lechuan.midunovel.view.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lechuan.midunovel.view.FoxSDK;

public class FoxNativeSplashHolder {

    public interface LoadSplashAdListener {
        void onReceiveAd();

        void onAdActivityClose(String data);

        void onLoadFailed();

        void onFailedToReceiveAd();

        void onTimeOut();

        void onCloseClick();

        void splashAdSuccess(FoxSplashAd foxSplashAd);

        void onAdExposure();

        void onAdClick();
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    public void loadSplashAd(final int slotId, final String userId, final LoadSplashAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Context context = FoxSDK.getContext();
                if (context == null) {
                    listener.onLoadFailed();
                } else if (slotId <= 0) {
                    listener.onFailedToReceiveAd();
                } else {
                    listener.onReceiveAd();
                    listener.splashAdSuccess(new FoxSplashAd(context, slotId, listener));
                }
            }
        });
    }
}
