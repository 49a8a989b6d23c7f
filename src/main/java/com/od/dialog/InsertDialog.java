/*
 * Shows one interstitial ad as a modal dialog. The constructor sizes the content area from the
 * screen and the ad image, loads the image, and wires the close and click handlers. Impressions
 * and clicks are posted to the event endpoint and to EventReporter at most once per impression id,
 * tracked in the process-wide AdStateStore.reportedEvents map that the feed views also use. The
 * impression check runs through the handler one second after construction and counts only if the
 * dialog is still showing. The dialog lifecycle drives the listener: onShow on each start, onClose
 * on each stop.
 */
package com.od.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.od.banner.ODWebViewActivity;
import com.od.util.AdStateStore;
import com.od.util.DownloadHelper;
import com.od.util.DspRequester;
import com.od.util.EventReporter;
import com.od.util.ImageLoader;
import com.od.util.ODData;
import com.od.util.ODDownloadListener;
import com.od.util.ODListener;
import com.kc.openset.device.ResourceHelper;

public final class InsertDialog extends Dialog {
    private Activity activity;
    private ODListener listener;
    private ImageView adImage;
    private ScrollView logoScroll;
    private TextView logoText;
    private View borderView;
    private ImageView closeButton;
    /**
     * The ad being shown; the impression handler reads its impression id, and onStop sets it back
     * to null.
     */
    private ODData.Data adData;
    private RelativeLayout contentLayout;

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the dialog; message 1 carries the ad data for the delayed impression check.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    // A dialog dismissed within the one-second delay fails this test, so it
                    // produces no impression report.
                    if (InsertDialog.this.isShowing()) {
                        // the impression is reported only once per impId
                        if (AdStateStore.reportedEvents.get(adData.getImpId() + "show") == null) {
                            DspRequester.getInstance().postEvent("http://dsp.adplatform.example/event/show", (ODData.Data) message.obj);
                            EventReporter.getInstance().report(adData, "曝光");

                        }
                        // The marker is stored whether or not a report was sent, and any non-null
                        // value blocks later show reports for this impression id, including
                        // reports from other views that share it.
                        AdStateStore.reportedEvents.put(adData.getImpId() + "show", "111");
                    }
                    break;

                default:
                    break;
            }

        }
    };

    protected InsertDialog(Activity activity, ODListener listener, ODData.Data data) {
        // The dialog style is resolved by resource name; when ResourceHelper has no application
        // context, theme id 0 makes Dialog fall back to the context's default dialog theme.
        super(activity, ResourceHelper.appContext == null ? 0 : ResourceHelper.appContext.getResources().getIdentifier("ODDialogStyle", "style", ResourceHelper.appContext.getPackageName()));
        this.activity = activity;
        this.listener = listener;
        this.adData = data;
        // ResourceHelper is pointed at this activity before the layout and view ids below are
        // looked up through it by name.
        ResourceHelper.setContext(activity);
        setContentView(ResourceHelper.getLayoutResId("od_view_insert"));
        DisplayMetrics dm = activity.getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The content area takes 80% of the screen width: on a 1080-pixel-wide screen, 1080 - 0.2
        // * 1080 = 864.
        double ratioWidth = screenWidth - 0.2 * screenWidth;
        contentLayout = findViewById(ResourceHelper.getIdResId("rl_area_one"));
        adImage = findViewById(ResourceHelper.getIdResId("iv_one"));
        logoScroll = findViewById(ResourceHelper.getIdResId("sv_logo"));
        logoText = findViewById(ResourceHelper.getIdResId("tv_logo"));
        borderView = findViewById(ResourceHelper.getIdResId("v_border"));
        closeButton = findViewById(ResourceHelper.getIdResId("iv_back"));
        double imgW = data.getImage().getW();
        double imgH = data.getImage().getH();
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = (int) ratioWidth;
        layoutParams.height = screenHeight;
        // keep the image's aspect ratio
        layoutParams.height = (int) (layoutParams.width * (imgH / imgW));
        contentLayout.setLayoutParams(layoutParams);


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismissing stops the dialog, which runs onStop and so the listener's onClose.
                InsertDialog.this.dismiss();
            }
        });

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Action 1 opens the landing URL in ODWebViewActivity and counts the click at
                // once. Action 2 hands off to DownloadHelper and counts the click only when
                // startDownload is called back. Any other action value does nothing.
                if (data.getLink().getAction() == 1) {
                    Intent start = new Intent(activity, ODWebViewActivity.class);
                    start.putExtra("url", data.getLink().getLanding());
                    activity.startActivity(start);
                    if (AdStateStore.reportedEvents.get(data.getImpId() + "click") == null) {
                        DspRequester.getInstance().postEvent("http://dsp.adplatform.example/event/click", data);
                        EventReporter.getInstance().report(data, "点击");
                        // listener.onClick sits inside the same once-per-impression-id check as
                        // the reports, so repeated taps on the same ad notify the listener only
                        // once.
                        listener.onClick();
                    }
                    AdStateStore.reportedEvents.put(data.getImpId() + "click", "111");

                } else if (data.getLink().getAction() == 2) {

                    DownloadHelper.download(activity, data, new ODDownloadListener() {
                        @Override
                        public final void startIntent(Intent intent) {
                            activity.startActivity(intent);
                        }

                        @Override
                        public final void startDownload() {
                            if (AdStateStore.reportedEvents.get(data.getImpId() + "click") == null) {
                                DspRequester.getInstance().postEvent("http://dsp.adplatform.example/event/click", data);
                                EventReporter.getInstance().report(data, "点击");
                                listener.onClick();
                            }
                            // As with impressions, the click marker is stored every time, so only
                            // the first download start for this impression id is reported.
                            AdStateStore.reportedEvents.put(data.getImpId() + "click", "111");
                        }
                    });
                }
            }
        });
        ImageLoader.load(this.activity, adImage, data.getImage().getUrl());
        // The logo scroll area is hidden for this layout.
        logoScroll.setVisibility(View.GONE);
        Message message = new Message();
        message.what = 1;
        message.obj = data;
        // The impression check waits 1000 ms, so an ad closed within a second is never counted.
        handler.sendMessageDelayed(message, 1000);
        setCanceledOnTouchOutside(false);
        // Replaces the theme's window background with transparent so only the inflated layout is
        // visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Dialog.onStart runs on every show, so a dialog shown again calls onShow again.
        listener.onShow();
        Message message = new Message();
        message.what = 3;
        message.obj = adData;
        handler.sendMessageDelayed(message, 1000);
    }

    @Override
    protected final void onStop() {
        super.onStop();
        // Runs on every stop, whether the close button or any other dismissal ended the dialog.
        listener.onClose();
        adData = null;
    }
}
