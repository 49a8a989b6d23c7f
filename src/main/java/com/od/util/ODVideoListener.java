/*
 * Callbacks for a video ad from load through show, click, end or skip, close, or failure.
 */
package com.od.util;

public interface ODVideoListener {
    void onLoad();

    void onShow();

    void onClick();

    void onClose();

    void onVideoEnd();

    void onVideoSkip();

    void onNo(int code, String message);
}
