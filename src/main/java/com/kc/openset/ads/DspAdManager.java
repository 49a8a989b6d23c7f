/*
 * Entry point for ads served through the OpenDsp SDK, held in one shared instance. Each show
 * method first reports a request event tagged with its ad kind (0 splash, 1 banner, 2 insert, 3
 * full-screen video, 4 reward video, 5 information). It then gives the SDK an adapter listener
 * built from the caller's listeners, the activity and the ids. Later show, click, close and load
 * events are reported with those same ids. Videos loaded with a non-zero mode are not shown at
 * once; showFullScreenAd or showRewardAd shows them later.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.device.AdLogger;
import com.kc.openset.net.HttpUtil;
import com.kc.openset.sdk.SDKErrorListener;
import com.od.OpenDsp;
import com.od.banner.ODBannerView;
import com.od.dialog.ODInsertView;
import com.od.information.ODInformation;
import com.od.reward.ODFullScreenVideo;
import com.od.reward.ODRewardVideo;
import com.od.splash.ODSplash;
import com.od.util.ODFileProvider;

import java.io.File;

public class DspAdManager {


    public static DspAdManager instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DspAdManager getInstance() {
        if (instance == null) {
            instance = new DspAdManager();
        }
        return instance;
    }


    /**
     * Turns on SDK debug output exactly when the app's own logger is in debug mode.
     */
    public void init(Context context, String adxAppId) {
        OpenDsp.init(context, adxAppId);
        OpenDsp.setIsDebug(AdLogger.isDebug());
        AdLogger.log("osetInit", "初始化adx完成");
    }


    public void showSplash2(Activity activity, String posId, String appId, ViewGroup container, String adxPosId, OSETListener listener, SDKErrorListener errorListener) {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request", activity, appId, posId, 0, "opendsp");
        ODSplash.getInstance().showSplash(activity, container, adxPosId, new SplashListener(this, activity, appId, posId, listener, errorListener));
    }

    public void showBanner2(Activity activity, String posId, String appId, ViewGroup container, String adxPosId, OSETListener listener, SDKErrorListener errorListener) {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request", activity, appId, posId, 1, "opendsp");
        ODBannerView.getInstance().showBanner(activity, container, adxPosId, new BannerListener(this, activity, appId, posId, listener, errorListener));
    }

    public void showInsert2(Activity activity,String posId, String appId, String adxPosId, OSETListener listener, SDKErrorListener errorListener) {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request", activity, appId, posId, 2, "opendsp");
        ODInsertView.getInstance().showInsert(activity, adxPosId, new InsertListener(this, activity, appId, posId, listener, errorListener));
    }

    /**
     * The parameter order differs from the splash, banner and insert methods: appId comes before
     * adxPosId, and posId is third, so callers must not swap them.
     */
    public void showFullScreenVideo2(Activity activity, String appId, String adxPosId, String posId, int mode, OSETVideoListener listener, SDKErrorListener errorListener) {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request", activity, appId, posId, 3, "opendsp");
        ODFullScreenVideo.getInstance().showFullScreenVideo(adxPosId, new FullScreenVideoListener(this, activity, listener, appId, posId, mode, errorListener));
    }

    /**
     * The adx app id is also the app id in every event reported for this video, from this request
     * through the adapter's later events.
     */
    public void showRewardVideo(Activity activity, String adxAppId, String adxAdId, String posId, int mode, OSETVideoListener listener, SDKErrorListener errorListener) {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request", activity, adxAppId, posId, 4, "opendsp");
        ODRewardVideo.getInstance().showReward(adxAdId, new RewardVideoListener(this, activity, listener, adxAppId, posId, mode, errorListener));
    }

    public void showInformation2(Activity activity,String appId, String posId,int adViewWidth, String adxAdId,int adCount, OSETInformationListener listener, SDKErrorListener errorListener) {
        HttpUtil.reportEvent("http://track.eventhub.example/track/event/request", activity, appId, posId, 5, "opendsp");
        ODInformation.getInstance().showInformation(activity, adViewWidth, adxAdId,adCount, new InformationListener(this, activity, appId, posId, listener, errorListener));
    }


    /**
     * Shows a full-screen video that an earlier load with a non-zero mode left waiting for the
     * caller.
     */
    public void showFullScreenAd(Activity activity) {
        ODFullScreenVideo.getInstance().showAd(activity);
    }

    public void showRewardAd(Activity activity) {
        ODRewardVideo.getInstance().showAd(activity);
    }



    /**
     * Returns true when the SDK's file provider resolves a URI for the file under the authority
     * made of the package name plus ".odfileprovider". Any exception logs a hint and yields false
     * instead of propagating.
     */
    public boolean checkFileProvider(Context context,File file){
        try{
            ODFileProvider.getUriForFile(context,context.getPackageName() + ".odfileprovider",file);
            return true;
        }catch(Exception e){
            AdLogger.error("initError","请检查dsp需要配置的odfileprovider是否正确");
            return false;
        }
    }

}
