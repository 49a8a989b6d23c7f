/*
 * Adapts OpenDsp information callbacks to the caller's listeners, posting each one to the
 * activity's UI thread as a runnable that reads this adapter's fields. One adapter serves one
 * load. The load runnable tags every view with its index, and the click runnable uses clickedTags,
 * owned here, so each tag's click is reported only the first time.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.view.View;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.od.util.ODInformationListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InformationListener implements ODInformationListener {

    public final OSETInformationListener listener;
    public final Activity activity;
    public final String posId;
    public final String appId;
    public final SDKErrorListener errorListener;
    // the index tags of this load's views that were clicked
    public final Set<Object> clickedTags = new HashSet<>();

    public InformationListener(DspAdManager dspAdManager, Activity activity, String appId, String posId, OSETInformationListener listener, SDKErrorListener errorListener) {
        this.activity = activity;
        this.posId = posId;
        this.appId = appId;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * Failures carry a string code, which is passed to the error runnable unchanged.
     */
    @Override
    public void onError(String code, String message) {

        activity.runOnUiThread(new InformationErrorRunnable(this, code, message));
    }

    @Override
    public void loadSuccess(List<View> viewList) {
        activity.runOnUiThread(new InformationLoadRunnable(this, viewList));

    }

    @Override
    public void onClose(View view) {
        activity.runOnUiThread(new InformationCloseRunnable(this, view));

    }

    /**
     * Every click is forwarded to the caller; the runnable decides whether it is also reported.
     */
    @Override
    public void onClick(View view) {
        activity.runOnUiThread(new InformationClickRunnable(this, view));

    }

    @Override
    public void onShow(View view) {
        activity.runOnUiThread(new InformationShowRunnable(this, view));

    }


    @Override
    public void onVideoPlayError(View view, String code, String message) {

    }
}
