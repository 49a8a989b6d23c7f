/*
 * Runs on the UI thread when the SDK has no splash ad. It logs the code with an S prefix and the
 * message, then notifies only the error listener, which receives neither value.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class SplashErrorRunnable implements Runnable {

    public final SplashListener splashListener;
    public final int code;
    public final String msg;

    public SplashErrorRunnable(SplashListener splashListener, int code, String msg) {
        this.splashListener = splashListener;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        AdLogger.error("showSplashError", "code:S" + code + "---message:" + msg);
        splashListener.errorListener.onerror();
    }
}
