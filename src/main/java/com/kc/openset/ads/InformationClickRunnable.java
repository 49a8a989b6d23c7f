package com.kc.openset.ads;

import android.view.View;

import com.kc.openset.net.HttpUtil;

/**
 * Relies on the index tag set at load time to tell the load's views apart.
 */
public class InformationClickRunnable implements Runnable {
    public final View view;
    public final InformationListener informationListener;

    public InformationClickRunnable(InformationListener informationListener, View view) {
        this.informationListener = informationListener;
        this.view = view;
    }

    @Override
    public void run() {
        // the click is reported only once per ad view, remembered by its index tag
        if (informationListener.clickedTags.add(view.getTag())) {
            HttpUtil.reportEvent("http://track.eventhub.example/track/event/click", informationListener.activity, informationListener.appId, informationListener.posId, 5, "opendsp");
        }
        informationListener.listener.onClick(view);
    }
}
