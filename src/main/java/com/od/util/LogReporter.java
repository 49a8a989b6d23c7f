package com.od.util;

import android.util.Log;

/**
 * Log output of the own ad server SDK; OpenDsp.setIsDebug switches the info lines on and off.
 */
public class LogReporter {
    private static final LogReporter INSTANCE = new LogReporter();
    /**
     * Off by default, so info lines stay hidden until setDebug(true).
     */
    private boolean debug;

    public static LogReporter getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void log(String tag, String message) {
        if (debug) {
            // String.valueOf lets a null message log as "null".
            Log.i(tag, String.valueOf(message));
        }
    }

    /**
     * Errors are logged whatever the debug flag says.
     */
    public void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
