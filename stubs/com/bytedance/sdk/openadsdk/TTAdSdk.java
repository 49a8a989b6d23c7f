/*
 * Stand-in for the Pangle ad SDK's entry point (an outside ad network SDK that isn't served).
 * init keeps the configuration; ads loaded before it, or with an empty app id, get the load
 * listener's onError.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static TTAdConfig config;

    /**
     * The context is ignored, unlike the real init, which uses it.
     */
    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
