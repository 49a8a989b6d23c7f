package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

/**
 * Built with a RewardVideoListener (own ad server) it logs the code with an "S" prefix; built with
 * Pangle's RewardInteractionListener it logs nothing. The error listener is then told, with no
 * code or message.
 */
public class RewardVideoErrorRunnable implements Runnable {
    public final RewardVideoListener rewardVideoListener;
    public final RewardInteractionListener outer;
    public final int code;
    public final String msg;


    public RewardVideoErrorRunnable(RewardVideoListener rewardVideoListener, int code, String msg) {

        this.rewardVideoListener = rewardVideoListener;
        this.outer = null;
        this.code = code;
        this.msg = msg;
    }

    public RewardVideoErrorRunnable(RewardInteractionListener outer) {
        this.rewardVideoListener = null;
        this.outer = outer;
        this.code = 0;
        this.msg = null;
    }

    @Override
    public void run() {
        if (outer != null) {
            // Playback failure goes only to errorListener, with nothing logged.
            outer.errorListener.onerror();
            return;
        }
        AdLogger.error("showRewardError", "code:S" + code + "---message:" + msg);
        rewardVideoListener.errorListener.onerror();
    }
}
