/*
 * On the UI thread, reports request success with type code 5 for the information ad batch, then
 * hands the list of ad views, tagged by index, to the listener's loadSuccess.
 */
package com.kc.openset.ads;

import com.kc.openset.net.HttpUtil;

import java.util.List;

public class NativeExpressSuccessRunnable implements Runnable {

    public final NativeExpressLoadListener outer;
    public final List adList;

    public NativeExpressSuccessRunnable(NativeExpressLoadListener outer, List adList) {
        this.outer = outer;
        this.adList = adList;
    }

    @Override
    public void run() {
        HttpUtil.reportEvent("http://track.example/track/event/request_success", outer.activity, outer.adxCode, outer.posId, 5, "chuanshanjia");
        outer.listener.loadSuccess(adList);
    }
}
