/*
 * Starts splash ad requests. initSdk hands the application and ids to FoxSDK.init. Each loadSplash
 * call builds a fresh SplashLoadCallback holding the activity, container, ids and listeners, sends
 * a request tracking event, and asks the native splash holder to load into that callback.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.kc.openset.net.HttpUtil;
import com.kc.openset.sdk.SDKErrorListener;
import com.lechuan.midunovel.view.FoxSDK;
import com.lechuan.midunovel.view.holder.FoxNativeAdHelper;
import com.lechuan.midunovel.view.holder.FoxNativeSplashHolder;

public class SplashAdLoader {

    public static SplashAdLoader create() {
        return new SplashAdLoader();
    }

    public void initSdk(Application application, String appId, String adId) {
        FoxSDK.init(application, appId, adId);
    }

    public void loadSplash(Activity activity, String appId, String adId, String slotId,
                           ViewGroup container, OSETListener listener,
                           SDKErrorListener errorListener) {
        FoxNativeSplashHolder splashHolder = FoxNativeAdHelper.getNativeSplashHolder();
        SplashLoadCallback callback = new SplashLoadCallback(this, container, activity, adId, appId, listener,
                errorListener);
        // slotId must be a decimal integer string. Otherwise parseInt throws NumberFormatException
        // before any request event is sent or any load is started.
        int slot = Integer.parseInt(slotId);
        HttpUtil.reportEvent("http://stats.adreport.example/track/event/request", activity, adId, appId, 0, "tuia");
        splashHolder.loadSplashAd(slot, "a", callback);
    }
}
