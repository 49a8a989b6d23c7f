/*
 * Stand-in for the Mintegral SDK's splash display callbacks (an ad network SDK that isn't served).
 * onDismiss gets MTGSplashHandler.DISMISS_SKIP or DISMISS_COUNTDOWN.
 */
package com.mintegral.msdk.out;

public interface MTGSplashShowListener {
    void onShowSuccessed();

    void onShowFailed(String message);

    void onAdTick(long millisUntilFinished);

    void onAdClicked();

    void onDismiss(int type);
}
