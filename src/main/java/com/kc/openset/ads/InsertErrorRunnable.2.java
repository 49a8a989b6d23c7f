package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class InsertErrorRunnable implements Runnable {

    public final InsertInteractionListener outer;
    public final int i;
    public final String s;

    public InsertErrorRunnable(InsertInteractionListener outer, int i, String s) {
        this.outer = outer;
        this.i = i;
        this.s = s;
    }

    @Override
    public void run() {
        // Logs the render failure, then signals it through errorListener on the UI thread.
        AdLogger.error("showBannerError", "code:" + "B" + i + "---message--" + s);
        outer.errorListener.onerror();
    }
}
