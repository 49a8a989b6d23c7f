/*
 * Callbacks for native feed ads: the loaded views, then per-view show, click and close, plus load
 * and video errors.
 */
package com.od.util;

import android.view.View;

import java.util.List;

public interface ODInformationListener {
    void loadSuccess(List<View> views);

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);

    void onError(String code, String message);

    void onVideoPlayError(View view, String code, String message);
}
