package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

/**
 * Logs the code with an "S" prefix. The error listener is then told, with no code or message.
 */
public class RewardVideoErrorRunnable implements Runnable {
    public final RewardVideoListener rewardVideoListener;
    public final int code;
    public final String msg;


    public RewardVideoErrorRunnable(RewardVideoListener rewardVideoListener, int code, String msg) {

        this.rewardVideoListener = rewardVideoListener;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        AdLogger.error("showRewardError", "code:S" + code + "---message:" + msg);
        rewardVideoListener.errorListener.onerror();
    }
}
