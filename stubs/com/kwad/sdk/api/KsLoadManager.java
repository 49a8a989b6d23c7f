/*
 * Stand-in for the Kuaishou ad SDK's loader (an outside ad network SDK that isn't served). Each
 * load answers its listener at once from the scene: a position id of 0 names no ad slot and gets
 * onError; any other gets its ads (a feed load as many as the scene asks for).
 */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    static final int ERROR_NO_POSITION = 40003;

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface EntryElementListener<T> {
        void onEntryLoad(T element);

        void onError(int code, String msg);
    }

    /**
     * The real loader fetches over the network and answers later; this one calls back before it
     * returns.
     */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (scene.getPosId() == 0) {
            listener.onError(ERROR_NO_POSITION, noPosition());
        } else {
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (scene.getPosId() == 0) {
            listener.onError(ERROR_NO_POSITION, noPosition());
        } else {
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
        }
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (scene.getPosId() == 0) {
            listener.onError(ERROR_NO_POSITION, noPosition());
        } else {
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        }
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        if (scene.getPosId() == 0) {
            listener.onError(ERROR_NO_POSITION, noPosition());
            return;
        }
        List<KsFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(new KsFeedAd());
        }
        listener.onFeedAdLoad(ads);
    }

    public void loadEntryElement(KsScene scene, EntryElementListener<KsEntryElement> listener) {
        if (scene.getPosId() == 0) {
            listener.onError(ERROR_NO_POSITION, noPosition());
        } else {
            listener.onEntryLoad(new KsEntryElement());
        }
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene.getPosId());
    }

    private static String noPosition() {
        return "no ad slot for position id 0";
    }
}
