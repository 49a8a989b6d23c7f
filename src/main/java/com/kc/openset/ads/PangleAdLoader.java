/*
 * Loads seven ad formats from TTAdSdk (splash, banner, insert, full-screen video, reward video,
 * information and draw feed) and attaches the listener classes that turn SDK callbacks into
 * tracking events and app callbacks. Each load builds an AdSlot, asks a new TTAdNative created for
 * the activity, and hands the result to a load listener; six of the seven load methods report a
 * request event first. Video ads loaded with a non-zero loadType are cached in rewardAd or
 * fullScreenAd until the matching show method runs. initSdk must run before any load.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFileProvider;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.device.AdLogger;
import com.kc.openset.device.DisplayUtil;
import com.kc.openset.net.ClientId;
import com.kc.openset.net.HttpUtil;
import com.kc.openset.sdk.SDKErrorListener;

import java.io.File;
import java.util.List;

public class PangleAdLoader {

    /**
     * Null until the first getInstance call fills it.
     */
    public static PangleAdLoader instance = null;

    /**
     * Set by RewardLoadedRunnable when loadType is not 0 and played by showRewardVideo; each later
     * cached load replaces it.
     */
    public TTRewardVideoAd rewardAd;
    /**
     * Set by FullScreenLoadedRunnable when loadType is not 0 and played by showFullScreenAd; each
     * later cached load replaces it.
     */
    public TTFullScreenVideoAd fullScreenAd;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller of getInstance shares the cached rewardAd and fullScreenAd.
     */
    public static PangleAdLoader getInstance() {
        if (instance == null) {
            instance = new PangleAdLoader();
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context    上下文
     * @param mediaAppId 穿山甲给渠道的媒体ID
     */
    public void initSdk(final Context context, String mediaAppId) {
        // The SDK needs this configuration in place before the load methods call
        // TTAdSdk.getAdManager(); the builder's inline comments describe each option.
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(mediaAppId)
                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName("测试") //appName是必传参数
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(false)
                        .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                        .supportMultiProcess(true) //是否支持多进程，true支持
                        .needClearTaskReset()
                        .build());
        AdLogger.log("osetInit", "初始化穿山甲完成");
    }

    /**
     * 请检查是否注册fileprovider
     */
    public boolean isFileProviderReady(Context context, File file) {
        try {
            TTFileProvider.getUriForFile(context,
                    context.getPackageName() + ".TTFileProvider",
                    file);
            return true;
        } catch (Exception e) {
            AdLogger.error("initError", "请检查穿山甲需要配置的TTFileProvider是否正确");
        }
        return false;
    }

    /**
     * Loads a splash ad sized to the container and, on success, puts its view into adsContainer
     * and attaches SplashInteractionListener. Load errors, the SDK timeout, a closed activity and
     * a null ad all end at errorListener.
     */
    public void loadSplashAd2(final Activity activity, final String adxCode, final String posId, String id,
                              final ViewGroup adsContainer, final OSETListener listener, final SDKErrorListener errorListener) {
        // ClientId.retryCount and ClientId.sequence are the defaults for a container not yet
        // measured, and each non-zero measured side replaces its default separately. A container
        // 1080 wide and 0 high keeps width 1080 and height ClientId.retryCount; both then go
        // through DisplayUtil.dpToPx.
        int height = ClientId.retryCount;
        int width = ClientId.sequence;
        if (adsContainer.getHeight() != 0) {
            height = adsContainer.getHeight();
        }
        if (adsContainer.getWidth() != 0) {
            width = adsContainer.getWidth();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DisplayUtil.dpToPx(activity, width), DisplayUtil.dpToPx(activity, height))
                .build();

        // The request is reported with type code 0, the code the splash success and close events
        // also use.
        HttpUtil.reportEvent("http://track.example/track/event/request", activity, posId, adxCode, 0, "chuanshanjia");
        // The 2000 passed after the listener is the SDK's load timeout in milliseconds; its expiry
        // arrives at onTimeout, which logs a fixed code and calls errorListener.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(final int code, final String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.error("showSplashError", "code:B" + code + "---message:B" + message);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onTimeout() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.error("showSplashError", "code:B70040---message:B穿山甲加载超时");
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // The closed-activity and null-ad checks run on the SDK's callback thread, and
                // errorListener is called there directly.
                if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
                    errorListener.onerror();
                    return;
                }
                if (ttSplashAd == null) {
                    AdLogger.error("showSplashError", "code:B70041---message:B穿山甲获取的ad为null");
                    errorListener.onerror();
                    return;
                }

                // Success is reported only once a non-null ad is in hand, before its view is
                // added.
                HttpUtil.reportEvent("http://track.example/track/event/request_success", activity, posId, adxCode, 0, "chuanshanjia");

                View view = ttSplashAd.getSplashView();

                // Clearing first leaves the splash view as the container's only child.
                adsContainer.removeAllViews();
                adsContainer.addView(view);

                // From here the ad's click, show, skip and countdown events go to
                // SplashInteractionListener.
                attachSplashListener(activity, adxCode, posId, ttSplashAd, listener);

            }
        }, 2000);
    }

    /**
     * Gives the splash ad a new SplashInteractionListener bound to this activity and app listener.
     */
    public final void attachSplashListener(Activity activity, String adxCode, String posId,
                                           TTSplashAd splashAd, OSETListener listener) {
        splashAd.setSplashInteractionListener(new SplashInteractionListener(this, activity, posId, adxCode, listener));
    }

    /**
     * 加载并展示banner广告
     *
     * @param id    穿山甲广告位ID
     * @param ratio 高度与宽度之比
     */
    public void loadBannerAd(final Activity activity, final String adxCode, final String posId, String id, final ViewGroup container,
                             final double ratio, final OSETListener listener, final SDKErrorListener errorListener) {

        // The container width is in px and the slot takes dp, so it is divided by the density. The
        // height then follows the ratio, truncated: 600 dp with a ratio of 0.15 gives 90. A
        // container that is not laid out yet has width 0, which makes both sizes 0.
        int widthPx = container.getWidth();
        int width = (int) (widthPx / activity.getResources().getDisplayMetrics().density);

        int height = (int) (width * ratio);

        // Type code 1 is the code the banner success and dislike-close events also use.
        HttpUtil.reportEvent("http://track.example/track/event/request", activity, posId, adxCode, 1, "chuanshanjia");
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadBannerExpressAd(buildBannerSlot(id, width, height), new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(final int code, final String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.error("showBannerError", "code:B" + code + "---message:B" + message);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A closed activity ends the load here, before any ad is used, with errorListener
                // called on the SDK's thread.
                if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
                    errorListener.onerror();
                    return;
                }
                // Only the first ad is used. A null or empty list goes to errorListener.
                if (null != list && list.size() != 0) {

                    HttpUtil.reportEvent("http://track.example/track/event/request_success", activity, posId, adxCode, 1, "chuanshanjia");

                    TTNativeExpressAd ad = list.get(0);
                    attachBannerListener(activity, adxCode, posId, ad, container, listener, errorListener);

                    // Nothing is shown yet; the view enters the container only when render
                    // succeeds and BannerInteractionListener posts BannerAddViewRunnable.
                    ad.render();
                } else {
                    errorListener.onerror();
                }
            }

        });
    }

    /**
     * Sets both the interaction listener, which places the rendered view, and the dislike
     * callback, which removes and destroys the banner; loadBannerAd calls this before render().
     */
    public final void attachBannerListener(Activity activity, String adxCode, String posId,
                                           TTNativeExpressAd bannerAd, ViewGroup container, OSETListener listener,
                                           SDKErrorListener errorListener) {
        bannerAd.setExpressInteractionListener(new BannerInteractionListener(this, activity, posId, adxCode, listener, errorListener, container));

        attachDislikeCallback(activity, adxCode, posId, bannerAd, container, listener);

    }

    /**
     * Binds the dislike dialog to the activity; picking a reason closes the banner through
     * BannerDislikeListener.
     */
    public final void attachDislikeCallback(Activity activity, String adxCode, String posId,
                                            TTNativeExpressAd bannerAd, ViewGroup container, OSETListener listener) {
        bannerAd.setDislikeCallback(activity, new BannerDislikeListener(this, activity, posId, adxCode, container, listener, bannerAd));
    }

    /**
     * 加载并展示插屏广告
     *
     * @param id 穿山甲广告位ID
     */
    public void loadInsertAd(final Activity activity, final String adxCode, final String posId, final String id,
                             final OSETListener listener, final SDKErrorListener errorListener) {

        HttpUtil.reportEvent("http://track.example/track/event/request", activity, posId, adxCode, 2, "chuanshanjia");
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Eighty percent of ClientId.sequence after DisplayUtil.dpToPx, truncated to int: a dpToPx
        // result of 1000 gives 800.
        int width = (int) (DisplayUtil.dpToPx(activity, ClientId.sequence) * 0.8);
        mTTAdNative.loadInteractionExpressAd(buildInsertSlot(id, width), new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(final int code, final String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.error("showInsertError", "code:B" + code + "---message:B" + message);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
                    errorListener.onerror();
                    return;
                }
                if (null != list && list.size() != 0) {

                    HttpUtil.reportEvent("http://track.example/track/event/request_success", activity, posId, adxCode, 2, "chuanshanjia");

                    TTNativeExpressAd ad = list.get(0);
                    attachInsertListener(activity, adxCode, posId, ad, null, listener, null, errorListener);

                    // Rendering drives display: InsertInteractionListener shows the ad once
                    // onRenderSuccess arrives.
                    ad.render();
                } else {
                    errorListener.onerror();
                }
            }

        });

    }

    /**
     * Gives the insert ad an InsertInteractionListener, which shows the ad after a successful
     * render and posts clicks, shows and dismissal to the UI thread.
     */
    public final void attachInsertListener(Activity activity, String adxCode, String posId,
                                           TTNativeExpressAd insertAd, ViewGroup container, OSETListener listener,
                                           OSETInformationListener informationListener, SDKErrorListener errorListener) {
        insertAd.setExpressInteractionListener(new InsertInteractionListener(this, activity, posId, adxCode, listener, errorListener, insertAd));

    }


    /**
     * 加载全屏视频，loadType 为 0 时加载后直接展示，否则缓存等待 showFullScreenAd
     */
    public void loadFullScreenAd(final Activity activity, final String adxCode, String id, final String posId, final int loadType,
                                 OSETVideoListener listener, final SDKErrorListener errorListener) {
        // Type code 3 is the code every full-screen event in this package uses.
        HttpUtil.reportEvent("http://track.example/track/event/request", activity, adxCode, posId, 3, "chuanshanjia");
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot mAdSlot = buildFullScreenSlot(id);
        // FullScreenLoadListener carries loadType on to FullScreenLoadedRunnable, which chooses
        // between showing at once and caching.
        ttAdNative.loadFullScreenVideoAd(mAdSlot, new FullScreenLoadListener(this, activity, errorListener, adxCode, posId, listener, loadType));

    }

    /**
     * Called by FullScreenLoadedRunnable before the ad is shown or cached, so both paths report
     * through FullScreenInteractionListener.
     */
    public final void attachFullScreenListener(Activity activity, String adxCode, String posId, TTFullScreenVideoAd fadAd, OSETVideoListener listener) {
        fadAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this, activity, adxCode, posId, listener));
    }

    /**
     * Plays the ad cached by a load with non-zero loadType; call it only after the listener's
     * onLoad, since the field is null until then and the call would throw NullPointerException.
     */
    public void showFullScreenAd(Activity activity) {
        fullScreenAd.showFullScreenVideoAd(activity);
    }

    /**
     * 加载激励视频，loadType 为 0 时加载后直接展示，否则缓存等待 showRewardVideo
     *
     * @param id 穿山甲广告位ID
     */
    public void loadRewardVideo(final Activity activity, final String adxCode, String id, final String posId, final int loadType,
                                OSETVideoListener listener, final SDKErrorListener errorListener) {

        // Type code 4 is the code every reward video event in this package uses.
        HttpUtil.reportEvent("http://track.example/track/event/request", activity, adxCode, posId, 4, "chuanshanjia");
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot mAdSlot = buildRewardSlot(activity, id);
        ttAdNative.loadRewardVideoAd(mAdSlot, new RewardLoadListener(this, activity, errorListener, adxCode, posId, listener, loadType));
    }

    /**
     * 展示激励视频
     */
    public void showRewardVideo(Activity activity) {
        // Same precondition as showFullScreenAd: rewardAd is null until a load with non-zero
        // loadType has reached onLoad.
        rewardAd.showRewardVideoAd(activity);
    }

    /**
     * Called by RewardLoadedRunnable before show or cache; the new RewardInteractionListener also
     * keeps errorListener alongside the tracking fields.
     */
    public final void attachRewardListener(Activity activity, String adxCode, String posId, TTRewardVideoAd rvAd,
                                           OSETVideoListener listener, SDKErrorListener errorListener) {
        rvAd.setRewardAdInteractionListener(new RewardInteractionListener(this, activity, adxCode, posId, listener, errorListener));
    }

    /**
     * maxWidth and maxHeight are dp, converted with DisplayUtil.dpToPx for the express view size;
     * adNum goes straight to setAdCount, and NativeExpressLoadListener wires each ad the SDK
     * returns.
     */
    public void loadNativeExpressAd2(final Activity activity, final String adxCode, final String posId, int maxWidth, int maxHeight,
                                     int adNum, String id, final OSETInformationListener listener, final SDKErrorListener errorListener) {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id) //广告平台ID
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DisplayUtil.dpToPx(activity, maxWidth), DisplayUtil.dpToPx(activity, maxHeight))
                .setImageAcceptedSize(640, 320)
                .setAdCount(adNum) //请求广告数量为1到3条
                .build();
        HttpUtil.reportEvent("http://track.example/track/event/request", activity, adxCode, posId, 5, "chuanshanjia");
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new NativeExpressLoadListener(this, activity, errorListener, adxCode, posId, listener));

    }

    /**
     * Called once per ad in a batch: each ad gets its own ExpressInteractionListener, so click
     * tracking is per ad, plus a dislike callback.
     */
    public final void attachInformationListener(Activity activity, String adxCode, String posId,
                                                TTNativeExpressAd expressAd, OSETInformationListener listener) {
        expressAd.setExpressInteractionListener(new ExpressInteractionListener(this, activity, adxCode, posId, listener));

        attachDislikeInfoCallback(activity, adxCode, posId, expressAd, listener);

    }

    /**
     * Picking a dislike reason hands this ad's view back through the listener's onClose.
     */
    public final void attachDislikeInfoCallback(Activity activity, String adxCode, String posId,
                                                TTNativeExpressAd expressAd, OSETInformationListener listener) {
        expressAd.setDislikeCallback(activity, new DislikeSelectListener(this, activity, adxCode, posId, listener, expressAd));
    }

    /**
     * adNum is clamped to the range 1..3 in buildDrawFeedSlot. The width and height are dp and are
     * used for the image size.
     */
    public void loadDrawFeedAd(final Activity activity, String id, int adNum, int width, int height,
                               OSETDrawInformationListener listener, final SDKErrorListener errorListener) {

        // DrawFeedLoadListener receives the batch, wires each ad and posts the views to the app
        // listener.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadExpressDrawFeedAd(buildDrawFeedSlot(activity, id, adNum, width, height), new DrawFeedLoadListener(this, activity, errorListener, listener));
    }

    /**
     * Asks for one ad with an express view of the given width and a height of 0.
     */
    public final AdSlot buildInsertSlot(String id, int width) {
        return new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(1, 1)
                .build();
    }

    /**
     * Asks for one ad at the given express size; loadBannerAd passes the dp size worked out from
     * the container.
     */
    public final AdSlot buildBannerSlot(String id, int width, int height) {
        return new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
    }

    /**
     * Asks for an ad count of 2 and an express size of 1 by 1, with the reward name and amount set
     * in the builder.
     */
    public final AdSlot buildRewardSlot(Activity activity, String id) {
        return new AdSlot.Builder()
                .setCodeId(id) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(1, 1)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setOrientation(1)
                .build();
    }

    /**
     * The image size is ClientId.sequence by ClientId.retryCount, the same pair loadSplashAd2 uses
     * as its defaults.
     */
    public final AdSlot buildFullScreenSlot(String id) {
        return new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ClientId.sequence, ClientId.retryCount)
                .setOrientation(1)
                .build();
    }

    public final AdSlot buildDrawFeedSlot(Activity activity, String id, int adNum, int width, int height) {
        // Worked values: 0 becomes 1, 5 becomes 3, and 2 stays 2.
        if (adNum < 1) {
            adNum = 1;
        }
        if (adNum > 3) {
            adNum = 3;
        }
        // Here width and height set the image size, while the express view size comes from the
        // ClientId pair.
        return new AdSlot.Builder()
                .setCodeId(id) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DisplayUtil.dpToPx(activity, width), DisplayUtil.dpToPx(activity, height))
                .setExpressViewAcceptedSize(ClientId.sequence, ClientId.retryCount) //期望模板广告view的size,单位dp
                .setAdCount(adNum) //请求广告数量为1到3条
                .build();
    }
}
