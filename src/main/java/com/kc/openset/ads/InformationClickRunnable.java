package com.kc.openset.ads;

import android.view.View;

import com.kc.openset.device.PrefsHelper;
import com.kc.openset.net.HttpUtil;

/**
 * Relies on the index tag set at load time. A view with no tag would make getTag() return null and
 * this would fail.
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
        if (PrefsHelper.getAdxString(informationListener.activity, informationListener.appId + view.getTag().toString()).equals("")) {
            // Any non-empty value works as the marker. The key is appId plus the index, so views
            // with the same index in different loads share one marker.
            PrefsHelper.putAdxString(informationListener.activity, informationListener.appId + view.getTag().toString(), "aa");
            HttpUtil.reportEvent("http://track.eventhub.example/track/event/click", informationListener.activity, informationListener.appId, informationListener.posId, 5, "opendsp");
        }
        informationListener.listener.onClick(view);
    }
}
