package com.kc.openset.ads;

import android.view.View;

import com.kc.openset.device.PrefsHelper;
import com.kc.openset.net.HttpUtil;

public class ExpressClickRunnable implements Runnable {

    public final ExpressInteractionListener outer;
    public final View view;

    public ExpressClickRunnable(ExpressInteractionListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        // 每个广告视图只上报第一次点击
        boolean isClick = PrefsHelper.getAdxString(outer.activity, outer.adxCode + view.getTag().toString()).equals("");

        // Relies on the index tag set by NativeExpressLoadListener; a view without a tag would
        // throw here.
        if (isClick) {
            // Only the presence of a stored value matters; the value itself is never read. The
            // listener still hears every click.
            PrefsHelper.putAdxString(outer.activity, outer.adxCode + view.getTag().toString(), "aa");
            HttpUtil.reportEvent("http://track.example/track/event/click", outer.activity, outer.adxCode, outer.posId, 5, "chuanshanjia");
        }
        outer.listener.onClick(view);
    }
}
