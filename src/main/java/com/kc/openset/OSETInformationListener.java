package com.kc.openset;

import android.view.View;

import java.util.List;

/**
 * The caller's callbacks for native (information) ads; each call names the ad's view.
 */
public interface OSETInformationListener {
    void loadSuccess(List<View> list);

    /**
     * Spelled onRenderSuess; implementations must use that exact name to override it.
     */
    void onRenderSuess(View view);

    void onRenderFail(View view);

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);

    void onVideoPlayError(View view, String code, String message);

    void onError(String code, String message);
}
