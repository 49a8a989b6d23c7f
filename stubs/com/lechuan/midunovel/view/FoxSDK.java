/*
 * Stand-in for the Tuia SDK's entry point (an ad network SDK that isn't served). init keeps the
 * application whose context the splash views are made in; before it, loads fail.
 */
package com.lechuan.midunovel.view;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public class FoxSDK {
    private static Application application;

    public static void init(Application app, String appKey, String appSecret) {
        application = TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret) ? null : app;
    }

    /** The stand-in's own: the initialized application, or null. */
    public static Context getContext() {
        return application;
    }
}
