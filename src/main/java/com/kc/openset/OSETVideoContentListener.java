package com.kc.openset;

import android.view.View;

/**
 * The caller's callbacks for the video content entry.
 */
public interface OSETVideoContentListener {
    /**
     * Gets one entry view, not a list as the feed listeners do.
     */
    void loadSuccess(View view);

    void onError(String code, String message);
}
