/*
 * Callbacks for a single ad: show, click, close, or failure with a code.
 */
package com.od.util;

public interface ODListener {
    void onShow();

    void onClick();

    void onClose();

    void onNo(int code, String message);
}
