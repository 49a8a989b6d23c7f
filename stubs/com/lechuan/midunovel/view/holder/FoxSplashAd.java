/*
 * Stand-in for the Tuia SDK's splash ad (an ad network SDK that isn't served). getView() makes the
 * splash: an image in the set scale type and a close button. Once on screen it reports
 * onAdExposure and counts down the set seconds to onTimeOut; the close button reaches onCloseClick;
 * a click on the image reaches onAdClick and opens the ad page (a dialog over the activity), whose
 * closing reaches onAdActivityClose.
 */
package com.lechuan.midunovel.view.holder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class FoxSplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final int slotId;
    private final FoxNativeSplashHolder.LoadSplashAdListener listener;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private int countSeconds = 3;
    private View view;

    FoxSplashAd(Context context, int slotId, FoxNativeSplashHolder.LoadSplashAdListener listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setCountTtime(int seconds) {
        this.countSeconds = seconds;
    }

    public View getView() {
        if (view == null) {
            view = makeView();
        }
        return view;
    }

    private View makeView() {
        final FrameLayout frame = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdExposure();
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeOut();
                    }
                }, countSeconds * 1000L);
            }

            @Override
            protected void onDetachedFromWindow() {
                main.removeCallbacksAndMessages(null);
                super.onDetachedFromWindow();
            }
        };
        ImageView image = new ImageView(context);
        image.setScaleType(scaleType);
        image.setImageDrawable(new ColorDrawable(Color.rgb(255, 87, 34)));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
                openAdPage(((View) frame.getParent()).getContext());
            }
        });
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText(countSeconds + "s 关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCloseClick();
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        return frame;
    }

    private void openAdPage(Context activityContext) {
        Dialog page = new Dialog(activityContext);
        TextView text = new TextView(activityContext);
        text.setText("ad " + slotId);
        page.setContentView(text);
        page.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onAdActivityClose("ad " + slotId);
            }
        });
        page.show();
    }
}
