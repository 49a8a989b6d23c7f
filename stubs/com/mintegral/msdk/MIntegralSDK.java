/*
 * Stand-in for the Mintegral SDK's entry object (an ad network SDK that isn't served). init keeps
 * the app id and key for the application it was called in; the stand-in's ad handlers load only in
 * that application and only for a unit id, and answer every other load with their failure callback.
 */
package com.mintegral.msdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    private Map<String, String> configuration;
    private Context appContext;

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> configuration = new HashMap<>();
        configuration.put("appId", appId);
        configuration.put("appKey", appKey);
        return configuration;
    }

    public void init(Map<String, String> configuration, Context context) {
        this.configuration = configuration;
        this.appContext = context.getApplicationContext();
    }

    /** The stand-in's own check before a load: null when an ad can load, else why it can't. */
    public String checkLoad(Context context, String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            return "unit id is empty";
        }
        if (appContext == null || appContext != context.getApplicationContext()
                || TextUtils.isEmpty(configuration.get("appId")) || TextUtils.isEmpty(configuration.get("appKey"))) {
            return "sdk is not initialized";
        }
        return null;
    }
}
