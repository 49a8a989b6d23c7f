/*
 * Runs on the UI thread when an information ad view appears. It reports an impression with ad kind
 * 5 on every show callback, with no per-view check unlike clicks, then passes the view on.
 */
package com.kc.openset.ads;

import android.view.View;

import com.kc.openset.net.HttpUtil;

public class InformationShowRunnable implements Runnable {
    public final View view;
    public final InformationListener informationListener;

    public InformationShowRunnable(InformationListener informationListener, View view) {

        this.informationListener = informationListener;
        this.view = view;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/imp", informationListener.activity, informationListener.appId, informationListener.posId, 5, "opendsp");
        informationListener.listener.onShow(view);
    }
}
