/*
 * Loads and shows ads through the KsAdSDK for five kinds of placement: splash, full-screen video,
 * reward video, feed, and a content entry view. Each load method reports a request event, builds a
 * KsScene from the numeric ksPosId and hands a dedicated listener object to the SDK load manager.
 * That listener reports request success, then shows the ad, stores it or passes views to the
 * caller. Most SDK callbacks are re-posted to the activity's UI thread through small Runnable
 * classes; each one reports an impression, click or close event and then calls the matching caller
 * listener. The shared singleton keeps the latest full-screen and reward ads, so the show methods
 * can play them after a load made with a non-zero action.
 */
package com.kc.openset.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoContentListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.TestContentAllianceActivity;
import com.kc.openset.device.AdLogger;
import com.kc.openset.device.PrefsHelper;
import com.kc.openset.net.HttpUtil;
import com.kc.openset.sdk.SDKErrorListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The load and show methods are instance methods on one shared object. The static accessors at the
 * bottom give the static nested listener classes a way to reach that object's ad fields.
 */
public class KuaishouAdLoader {

    /**
     * Created lazily by getInstance. It is public, so callers can also read it directly.
     */
    public static KuaishouAdLoader instance;

    /**
     * Holds the ad from the latest successful full-screen load on this loader. Each new successful
     * load replaces it, and showFullScreenAd plays whatever is stored here at the time of the
     * call.
     */
    public KsFullScreenVideoAd fullScreenAd;
    /**
     * Holds the ad from the latest successful reward load. It is replaced on every successful
     * reward load and played by showRewardAd.
     */
    public KsRewardVideoAd rewardAd;

    /**
     * 获取KuaishouAdLoader
     */
    public static KuaishouAdLoader getInstance() {
        // Created on the first call and reused afterwards, so every caller of getInstance shares
        // the stored ads.
        if (instance == null) {
            instance = new KuaishouAdLoader();
        }
        return instance;
    }

    /**
     * 初始化快手
     */
    public void init(Context context, String mediaId) {
        // KsAdSDK.init reports its outcome as a boolean. The result is only logged, and nothing in
        // this class blocks later load calls after a failure. The builder sets the app id,
        // notifications and SDK debug logging.
        if (KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(mediaId)
                .showNotification(true)
                .debug(true) //开启sdk调试日志
                .build())) {
            //快手初始化成功
            AdLogger.log("initInfo", "快手初始化成功");
        } else {
            AdLogger.log("initerror", "快手初始化失败");
        }
    }

    /**
     * 加载开屏广告
     */
    public void loadSplashAd(final FragmentActivity activity, final String adId, final String posId,
                             ViewGroup container, String ksPosId, OSETListener listener,
                             SDKErrorListener errorListener) {
        // The request event is sent before ksPosId is parsed, so it still goes out when the parse
        // below throws. Every splash report in this class uses the fixed code 0.
        HttpUtil.reportEvent("http://track.adtrack.example/track/event/request", activity, posId, adId, 0, "kuaishou");

        // ksPosId must parse as a long position id. A non-numeric or null value throws
        // here, before any load is started.
        KsScene scene = new KsScene.Builder(Long.valueOf(ksPosId))
                .build();
        // SplashLoadListener keeps the activity, the container and both listeners. The fragment it
        // receives on load replaces whatever container currently holds.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashLoadListener(this, activity, errorListener, posId, adId, listener, container));

    }

    /**
     * 加载全屏广告
     */
    public void loadFullScreenVideoAd2(Activity activity, final String posId,
                                       String ksPosId, final String adId, int mAction,
                                       OSETVideoListener listener, SDKErrorListener errorListener) {
        // The scene is built before the request report here, so a non-numeric ksPosId throws
        // before any event is sent. The splash and reward paths do it the other way round.
        KsScene scene = new KsScene.Builder(Long.valueOf(ksPosId))
                .build();
        // Every full-screen report in this class uses the fixed code 3.
        HttpUtil.reportEvent("http://track.adtrack.example/track/event/request", activity, posId, adId, 3, "kuaishou");

        // mAction decides what FullScreenLoadListener does once an ad arrives. A value of 0 plays
        // it at once; any other value stores it for showFullScreenAd and calls listener.onLoad.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new FullScreenLoadListener(this, activity, errorListener, posId, adId, listener, mAction));

    }

    /**
     * 展示全屏广告
     */
    public void showFullScreenAd(Activity activity) {
        // Precondition: a full-screen load must already have succeeded on this loader, because
        // fullScreenAd is only set in FullScreenLoadListener. Each call builds a fresh default
        // play config.
        fullScreenAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }


    /**
     * 加载激励视频
     */
    public void loadRewardVideoAd2(Activity activity, final String posId,
                                   String ksPosId, final String adId, int mAction,
                                   OSETVideoListener listener, SDKErrorListener errorListener) {
        // Every reward report uses the fixed code 4. This one is sent before ksPosId is parsed.
        HttpUtil.reportEvent("http://track.adtrack.example/track/event/request", activity, posId, adId, 4, "kuaishou");
        KsScene scene = new KsScene.Builder(Long.valueOf(ksPosId))
                .build();

        // As with full-screen, an mAction of 0 plays the ad as soon as it loads. Any other value
        // keeps it in rewardAd and tells the caller through onLoad.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new RewardLoadListener(this, activity, errorListener, posId, adId, listener, mAction));


    }

    /**
     * 展示激励视频广告
     */
    public void showRewardAd(Activity activity) {
        // Plays the ad stored by the latest successful reward load, using a default config. It
        // needs such a load to have completed first.
        rewardAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }

    /**
     * 加载信息流广告
     */
    public void loadFeedAd2(final Activity activity, final String adId, final String posId, String ksPosId,
                            int adNum,
                            OSETInformationListener listener, SDKErrorListener errorListener) {
        // Every feed report uses the fixed code 5.
        HttpUtil.reportEvent("http://track.adtrack.example/track/event/request", activity, posId, adId, 5, "kuaishou");

        // adNum is the count requested from the SDK. The loop further down handles however many
        // ads actually come back.
        KsScene scene = new KsScene.Builder(Long.valueOf(ksPosId))
                .adNum(adNum) // 请求广告数量
                .build();

        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The error is moved to the UI thread, then logged with a K-prefixed code, and
                // then errorListener is notified.
                activity.runOnUiThread(() -> {
                    AdLogger.error("showInformationError", "code:" + "K" + code + "---" + "message:" + msg);
                    errorListener.onerror();
                });
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A missing, destroyed or finishing activity cannot host feed views, so the result
                // is dropped and errorListener is told instead. No request-success event is sent
                // in this case.
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    errorListener.onerror();
                    return;
                }
                // A null or empty list counts as a failure. The success report below goes out only
                // when at least one ad came back.
                if (list == null || list.size() == 0) {
                    AdLogger.error("showInformationError", "code:" + "K" + "  " + "获取广告数量为0");
                    errorListener.onerror();
                    return;
                }

                HttpUtil.reportEvent("http://track.adtrack.example/track/event/request_success", activity, posId, adId, 5, "kuaishou");

                // Example: three returned ads give three views tagged "0", "1" and "2". Each is
                // bound to its own interaction listener, and all three are passed together to
                // loadSuccess in list order.
                List<View> viewList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    View express =  list.get(i).getFeedView(activity);
                    // The tag stores the view's position in the returned list as a string, so the
                    // caller can tell the views apart.
                    express.setTag(i + "");
                    bindFeedAd(KuaishouAdLoader.this, activity, posId, adId, express, list.get(i), listener);
                    viewList.add(express);
                }
                // Called once with the whole list, after every view has its interaction listener
                // set.
                listener.loadSuccess(viewList);

            }
        });
    }

    /**
     * 绑定广告
     */
    public static void bindFeedAd(KuaishouAdLoader ksAdLoader, Activity activity, String posId, String adId, View express, KsFeedAd mKsFeedAd, OSETInformationListener listener) {
        // Static entry point that only forwards to the instance method on the given loader.
        ksAdLoader.setFeedInteractionListener(activity, posId, adId, express, mKsFeedAd, listener);
    }

    /**
     * 绑定监听
     */
    public final void setFeedInteractionListener(Activity activity, String posId, String adId, View express, KsFeedAd mKsFeedAd, OSETInformationListener listener) {

        // Each feed ad gets its own FeedInteractionListener. The click-once flag therefore belongs
        // to one ad view and is not shared across the list.
        mKsFeedAd.setAdInteractionListener(new FeedInteractionListener(this, activity, posId, express, adId, listener));
    }
   /**
     * 加载内容入口
     */
    public void loadContentEntry(Activity activity,
                                 String ksPosId,
                                 OSETVideoContentListener listener) {
        // No request event is reported for content entries.
        KsScene scene = new KsScene.Builder(Long.valueOf(ksPosId))
                .build();

        // EntryLoadListener keeps ksPosId so that a later tap can pass it to the activity that
        // gets opened.
        KsAdSDK.getLoadManager().loadEntryElement(scene, new EntryLoadListener(this, listener, activity, ksPosId));
    }

    /**
     * Handles the result of a reward load. On success it stores the first ad on the loader and
     * wires that ad's playback events to this listener's activity, ids and caller listener.
     */
    private static class RewardLoadListener implements KsLoadManager.RewardVideoAdListener {
        private final KuaishouAdLoader loader;
        private final Activity activity;
        private final SDKErrorListener errorListener;
        private final String posId;
        private final String adId;
        private final OSETVideoListener listener;
        /**
         * A value of 0 means play right after load; any other value means store the ad and report
         * onLoad.
         */
        private final int action;

        RewardLoadListener(KuaishouAdLoader loader, Activity activity, SDKErrorListener errorListener, String posId, String adId, OSETVideoListener listener, int action) {
            this.loader = loader;
            this.activity = activity;
            this.errorListener = errorListener;
            this.posId = posId;
            this.adId = adId;
            this.listener = listener;
            this.action = action;
        }

        @Override
        public void onError(int code, String msg) {
            // Load errors are posted to the UI thread, where RewardErrorRunnable logs them and
            // calls errorListener.
            activity.runOnUiThread(new RewardErrorRunnable(this, code, msg));
        }

        @Override
        public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
            // The request-success report, the stored ad and the callbacks only happen when the
            // list has at least one entry; an empty list goes to errorListener.
            if (list != null && list.size() > 0) {
                HttpUtil.reportEvent("http://track.adtrack.example/track/event/request_success", activity, posId, adId, 4, "kuaishou");
                // Only the first ad is used, and any further entries in the list are ignored. It
                // replaces any reward ad stored earlier on this loader.
                KuaishouAdLoader.setRewardAd(loader, list.get(0));
                // Reads back the ad just stored. The interaction listener keeps this load
                // listener, so later playback events use its activity, ids and caller listener.
                KuaishouAdLoader.getRewardAd(loader).setRewardAdInteractionListener(new RewardInteractionListener(this));
                if (action == 0) {
                    KuaishouAdLoader.getRewardAd(loader).showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
                } else {
                    // Example: adId "a1" stores "kuaishou" under the key "a1_load" before the
                    // caller is told the ad is ready.
                    PrefsHelper.putAdxString(activity, adId + "_load", "kuaishou");
                    listener.onLoad();
                }
            } else {
                errorListener.onerror();
            }
        }
    }

    /**
     * Runs on the UI thread and turns a reward load error into a log entry plus a call to
     * errorListener.onerror().
     */
    private static class RewardErrorRunnable implements Runnable {
        private final RewardLoadListener outer;

        private final int code;
        private final String msg;

        RewardErrorRunnable(RewardLoadListener outer, int code, String msg) {
            this.outer = outer;
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void run() {
            // The SDK code is logged with a "K" prefix; for example, code 7 is written as K7.
            AdLogger.error("showRewardVideoError", "code:" + "K" + code + "---" + "code:" + "message:" + msg);
            outer.errorListener.onerror();
        }
    }

    /**
     * Maps reward playback events to Runnables posted on the UI thread. Every Runnable reaches the
     * caller listener and ids through outer.
     */
    private static class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

        final RewardLoadListener outer;

        RewardInteractionListener(RewardLoadListener outer) {
            this.outer = outer;
        }

        @Override
        public void onAdClicked() {
            outer.activity.runOnUiThread(new RewardClickRunnable(this));
        }

        @Override
        public void onPageDismiss() {
            outer.activity.runOnUiThread(new RewardCloseRunnable(this));
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            outer.activity.runOnUiThread(new RewardVideoErrorRunnable(this, code, extra));
        }

        @Override
        public void onVideoPlayEnd() {
            outer.activity.runOnUiThread(new RewardVideoEndRunnable(this));
        }

        @Override
        public void onVideoPlayStart() {
            outer.activity.runOnUiThread(new RewardShowRunnable(this));
        }

        @Override
        public void onRewardVerify() {

        }

    }

    /**
     * The start of video playback counts as the impression: this Runnable reports the event and
     * then calls onShow.
     */
    private static class RewardShowRunnable implements Runnable {

        final RewardInteractionListener outer;

        RewardShowRunnable(RewardInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // outer.outer is the RewardLoadListener that holds the activity, the ids and the
            // caller listener.
            HttpUtil.reportEvent("http://track.adtrack.example/track/event/imp", outer.outer.activity, outer.outer.posId, outer.outer.adId, 4, "kuaishou");
            outer.outer.listener.onShow();
        }
    }

    private static class RewardClickRunnable implements Runnable {

        final RewardInteractionListener outer;

        RewardClickRunnable(RewardInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // Every click is reported and forwarded. Unlike the feed path, there is no once-only
            // guard here.
            HttpUtil.reportEvent("http://track.adtrack.example/track/event/click", outer.outer.activity, outer.outer.posId, outer.outer.adId, 4, "kuaishou");
            outer.outer.listener.onClick();
        }
    }

    private static class RewardCloseRunnable implements Runnable {

        final RewardInteractionListener outer;

        RewardCloseRunnable(RewardInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // Dismissing the page counts as closing the ad: the close event is reported, then
            // onClose is called.
            HttpUtil.reportEvent("http://track.adtrack.example/track/event/close", outer.outer.activity, outer.outer.posId, outer.outer.adId, 4, "kuaishou");
            outer.outer.listener.onClose();
        }
    }

    private static class RewardVideoEndRunnable implements Runnable {

        final RewardInteractionListener outer;

        RewardVideoEndRunnable(RewardInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // The end of the video only notifies the caller; no event is reported.
            outer.outer.listener.onVideoEnd();
        }
    }

    private static class RewardVideoErrorRunnable implements Runnable {

        final RewardInteractionListener outer;

        private final int code;
        private final int extra;

        RewardVideoErrorRunnable(RewardInteractionListener outer, int code, int extra) {
            this.outer = outer;
            this.code = code;
            this.extra = extra;
        }

        @Override
        public void run() {
            // extra is the second int from onVideoPlayError and is logged where the load path logs
            // the message text.
            AdLogger.error("showRewardVideoError", "code:" + "K" + code + "---" + "code:" + "message:" + extra);
            // A playback failure reaches the same errorListener as a load failure, so that call
            // alone does not tell the caller which of the two happened.
            outer.outer.errorListener.onerror();
        }
    }

    /**
     * Receives the content-entry result. These callbacks call the caller listener directly,
     * without posting to the UI thread.
     */
    private static class EntryLoadListener implements KsLoadManager.EntryElementListener<KsEntryElement> {
        private final OSETVideoContentListener listener;
        private final Activity activity;
        private final String posId;

        EntryLoadListener(KuaishouAdLoader ksAdLoader, OSETVideoContentListener listener, Activity activity, String ksPosId) {
            this.listener = listener;
            this.activity = activity;
            // For content entries, ksPosId itself serves as the position id. It reaches
            // no report call in this class.
            this.posId = ksPosId;
        }

        @Override
        public void onEntryLoad(KsEntryElement ksEntryElement) {
            KsEntryElement.OnFeedClickListener clickListener = new EntryFeedClickListener(this);
            // The click listener is attached to the entry view, so a tap on its feed items opens
            // the content activity.
            View contentView = ksEntryElement.getEntryView(activity, clickListener);
            listener.loadSuccess(contentView);
        }

        @Override
        public void onError(int code, String msg) {
            // The numeric code is passed as a plain decimal string without the K prefix used
            // elsewhere; for example, code 7 reaches the caller as "7".
            listener.onError(code + "", msg);
        }

    }

    /**
     * Opens TestContentAllianceActivity for any tap. The index, type and view arguments are not
     * used.
     */
    private static class EntryFeedClickListener implements KsEntryElement.OnFeedClickListener {
        private final EntryLoadListener outer;

        EntryFeedClickListener(EntryLoadListener outer) {
            this.outer = outer;
        }

        @Override
        public void handleFeedClick(int index, int type, View view) {
            Intent intent = new Intent(outer.activity, TestContentAllianceActivity.class);
            // The position id is passed as a long, so the ksPosId given to loadContentEntry
            // must be numeric here too.
            intent.putExtra("posId", Long.valueOf(outer.posId));
            // Started from the activity that was given to loadContentEntry.
            outer.activity.startActivity(intent);
        }
    }

    /**
     * Per-ad listener for feed events. The view is kept so that each caller callback names the
     * feed view the event belongs to.
     */
    private static class FeedInteractionListener implements KsFeedAd.AdInteractionListener {

        private final Activity activity;
        private final String posId;
        private final View view;
        private final String adId;
        private final OSETInformationListener listener;
        // set on the first click of this ad view
        private boolean clicked;

        FeedInteractionListener(KuaishouAdLoader ksAdLoader, Activity activity, String posId, View express, String adId, OSETInformationListener listener) {

            this.activity = activity;
            this.posId = posId;
            this.view = express;
            this.adId = adId;
            this.listener = listener;
        }

        @Override
        public void onAdClicked() {
            // Clicks go through FeedClickRunnable, which reports only the first click but forwards
            // every one.
            activity.runOnUiThread(new FeedClickRunnable(this));
        }

        @Override
        public void onAdShow() {
            // Each show callback from the SDK sends one impression report and one onShow call for
            // this view.
            activity.runOnUiThread(new FeedShowRunnable(this));
        }

        @Override
        public void onDislikeClicked() {
            // A dislike is handled as a close of this particular view.
            activity.runOnUiThread(new FeedDislikeRunnable(this));
        }

    }

    private static class FeedDislikeRunnable implements Runnable {
        private final FeedInteractionListener outer;

        FeedDislikeRunnable(FeedInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // A dislike sends the close event with code 5 and passes the view to onClose, so the
            // caller knows which item to remove.
            HttpUtil.reportEvent("http://track.adtrack.example/track/event/close", outer.activity, outer.posId, outer.adId, 5, "kuaishou");
            outer.listener.onClose(outer.view);
        }
    }

    private static class FeedShowRunnable implements Runnable {
        private final FeedInteractionListener outer;

        FeedShowRunnable(FeedInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // Impression report for this feed view, followed by onShow with the same view.
            HttpUtil.reportEvent("http://track.adtrack.example/track/event/imp", outer.activity, outer.posId, outer.adId, 5, "kuaishou");
            outer.listener.onShow(outer.view);
        }
    }

    private static class FeedClickRunnable implements Runnable {
        private final FeedInteractionListener outer;

        FeedClickRunnable(FeedInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // 每条广告只上报一次点击
            if (!outer.clicked) {
                outer.clicked = true;
                // The report is sent only on the first click of this ad view. The flag is set
                // first so a second quick click finds it already set.
                HttpUtil.reportEvent("http://track.adtrack.example/track/event/click", outer.activity, outer.posId, outer.adId, 5, "kuaishou");
            }
            // onClick reaches the caller on every click, even when the report was skipped because
            // the flag was already set.
            outer.listener.onClick(outer.view);
        }
    }

    /**
     * Handles the result of a full-screen load, in the same way RewardLoadListener handles reward
     * loads, storing into fullScreenAd instead.
     */
    private static class FullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {
        private final KuaishouAdLoader loader;
        private final Activity activity;
        private final SDKErrorListener errorListener;
        private final String posId;
        private final String adId;
        private final OSETVideoListener listener;
        private final int action;

        FullScreenLoadListener(KuaishouAdLoader loader, Activity activity, SDKErrorListener errorListener, String posId, String adId, OSETVideoListener listener, int action) {
            this.loader = loader;
            this.activity = activity;
            this.errorListener = errorListener;
            this.posId = posId;
            this.adId = adId;
            this.listener = listener;
            this.action = action;
        }

        @Override
        public void onError(int code, String msg) {
            // Load errors are posted to the UI thread and handled by FullScreenErrorRunnable.
            activity.runOnUiThread(new FullScreenErrorRunnable(this, code, msg));
        }

        @Override
        public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
            // The request-success report, the stored ad and the callbacks only happen when the
            // list has at least one entry; an empty list goes to errorListener.
            if (list != null && list.size() > 0) {
                HttpUtil.reportEvent("http://track.adtrack.example/track/event/request_success", activity, posId, adId, 3, "kuaishou");
                // Only the first ad is kept, and it replaces any earlier full-screen ad on this
                // loader.
                KuaishouAdLoader.setFullScreenAd(loader, list.get(0));
                // Playback events for the stored ad are routed back through this load listener's
                // activity, ids and caller listener.
                KuaishouAdLoader.getFullScreenAd(loader).setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
                if (action == 0) {
                    KuaishouAdLoader.getFullScreenAd(loader).showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
                } else {
                    // Uses the same "<adId>_load" key as the reward path, so a full-screen load
                    // and a reward load with the same adId write the same entry.
                    PrefsHelper.putAdxString(activity, adId + "_load", "kuaishou");
                    listener.onLoad();
                }
            } else {
                // A null or empty list sends no success report and goes straight to errorListener,
                // on the SDK's callback thread.
                errorListener.onerror();
            }
        }
    }

    /**
     * Runs on the UI thread: it logs a full-screen load error with a K-prefixed code, then calls
     * errorListener.
     */
    private static class FullScreenErrorRunnable implements Runnable {
        private final FullScreenLoadListener outer;

        private final int code;
        private final String msg;

        FullScreenErrorRunnable(FullScreenLoadListener outer, int code, String msg) {
            this.outer = outer;
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void run() {
            AdLogger.error("showFullVideoError", "code:" + "K" + code + "---" + "code:" + "message:" + msg);
            outer.errorListener.onerror();
        }
    }

    /**
     * Maps full-screen playback events to UI-thread Runnables that reach the load listener through
     * outer.
     */
    private static class FullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

        final FullScreenLoadListener outer;

        FullScreenInteractionListener(FullScreenLoadListener outer) {
            this.outer = outer;
        }

        @Override
        public void onAdClicked() {
            outer.activity.runOnUiThread(new FullScreenClickRunnable(this));
        }

        @Override
        public void onPageDismiss() {
            outer.activity.runOnUiThread(new FullScreenCloseRunnable(this));
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            outer.activity.runOnUiThread(new FullScreenVideoErrorRunnable(this, code, extra));
        }

        @Override
        public void onVideoPlayEnd() {
            outer.activity.runOnUiThread(new FullScreenVideoEndRunnable(this));
        }

        @Override
        public void onVideoPlayStart() {
            outer.activity.runOnUiThread(new FullScreenShowRunnable(this));
        }

        @Override
        public void onSkippedVideo() {

        }

    }

    private static class FullScreenShowRunnable implements Runnable {

        final FullScreenInteractionListener outer;

        FullScreenShowRunnable(FullScreenInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // The start of playback is counted as the impression for the full-screen ad.
            HttpUtil.reportEvent("http://track.adtrack.example/track/event/imp", outer.outer.activity, outer.outer.posId, outer.outer.adId, 3, "kuaishou");
            outer.outer.listener.onShow();
        }
    }

    private static class FullScreenClickRunnable implements Runnable {

        final FullScreenInteractionListener outer;

        FullScreenClickRunnable(FullScreenInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // Each click is reported with code 3 and then forwarded to onClick.
            HttpUtil.reportEvent("http://track.adtrack.example/track/event/click", outer.outer.activity, outer.outer.posId, outer.outer.adId, 3, "kuaishou");
            outer.outer.listener.onClick();
        }
    }

    private static class FullScreenCloseRunnable implements Runnable {

        final FullScreenInteractionListener outer;

        FullScreenCloseRunnable(FullScreenInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // Dismissing the page reports a close, then calls onClose.
            HttpUtil.reportEvent("http://track.adtrack.example/track/event/close", outer.outer.activity, outer.outer.posId, outer.outer.adId, 3, "kuaishou");
            outer.outer.listener.onClose();
        }
    }

    private static class FullScreenVideoEndRunnable implements Runnable {

        final FullScreenInteractionListener outer;

        FullScreenVideoEndRunnable(FullScreenInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // The end of the video only notifies the caller; no event is reported.
            outer.outer.listener.onVideoEnd();
        }
    }

    private static class FullScreenVideoErrorRunnable implements Runnable {

        final FullScreenInteractionListener outer;

        private final int code;
        private final int extra;

        FullScreenVideoErrorRunnable(FullScreenInteractionListener outer, int code, int extra) {
            this.outer = outer;
            this.code = code;
            this.extra = extra;
        }

        @Override
        public void run() {
            AdLogger.error("showFullVideoError", "code:" + "K" + code + "---" + "code:" + "message:" + extra);
            // A playback failure goes to the same errorListener used for load failures.
            outer.outer.errorListener.onerror();
        }
    }

    /**
     * Handles a splash load. It keeps no loader reference, because splash ads are not stored: each
     * one is placed in the container as soon as it loads.
     */
    private static class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {

        private final FragmentActivity activity;
        private final SDKErrorListener errorListener;
        private final String posId;
        private final String adId;
        private final OSETListener listener;
        private final ViewGroup container;

        SplashLoadListener(final KuaishouAdLoader ksAdLoader, FragmentActivity activity, SDKErrorListener errorListener, final String posId, final String adId, final OSETListener listener, ViewGroup container) {

            this.activity = activity;
            this.errorListener = errorListener;
            this.posId = posId;
            this.adId = adId;
            this.listener = listener;
            this.container = container;
        }

        @Override
        public void onError(int code, String msg) {
            activity.runOnUiThread(new SplashErrorRunnable(this, code, msg));
        }

        @Override
        public void onSplashScreenAdLoad(KsSplashScreenAd launchAd) {
            // The interaction listener is supplied when the fragment is obtained; that is how
            // show, click, skip and end events reach this class.
            Fragment fragment = launchAd.getFragment(new SplashInteractionListener(this));
            HttpUtil.reportEvent("http://track.adtrack.example/track/event/request_success", activity, posId, adId, 0, "kuaishou");
            // Replaces the container's content by view id, so container must have an id that the
            // activity's fragment manager can resolve. commit() schedules the transaction instead
            // of running it immediately.
            activity.getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();

        }
    }

    private static class SplashErrorRunnable implements Runnable {
        private final SplashLoadListener outer;

        private final int code;
        private final String msg;

        SplashErrorRunnable(SplashLoadListener outer, int code, String msg) {
            this.outer = outer;
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void run() {
            // Logged with a K-prefixed code, for example K7.
            AdLogger.error("showSplashError", "code:" + "K" + code + "---" + "code:" + "message:" + msg);
            // A splash load failure goes to errorListener; a later display failure goes to the
            // caller listener's onError instead.
            outer.errorListener.onerror();
        }
    }

    /**
     * Maps splash display events to Runnables posted on the activity's UI thread.
     */
    private static class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {

        final SplashLoadListener outer;

        SplashInteractionListener(SplashLoadListener outer) {
            this.outer = outer;
        }

        @Override
        public void onAdClicked() {
            outer.activity.runOnUiThread(new SplashClickRunnable(this));
        }

        @Override
        public void onAdShowError(int code, String extra) {
            outer.activity.runOnUiThread(new SplashShowErrorRunnable(this, code, extra));
        }

        @Override
        public void onAdShowStart() {
            outer.activity.runOnUiThread(new SplashShowStartRunnable(this));
        }

        @Override
        public void onAdShowEnd() {
            outer.activity.runOnUiThread(new SplashShowEndRunnable(this));
        }

        @Override
        public void onSkippedAd() {
            // A skip is handled by its own Runnable, but it does the same work as the
            // end-of-display path.
            outer.activity.runOnUiThread(new SplashSkipRunnable(this));
        }
    }

    private static class SplashSkipRunnable implements Runnable {

        final SplashInteractionListener outer;

        SplashSkipRunnable(SplashInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // A skip reports a close and calls onClose, so the caller sees onClose whether the ad
            // was skipped or ran to the end.
            HttpUtil.reportEvent("http://track.adtrack.example/track/event/close", outer.outer.activity, outer.outer.posId, outer.outer.adId, 0, "kuaishou");
            outer.outer.listener.onClose();
        }
    }

    private static class SplashShowEndRunnable implements Runnable {

        final SplashInteractionListener outer;

        SplashShowEndRunnable(SplashInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // The natural end of the splash ad is reported and forwarded exactly like a skip.
            HttpUtil.reportEvent("http://track.adtrack.example/track/event/close", outer.outer.activity, outer.outer.posId, outer.outer.adId, 0, "kuaishou");
            outer.outer.listener.onClose();
        }
    }

    private static class SplashShowStartRunnable implements Runnable {

        final SplashInteractionListener outer;

        SplashShowStartRunnable(SplashInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // The start of display counts as the splash impression, followed by onShow.
            HttpUtil.reportEvent("http://track.adtrack.example/track/event/imp", outer.outer.activity, outer.outer.posId, outer.outer.adId, 0, "kuaishou");
            outer.outer.listener.onShow();
        }
    }

    private static class SplashShowErrorRunnable implements Runnable {

        final SplashInteractionListener outer;

        private final int code;
        private final String extra;

        SplashShowErrorRunnable(SplashInteractionListener outer, int code, String extra) {
            this.outer = outer;
            this.code = code;
            this.extra = extra;
        }

        @Override
        public void run() {
            AdLogger.error("splashError", "开屏广告显示错误" + code + " extra "+ extra);
            // A display error goes to the caller listener's onError with a K-prefixed code string.
            // For example, code 7 with extra "x" gives onError("K7", "x").
            outer.outer.listener.onError("K" + code, extra);
        }
    }

    private static class SplashClickRunnable implements Runnable {

        final SplashInteractionListener outer;

        SplashClickRunnable(SplashInteractionListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // Each splash click is reported with code 0 and then forwarded to onClick.
            HttpUtil.reportEvent("http://track.adtrack.example/track/event/click", outer.outer.activity, outer.outer.posId, outer.outer.adId, 0, "kuaishou");
            outer.outer.listener.onClick();
        }
    }

    /**
     * Static accessor used by FullScreenLoadListener to read back the ad it has just stored on the
     * loader.
     */
    public static KsFullScreenVideoAd getFullScreenAd(KuaishouAdLoader loader) {
        return loader.fullScreenAd;
    }

    /**
     * Stores the ad on the given loader and returns the same ad, so the call can be chained.
     */
    public static KsFullScreenVideoAd setFullScreenAd(KuaishouAdLoader loader, KsFullScreenVideoAd fullScreenAd) {
        loader.fullScreenAd = fullScreenAd;
        return fullScreenAd;
    }

    /**
     * Static accessor used by RewardLoadListener to reach the stored reward ad.
     */
    public static KsRewardVideoAd getRewardAd(KuaishouAdLoader loader) {
        return loader.rewardAd;
    }

    /**
     * Replaces the loader's reward ad and returns the value that was passed in.
     */
    public static KsRewardVideoAd setRewardAd(KuaishouAdLoader loader, KsRewardVideoAd rewardAd) {
        loader.rewardAd = rewardAd;
        return rewardAd;
    }
}
