/*
 * Stores small values in three private SharedPreferences files, each named by a fixed prefix
 * followed by the app's package name. One file holds adx strings, one holds per-ad openadx
 * indexes, and one holds the device id and device type. Writes use commit, so they finish before
 * the method returns, and the commit result is ignored. Reads return an empty string or 0 when a
 * key is absent.
 */
package com.kc.openset.device;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static final String ADX_PREFS_KEY = "adxintegration";
    private static final String OPENADX_INDEX_KEY = "openadx_index";
    private static final String OPENSET_PREFS_KEY = "openset_deviceId";

    public static void putAdxString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(ADX_PREFS_KEY + context.getPackageName(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getAdxString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(ADX_PREFS_KEY + context.getPackageName(),
                Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * Clears only the adx file; the device id, device type and openadx indexes are left in place.
     */
    public static void clearAdxPrefs(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ADX_PREFS_KEY + context.getPackageName(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    public static void saveDeviceType(Context context, String deviceType) {
        SharedPreferences sp = context.getSharedPreferences(OPENSET_PREFS_KEY + context.getPackageName(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("DeviceType", deviceType);
        editor.commit();
    }

    public static String getDeviceType(Context context) {
        SharedPreferences sp = context.getSharedPreferences(OPENSET_PREFS_KEY + context.getPackageName(),
                Context.MODE_PRIVATE);
        return sp.getString("DeviceType", "");
    }

    /**
     * Keyed by ad id; returns 0 for an ad id with no stored value.
     */
    public static Integer getOpenadxIndex(Context context, String adId) {
        SharedPreferences sp = context.getSharedPreferences(OPENADX_INDEX_KEY + context.getPackageName(),
                Context.MODE_PRIVATE);
        return sp.getInt(adId, 0);
    }

    /**
     * Overwrites any earlier id. DeviceIdInitializer stores the OAID here together with device
     * type "oaid".
     */
    public static void saveDeviceId(Context context, String deviceId) {
        SharedPreferences sp = context.getSharedPreferences(OPENSET_PREFS_KEY + context.getPackageName(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("DeviceId", deviceId);
        editor.commit();
    }

    /**
     * Returns an empty string until saveDeviceId has run; NewsFragment sends this value as its
     * deviceId parameter.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(OPENSET_PREFS_KEY + context.getPackageName(),
                Context.MODE_PRIVATE);
        return sp.getString("DeviceId", "");
    }
}
