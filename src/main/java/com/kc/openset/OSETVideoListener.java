package com.kc.openset;

/**
 * The caller's callbacks for reward and full-screen videos.
 */
public interface OSETVideoListener {
    /**
     * The example app calls the channel's show method only after this arrives.
     */
    void onLoad();

    void onShow();

    void onClick();

    void onClose();

    void onVideoEnd();
}
