package com.kc.openset;

/**
 * The caller's callbacks for splash, banner and interstitial ads.
 */
public interface OSETListener {
    /**
     * onShow, onClick and onClose match OSETVideoListener's, so one object can serve both.
     */
    void onShow();

    void onClick();

    void onClose();

    void onError(String code, String message);
}
