package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

/**
 * Logs the code with an "S" prefix. It then tells only the error listener, which gets no code or
 * message.
 */
public class InsertErrorRunnable implements Runnable {

    public final InsertListener insertListener;
    public final int code;
    public final String msg;

    public InsertErrorRunnable(InsertListener bannerListener, int code, String msg) {
        this.insertListener = bannerListener;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        AdLogger.error("showInsertError", "code:S" + code + "---message:" + msg);
        insertListener.errorListener.onerror();
    }
}
