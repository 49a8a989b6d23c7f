package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class NativeExpressErrorRunnable implements Runnable {

    public final NativeExpressLoadListener outer;
    public final int i;
    public final String s;

    public NativeExpressErrorRunnable(NativeExpressLoadListener outer, int i, String s) {
        this.outer = outer;
        this.i = i;
        this.s = s;
    }

    @Override
    public void run() {
        // Logs the SDK's code and message, then signals the load failure through errorListener.
        AdLogger.error("NativeExpressAdListener", "code:" + "B" + i + "--message:B" + s);
        outer.errorListener.onerror();
    }
}
