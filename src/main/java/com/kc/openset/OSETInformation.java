package com.kc.openset;

import android.app.Activity;

import com.kc.openset.ads.DspAdManager;
import com.kc.openset.net.ClientId;
import com.kc.openset.sdk.SDKErrorListener;

/**
 * Native (information) ads for the caller, from the own ad server's channel.
 */
public class OSETInformation {

    public static OSETInformation instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static OSETInformation getInstance() {
        if (instance == null) {
            instance = new OSETInformation();
        }
        return instance;
    }

    /**
     * Asks for count ads for posId; the channel's failure reaches the listener as onError.
     */
    public void show(Activity activity, int width, int height, String posId, int count, final OSETInformationListener listener) {
        // The channel's onerror carries no details, so it becomes onError with code "70000" and a
        // fixed message.
        DspAdManager.getInstance().showInformation2(activity, ClientId.appId, posId, width, posId, count, listener, new SDKErrorListener() {
            @Override
            public void onerror() {
                listener.onError("70000", "信息流广告加载失败");
            }
        });
    }
}
