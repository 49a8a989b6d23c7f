/*
 * Stand-in for the view the Pangle ad SDK renders an ad into (an outside ad network SDK that
 * isn't served). Its first attach to a window is the ad's show and a tap on it is the ad's click;
 * the field ad leads from the view back to the stand-in ad that made it.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public final Object ad;
    private final Runnable show;
    private boolean shown;

    AdView(Context context, Object ad, Runnable show, OnClickListener click) {
        super(context);
        this.ad = ad;
        this.show = show;
        setOnClickListener(click);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            post(show);
        }
    }
}
