package com.kc.openset.device;

import android.util.Log;

/**
 * Log wrapper of the SDK: debug and info lines are written only while the debug flag is on, errors always.
 */
public class AdLogger {
    /**
     * Off by default. While off, debug() and log() write nothing, but error() still writes.
     */
    public static boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }

    public static void debug(String tag, String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }

    public static void log(String tag, String message) {
        if (debug) {
            Log.i(tag, message);
        }
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
