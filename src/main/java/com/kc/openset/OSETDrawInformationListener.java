/*
 * Callbacks for draw ads. loadSuccess delivers the ad views, and the render, show, click and close
 * calls each name one of those views. The video calls follow playback, with onProgressUpdate
 * giving current position and duration.
 */
package com.kc.openset;

import android.view.View;

import java.util.List;

/**
 * The caller's callbacks for draw (full-screen video feed) ads.
 */
public interface OSETDrawInformationListener {
    void loadSuccess(List<View> list);

    void onRenderSuccess(View view);

    void onRenderFail(View view, String message, int code);

    void onAdShow(View view);

    void onAdClicked(View view);

    void onClose(View view);

    void onVideoLoad();

    void onVideoAdStartPlay();

    void onVideoAdPaused();

    void onVideoAdContinuePlay();

    void onProgressUpdate(long current, long duration);

    void onVideoAdComplete();
}
