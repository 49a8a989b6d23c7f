/*
 * Wraps the Mintegral SDK for four ad formats: splash, banner, interstitial and reward video. Each
 * load method builds the SDK object and attaches a callback from this package that carries the
 * activity, the ids and the caller's listeners. It then sends a request report with the format's
 * type code (0 splash, 1 banner, 2 interstitial, 4 reward video) and starts the load. The banner
 * view and the reward handler live on the one shared instance, so a new load of either replaces
 * the previous one.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.device.AdLogger;
import com.kc.openset.device.ResourceHelper;
import com.kc.openset.net.HttpUtil;
import com.kc.openset.sdk.SDKErrorListener;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.base.utils.MTGFileProvider;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGBannerView;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.MTGSplashHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MintegralAdManager {
    /**
     * Shared instance, created on the first getInstance call; it is public, so code can also read
     * or set it directly.
     */
    public static MintegralAdManager instance;

    /**
     * The banner currently owned by the manager; BannerAdCallback puts it into the container on
     * load and releases it on close.
     */
    public MTGBannerView bannerView;
    /**
     * The most recent reward video handler; showRewardVideo and RewardVideoLoadSuccessTask read
     * it, so only the latest load can be shown.
     */
    public MTGRewardVideoHandler rewardVideoHandler;

    /**
     * Creates the instance on the first call; every later call returns the same object.
     */
    public static synchronized MintegralAdManager getInstance() {
        if (instance == null) {
            synchronized (MintegralAdManager.class) {
                if (instance == null) {
                    instance = new MintegralAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when the SDK's file provider resolves a Uri for file under the authority
     * packageName + ".mtgFileProvider", for example "com.app.mtgFileProvider" for package
     * "com.app". Any exception is logged as a configuration hint and gives false.
     */
    public boolean checkFileProvider(Context context, File file) {
        try {
            MTGFileProvider.getUriForFile(context, context.getPackageName()+".mtgFileProvider", file);
        } catch (Exception e) {
            AdLogger.log("initError","请检查huiliang需要配置的mtgFileProvider是否正确");
            return false;
        }
        return true;
    }

    /**
     * Builds the SDK configuration map from the app id and key and initialises the SDK with it and
     * the given context.
     */
    public void init(Context context,String appId,String appKey) {
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        Map<String, String> metaDataMap = sdk.getMTGConfigurationMap(appId, appKey);
        sdk.init(metaDataMap, context);
    }

    public void loadSplash(Activity activity, String appId, String appKey, ViewGroup adLayout, String splashid,
                           String adposid, OSETListener listener, SDKErrorListener errorListener) {
        // The empty splash view is inflated from resources found by name and becomes the container
        // the SDK draws the splash into.
        ViewGroup splashContainer = LayoutInflater.from(activity).inflate(ResourceHelper.getLayoutResId("oset_view_splash_empty"), null).findViewById(ResourceHelper.getIdResId("splash_empty"));
        adLayout.addView(splashContainer);
        MTGSplashHandler splashHandler = new MTGSplashHandler(splashid, adposid, true, 5);
        splashHandler.setLoadTimeOut(5);
        // The callbacks and this request report receive appKey as position id and appId as source;
        // the splash report uses type code 0.
        HttpUtil.reportEvent("http://track.adserver.example/track/event/request", activity, appKey, appId, 0, "huiliang");

        splashHandler.setSplashLoadListener(new SplashLoadListener(this, activity, appKey, appId, splashHandler, errorListener));
        splashHandler.setSplashShowListener(new SplashShowListener(this, activity, appKey, appId, listener, errorListener, splashHandler));
        // The load result goes to SplashLoadListener, while display, click and dismiss go to
        // SplashShowListener.
        splashHandler.loadAndShow(splashContainer);
    }

    public void loadBanner(Activity activity,String appId,String appKey,String adposid, String bannerid, ViewGroup adLayout,OSETListener listener,SDKErrorListener errorListener) {
        if (bannerView != null) {
            // The previous banner is released before a new view takes its place in the shared
            // field.
            bannerView.release();
        }
        bannerView = new MTGBannerView (activity);

        int width = adLayout.getWidth();
        // The height is one sixth of the container width, so a 720 px wide container gives a 120
        // px high banner. A container not yet laid out has width 0, which makes both sizes 0.
        int height = adLayout.getWidth() / 6;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        bannerView.setLayoutParams(layoutParams);

        BannerSize bannerSize = new BannerSize(4, width, height);

        bannerView.init(bannerSize, adposid, bannerid);
        bannerView.setAllowShowCloseBtn(true);//设置是否使用默认有的关闭按钮
        // The callback gets appKey as position id and appId as source, the same order as the
        // request report below.
        bannerView.setBannerAdListener(new BannerAdCallback(this, activity, errorListener, adLayout, appKey, appId, listener));

        HttpUtil.reportEvent("http://track.adserver.example/track/event/request", activity, appKey, appId, 1, "huiliang");
        bannerView.load();
    }

    public void loadInterstitial(Activity activity,String appId,String appKey,String adposid, String insersid,OSETListener listener,SDKErrorListener errorListener) {

        Map<String, Object> properties = new HashMap<>();
        // The SDK handler takes the placement id and unit id through a property map.
        properties.put(MIntegralConstans.PLACEMENT_ID, adposid);
        properties.put("unit_id", insersid);
        MTGInterstitialHandler interstitialHandler = new MTGInterstitialHandler(activity, properties);
        interstitialHandler.setInterstitialListener(new InterstitialAdCallback(this, activity, appKey, appId, listener, errorListener, interstitialHandler));
        HttpUtil.reportEvent("http://track.adserver.example/track/event/request", activity, appKey, appId, 2, "huiliang");
        // Preload only fetches the ad; InterstitialAdCallback shows it when the load succeeds.
        interstitialHandler.preload();
    }

    /**
     * showType goes to the callback. 0 shows the video as soon as it loads. Any other value stores
     * a load marker and calls onLoad, so the caller can call showRewardVideo later.
     */
    public void loadRewardVideo(Activity activity, String appId, String placementId, String rewardId, String adposid, int showType, OSETVideoListener listener, SDKErrorListener errorListener) {
        // Each call replaces the shared handler, so showRewardVideo can no longer reach a video
        // from an earlier load.
        rewardVideoHandler = new MTGRewardVideoHandler(activity, placementId, rewardId);
        rewardVideoHandler.setAlertDialogText("确认关闭?","主人您舍得离开我吗","离开","不离开");
        rewardVideoHandler.setRewardVideoListener(new RewardVideoAdCallback(this, activity, errorListener, appId, adposid, showType, listener));
        // Here appId is the source and adposid the position id, and reward video reports use type
        // code 4.
        HttpUtil.reportEvent("http://track.adserver.example/track/event/request", activity, appId, adposid, 4, "huiliang");
        rewardVideoHandler.load();
    }

    /**
     * Does nothing when no video has been loaded or the latest one isn't ready yet; the caller
     * gets no signal in that case.
     */
    public void showRewardVideo() {
        if (rewardVideoHandler != null && rewardVideoHandler.isReady()) {
            rewardVideoHandler.show("1");
        }
    }
}
