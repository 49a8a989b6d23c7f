/*
 * Receives a batch of information (native express) ads. Each ad gets its interaction and dislike
 * listeners through attachInformationListener, is rendered and tagged, and its view is collected.
 * The views then go to NativeExpressSuccessRunnable on the UI thread, which reports request
 * success and calls loadSuccess. Load errors go to NativeExpressErrorRunnable instead.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.device.AdLogger;
import com.kc.openset.sdk.SDKErrorListener;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    public final Activity activity;
    public final SDKErrorListener errorListener;
    public final String adxCode;
    public final String posId;
    public final OSETInformationListener listener;

    public final PangleAdLoader outer;

    public NativeExpressLoadListener(PangleAdLoader outer, Activity activity, SDKErrorListener errorListener, String adxCode, String posId, OSETInformationListener listener) {
        this.outer = outer;
        this.activity = activity;
        this.errorListener = errorListener;
        this.adxCode = adxCode;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new NativeExpressErrorRunnable(this, code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty batch is logged and goes to errorListener.
        if (list == null || list.size() == 0) {
            AdLogger.error("showInformationError", "code:B数量为0");
            errorListener.onerror();
            return;
        }
        List<View> adList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Listeners are attached before render() so that this ad's render success or failure
            // is delivered to its own ExpressInteractionListener.
            outer.attachInformationListener(activity, adxCode, posId, list.get(i), listener);

            list.get(i).render();
            // The tag is the index as a string: "0", "1", and so on.
            list.get(i).getExpressAdView().setTag(i + "");

            adList.add(list.get(i).getExpressAdView());
        }
        // loadSuccess receives the views in batch order; render outcomes arrive separately through
        // each ad's listener, and the index tag ties a view back to its place in the batch.
        activity.runOnUiThread(new NativeExpressSuccessRunnable(this, adList));
    }
}
