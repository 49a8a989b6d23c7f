package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

/**
 * Logs the code with an "S" prefix (own ad server, built with an InsertListener) or a "B" prefix
 * (a Pangle render failure, built with an InsertInteractionListener). It then tells only the error
 * listener, which gets no code or message.
 */
public class InsertErrorRunnable implements Runnable {

    public final InsertListener insertListener;
    public final InsertInteractionListener outer;
    public final int code;
    public final String msg;

    public InsertErrorRunnable(InsertListener insertListener, int code, String msg) {
        this.insertListener = insertListener;
        this.outer = null;
        this.code = code;
        this.msg = msg;
    }

    public InsertErrorRunnable(InsertInteractionListener outer, int code, String msg) {
        this.insertListener = null;
        this.outer = outer;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (outer != null) {
            // Logs the render failure, then signals it through errorListener on the UI thread.
            AdLogger.error("showBannerError", "code:" + "B" + code + "---message--" + msg);
            outer.errorListener.onerror();
            return;
        }
        AdLogger.error("showInsertError", "code:S" + code + "---message:" + msg);
        insertListener.errorListener.onerror();
    }
}
