/*
 * Handles a failed reward video load on the UI thread: logs the SDK code and message, each
 * prefixed with B, under showRewardVodeoError, then calls the error listener.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class RewardErrorRunnable implements Runnable {

    public final RewardLoadListener outer;
    public final int code;
    public final String message;

    public RewardErrorRunnable(RewardLoadListener outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        AdLogger.error("showRewardVodeoError", "code:" + "B" + code + "---message:B" + message);
        outer.errorListener.onerror();
    }
}
