package com.kc.openset.ads;

import com.kc.openset.device.AdLogger;

/**
 * Logs the code with an "S" prefix (own ad server, built with a BannerListener) or a "B" prefix
 * (a Pangle render failure, built with a BannerInteractionListener). It then tells only the error
 * listener, which gets no code or message.
 */
public class BannerErrorRunnable implements Runnable {

    public final BannerListener bannerListener;
    public final BannerInteractionListener outer;
    public final int code;
    public final String msg;

    public BannerErrorRunnable(BannerListener bannerListener, int code, String msg) {
        this.bannerListener = bannerListener;
        this.outer = null;
        this.code = code;
        this.msg = msg;
    }

    public BannerErrorRunnable(BannerInteractionListener outer, int code, String msg) {
        this.bannerListener = null;
        this.outer = outer;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (outer != null) {
            // Logs the render failure, then signals it through errorListener on the UI thread.
            AdLogger.error("showBannerError", "code:" + "B" + code + "---message--" + msg);
            outer.errorListener.onerror();
            return;
        }
        AdLogger.error("showBannerError", "code:S" + code + "---message:" + msg);
        bannerListener.errorListener.onerror();
    }
}
