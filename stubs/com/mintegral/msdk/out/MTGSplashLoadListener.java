/*
 * Stand-in for the Mintegral SDK's splash load callbacks (an ad network SDK that isn't served).
 * reqType is MTGSplashHandler.REQ_LOAD_AND_SHOW for loadAndShow.
 */
package com.mintegral.msdk.out;

public interface MTGSplashLoadListener {
    void onLoadSuccessed(int reqType);

    void onLoadFailed(String message, int reqType);
}
