/*
 * Runs on the UI thread when the SDK has no full-screen video. It logs the code with an S prefix
 * and the message, then notifies only the error listener, which receives neither. No tracking
 * event is reported.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class FullScreenVideoErrorRunnable implements Runnable {

    public final FullScreenVideoListener fullScreenVideoListener;
    public final int code;
    public final String msg;

    public FullScreenVideoErrorRunnable(FullScreenVideoListener fullScreenVideoListener, int code, String msg) {
        this.fullScreenVideoListener = fullScreenVideoListener;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        AdLogger.error("showFullScreenError", "code:S" + code + "---message:" + msg);
        fullScreenVideoListener.errorListener.onerror();
    }
}
