package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

/**
 * Logs the code with an "S" prefix. It then tells only the error listener, which gets no code or
 * message.
 */
public class BannerErrorRunnable implements Runnable {

    public final BannerListener bannerListener;
    public final int code;
    public final String msg;

    public BannerErrorRunnable(BannerListener bannerListener, int code, String msg) {
        this.bannerListener = bannerListener;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        AdLogger.error("showBannerError", "code:S" + code + "---message:" + msg);
        bannerListener.errorListener.onerror();
    }
}
