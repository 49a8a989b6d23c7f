package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class RewardErrorRunnable implements Runnable {

    public final RewardLoadListener outer;
    public final int i;
    public final String s;

    public RewardErrorRunnable(RewardLoadListener outer, int i, String s) {
        this.outer = outer;
        this.i = i;
        this.s = s;
    }

    @Override
    public void run() {
        // Logs the SDK's code and message, then signals failure through errorListener.
        AdLogger.error("showRewardVodeoError", "code:" + "B" + i + "---message:B" + s);
        outer.errorListener.onerror();
    }
}
