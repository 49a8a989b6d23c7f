/*
 * Stand-in for the Tuia SDK's holder factory (an ad network SDK that isn't served).
 */
package com.lechuan.midunovel.view.holder;

public class FoxNativeAdHelper {
    public static FoxNativeSplashHolder getNativeSplashHolder() {
        return new FoxNativeSplashHolder();
    }
}
