/*
 * Posted when a reward video fails to load: logs the SDK's message prefixed with "code:I" and
 * calls the error listener, with no report.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class RewardVideoLoadErrorTask implements Runnable {
    public final RewardVideoAdCallback owner;
    public final String message;

    public RewardVideoLoadErrorTask(RewardVideoAdCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        AdLogger.log("showRewardVodeoError", "code:I"+message);
        owner.errorListener.onerror();
    }
}
