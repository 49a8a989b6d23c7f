/*
 * Runs on the UI thread when information ads load. It reports request success with ad kind 5, tags
 * the views, then hands the list to the caller.
 */
package com.kc.openset.ads;

import android.view.View;

import com.kc.openset.net.HttpUtil;

import java.util.List;

public class InformationLoadRunnable implements Runnable {
    public final List<View> viewList;
    public final InformationListener informationListener;

    public InformationLoadRunnable(InformationListener informationListener, List<View> viewList) {

        this.informationListener = informationListener;
        this.viewList = viewList;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request_success", informationListener.activity, informationListener.appId, informationListener.posId, 5, "opendsp");
        // tag each view with its index so clicks can be told apart
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            // Tags are strings: three views get "0", "1" and "2". An empty list still reports
            // success and passes the empty list on.
            view.setTag(i + "");
        }
        informationListener.listener.loadSuccess(viewList);
    }
}
