/*
 * Stand-in for the Mintegral SDK's banner callbacks (an ad network SDK that isn't served).
 */
package com.mintegral.msdk.out;

public interface BannerAdListener {
    void onLoadSuccessed();

    void onLoadFailed(String message);

    void onLogImpression();

    void onClick();

    void closeFullScreen();

    void onLeaveApp();

    void showFullScreen();

    void onCloseBanner();
}
