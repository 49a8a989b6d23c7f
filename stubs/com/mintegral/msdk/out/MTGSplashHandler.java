/*
 * Stand-in for the Mintegral SDK's splash handler (an ad network SDK that isn't served).
 * loadAndShow answers on the main thread: onLoadFailed for an empty unit id or an SDK that isn't
 * initialized; else onLoadSuccessed, then onShowFailed when the container isn't on screen, or the
 * splash in the container: a click on it reaches onAdClicked, its skip button (when it can be
 * skipped) onDismiss(DISMISS_SKIP), and the countdown ticks each second to onDismiss(DISMISS_COUNTDOWN).
 * onDestroy stops the countdown and takes the splash out of the container.
 */
package com.mintegral.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MTGSplashHandler {
    public static final int REQ_LOAD_AND_SHOW = 2;
    public static final int DISMISS_SKIP = 1;
    public static final int DISMISS_COUNTDOWN = 2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final String unitId;
    private final boolean canSkip;
    private final int countdownSeconds;
    private MTGSplashLoadListener loadListener;
    private MTGSplashShowListener showListener;
    private View splash;

    public MTGSplashHandler(String placementId, String unitId, boolean canSkip, int countdownSeconds) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.canSkip = canSkip;
        this.countdownSeconds = countdownSeconds;
    }

    /** Seconds the real SDK waits for an ad; the stand-in answers at once. */
    public void setLoadTimeOut(long seconds) {
    }

    public void setSplashLoadListener(MTGSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MTGSplashShowListener listener) {
        this.showListener = listener;
    }

    public void loadAndShow(final ViewGroup container) {
        main.post(new Runnable() {
            @Override
            public void run() {
                String error = MIntegralSDKFactory.getMIntegralSDK().checkLoad(container.getContext(), unitId);
                if (error != null) {
                    loadListener.onLoadFailed(error, REQ_LOAD_AND_SHOW);
                    return;
                }
                loadListener.onLoadSuccessed(REQ_LOAD_AND_SHOW);
                if (!container.isAttachedToWindow()) {
                    showListener.onShowFailed("the container is not on screen");
                    return;
                }
                show(container);
            }
        });
    }

    private void show(ViewGroup container) {
        Context context = container.getContext();
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(156, 39, 176));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListener.onAdClicked();
            }
        });
        if (canSkip) {
            TextView skip = new TextView(context);
            skip.setText("跳过");
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss(DISMISS_SKIP);
                }
            });
            view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        splash = view;
        showListener.onShowSuccessed();
        tick(countdownSeconds);
    }

    private void tick(final int secondsLeft) {
        if (secondsLeft <= 0) {
            dismiss(DISMISS_COUNTDOWN);
            return;
        }
        showListener.onAdTick(secondsLeft * 1000L);
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(secondsLeft - 1);
            }
        }, 1000);
    }

    private void dismiss(int type) {
        main.removeCallbacksAndMessages(null);
        showListener.onDismiss(type);
    }

    public void onDestroy() {
        main.removeCallbacksAndMessages(null);
        if (splash != null && splash.getParent() != null) {
            ((ViewGroup) splash.getParent()).removeView(splash);
        }
        splash = null;
    }
}
