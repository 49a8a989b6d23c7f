package com.kc.openset.ads;

import com.kc.openset.device.PrefsHelper;
import com.kc.openset.net.HttpUtil;

public class RewardVideoLoadSuccessTask implements Runnable {
    public final RewardVideoAdCallback owner;

    public RewardVideoLoadSuccessTask(RewardVideoAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.adserver.example/track/event/request_success",owner.activity,owner.source,owner.posId,4, "huiliang");
        // Type 0 shows the video right after loading; otherwise the load is recorded and reported to the caller
        if (owner.type == 0) {
            // With type 0, nothing happens if the handler is not ready: there is no show and no
            // onLoad.
            if (owner.manager.rewardVideoHandler.isReady()) {
                owner.manager.rewardVideoHandler.show("1");
            }
        } else {
            // Stores "huiliang" under posId plus "_load", e.g. key "p1_load" for posId "p1".
            PrefsHelper.putAdxString(owner.activity, owner.posId+"_load", "huiliang");
            owner.listener.onLoad();
        }
    }
}
