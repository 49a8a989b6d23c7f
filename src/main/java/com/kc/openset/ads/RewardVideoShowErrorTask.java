/*
 * Posted when a reward video fails to show: logs the message under the same tag as a load failure
 * and calls the error listener.
 */
package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

public class RewardVideoShowErrorTask implements Runnable {
    public final RewardVideoAdCallback owner;
    public final String message;

    public RewardVideoShowErrorTask(RewardVideoAdCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        AdLogger.log("showRewardVodeoError", "code:I"+message);
        owner.errorListener.onerror();
    }
}
