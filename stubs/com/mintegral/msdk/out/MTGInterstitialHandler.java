/*
 * Stand-in for the Mintegral SDK's interstitial handler (an ad network SDK that isn't served).
 * preload() answers on the main thread: an ad for the "unit_id" property, or
 * onInterstitialLoadFail for an empty one or an SDK that isn't initialized. show() shows the loaded
 * ad once, in a dialog: a click on it reaches onInterstitialAdClick, dismissing it
 * onInterstitialClosed; without a loaded ad it answers onInterstitialShowFail.
 */
package com.mintegral.msdk.out;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

public class MTGInterstitialHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Map<String, Object> properties;
    private InterstitialListener listener;
    private boolean loaded;

    public MTGInterstitialHandler(Context context, Map<String, Object> properties) {
        this.context = context;
        this.properties = properties;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        main.post(new Runnable() {
            @Override
            public void run() {
                String error = MIntegralSDKFactory.getMIntegralSDK().checkLoad(context, (String) properties.get("unit_id"));
                if (error != null) {
                    listener.onInterstitialLoadFail(error);
                    return;
                }
                loaded = true;
                listener.onInterstitialLoadSuccess();
            }
        });
    }

    public void show() {
        if (!loaded) {
            listener.onInterstitialShowFail("no ad is loaded");
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(context);
        View creative = new View(context);
        creative.setBackgroundColor(Color.rgb(33, 150, 243));
        creative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInterstitialAdClick();
            }
        });
        dialog.setContentView(creative);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onInterstitialClosed();
            }
        });
        dialog.show();
        listener.onInterstitialShowSuccess();
    }
}
