/*
 * Stand-in for the Mintegral SDK's banner view (an ad network SDK that isn't served). load()
 * answers on the main thread: a creative of the BannerSize (a click on it reaches onClick) and,
 * when allowed, a close button (reaches onCloseBanner), or onLoadFailed for an empty unit id or an
 * SDK that isn't initialized. release() drops the listener, the pending load and the creative.
 */
package com.mintegral.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MTGBannerView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private BannerSize size;
    private String unitId;
    private boolean allowShowCloseBtn;
    private BannerAdListener listener;

    public MTGBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.size = size;
        this.unitId = unitId;
    }

    public void setAllowShowCloseBtn(boolean allow) {
        this.allowShowCloseBtn = allow;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(new Runnable() {
            @Override
            public void run() {
                String error = MIntegralSDKFactory.getMIntegralSDK().checkLoad(getContext(), unitId);
                if (error != null) {
                    listener.onLoadFailed(error);
                    return;
                }
                showCreative();
                listener.onLoadSuccessed();
                listener.onLogImpression();
            }
        });
    }

    private void showCreative() {
        removeAllViews();
        View creative = new View(getContext());
        creative.setBackgroundColor(Color.rgb(255, 193, 7));
        creative.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        addView(creative, new LayoutParams(size.width, size.height));
        if (allowShowCloseBtn) {
            TextView close = new TextView(getContext());
            close.setText("×");
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCloseBanner();
                    }
                }
            });
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
        listener = null;
        removeAllViews();
    }
}
