/*
 * Runs on the UI thread when an information ad view is closed. It reports a close event with ad
 * kind 5, then passes the closed view to the caller's listener. Unlike clicks, every close is
 * reported.
 */
package com.kc.openset.ads;

import android.view.View;

import com.kc.openset.net.HttpUtil;

public class InformationCloseRunnable implements Runnable {
    public final View view;
    public final InformationListener informationListener;

    public InformationCloseRunnable(InformationListener informationListener, View view) {
        this.informationListener = informationListener;
        this.view = view;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/close", informationListener.activity, informationListener.appId, informationListener.posId, 5, "opendsp");
        informationListener.listener.onClose(view);
    }
}
