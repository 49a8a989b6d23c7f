/*
 * Requests a banner ad for a plan, then builds and shows it inside a caller's container, reporting
 * each outcome through an ODListener. showBanner checks two global flags, stores the container,
 * listener and context, clears the container and sends the request. The OkHttp callback runs off
 * the main thread, so every result is wrapped in a Message and posted to the handler. There, what
 * 1 builds, sizes and shows the banner, what 2 clears the container and reports failure, and what
 * 3 reports an impression one second after the banner first becomes visible. Click and impression
 * reports are counted once per impression id through keys in AdStateStore.reportedEvents, and
 * showBanner must set the fields before any message reaches the handler.
 */
package com.od.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.od.util.AdStateStore;
import com.od.util.DownloadHelper;
import com.od.util.DspRequester;
import com.od.util.EventReporter;
import com.od.util.ImageLoader;
import com.od.util.LogReporter;
import com.od.util.ODData;
import com.od.util.ODDownloadListener;
import com.od.util.ODJSONHelper;
import com.od.util.ODListener;
import com.kc.openset.device.ResourceHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ODBannerView {
    /**
     * Returns a new instance on every call, so each banner keeps its own container, listener and
     * handler.
     */
    public static synchronized ODBannerView getInstance() {
        return new ODBannerView();
    }

    private ViewGroup adContainer;
    /**
     * Set when a banner is built, then read by the visibility listener and by the delayed
     * impression step.
     */
    View bannerView;
    private ODListener listener;
    private Context context;

    private ODBannerView() {
    }

    /**
     * Fails at once with code 70009 on an emulator or 70010 after a failed init, before touching
     * the container; otherwise requests ad type 1 for planId and delivers the result later through
     * the handler.
     */
    public void showBanner(Activity activity, ViewGroup container, String planId, ODListener listener) {
        if (AdStateStore.isEmulator) {
            LogReporter.getInstance().logError("odInitError", "模拟器不能展示广告");
            listener.onNo(70009, "od模拟器不能展示广告");
            return;
        }
        if (AdStateStore.initFailed) {
            LogReporter.getInstance().logError("odInitError", "初始化失败了，不能调用广告");
            listener.onNo(70010, "od初始化失败了，不能调用广告");
            return;
        }
        this.adContainer = container;
        this.listener = listener;
        this.context = activity;
        // Clearing first means a previous banner disappears even if this request fails.
        container.removeAllViews();
        DspRequester.getInstance().requestAd("https://dsp.adserver.example/adplan/search_plan", planId, 1, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures reach the listener as code 70001 with the exception's message,
                // routed through the handler like every other result.
                LogReporter.getInstance().log("odhttpresponse--", e.getMessage());
                Message msg = new Message();
                msg.what = 2;
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("code", 70001);
                map.put("message", e.getMessage());
                msg.obj = map;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String sJson = response.body().string();
                    JSONObject jsonObject = new JSONObject(sJson);
                    ODData data = ODJSONHelper.parseObject(jsonObject, ODData.class);

                    LogReporter.getInstance().log("odhttpresponse", sJson);

                    // Only code 1 with a non-null data object counts as success; any other code,
                    // for example 0, is passed to onNo unchanged together with the server's
                    // message.
                    if (data.getCode() == 1 && data.getData() != null) {
                        Message msg = new Message();
                        msg.obj = data.getData();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("code", data.getCode());
                        map.put("message", data.getMessage());
                        msg.obj = map;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {

                    // A body that is not valid JSON is reported as code 70008.
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = 2;
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("code", 70008);
                    map.put("message", "od:JSONException数据解析失败，请联系开发人员");
                    msg.obj = map;
                    handler.sendMessage(msg);
                }
            }

        });

    }


    /**
     * Runs on the looper of the thread that created this object and is the only place that touches
     * views and the listener.
     */
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    final ODData.Data data = (ODData.Data) msg.obj;
                    // If the container has not been laid out yet, its width is 0, and so is the
                    // computed banner height.
                    int width = adContainer.getWidth();
                    int height = adContainer.getHeight();

                    BannerViewHolder holder = new BannerViewHolder();
                    final Context context = adContainer.getContext();
                    final ODListener listener = ODBannerView.this.listener;
                    // Resource ids below are resolved by name, so the helper needs the container's
                    // context before any lookup.
                    ResourceHelper.setContext(context);
                    final View bannerLayout = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutResId("od_view_banner"), null);
                    holder.area = bannerLayout.findViewById(ResourceHelper.getIdResId("rl_area_one"));
                    holder.image = bannerLayout.findViewById(ResourceHelper.getIdResId("iv_one"));
                    holder.logoScroll = bannerLayout.findViewById(ResourceHelper.getIdResId("sv_logo"));
                    holder.logoText = bannerLayout.findViewById(ResourceHelper.getIdResId("tv_logo"));
                    holder.closeButton = bannerLayout.findViewById(ResourceHelper.getIdResId("tv_close"));
                    RelativeLayout area = holder.area;
                    ViewGroup.LayoutParams layoutParams = area.getLayoutParams();
                    layoutParams.width = width;
                    // This value is replaced two lines down, so only the container's width is
                    // actually kept.
                    layoutParams.height = height;
                    // keep the image's aspect ratio at the container's width
                    layoutParams.height = (int) (layoutParams.width * ((double) data.getImage().getH() / (double) data.getImage().getW()));
                    area.setLayoutParams(layoutParams);
                    ImageLoader.load(context, holder.image, data.getImage().getUrl());
                    holder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // Action 1 opens the landing page in ODWebViewActivity, action 2
                            // starts a download, and any other value makes a tap do nothing.
                            if (data.getLink().getAction() == 1) {
                                Intent intent = new Intent(context, ODWebViewActivity.class);
                                intent.putExtra("url", data.getLink().getLanding());
                                context.startActivity(intent);
                                // Only presence of the key matters, not the "111" value: the first
                                // tap for an impression id reports the click and calls onClick,
                                // while later taps still open the page but report nothing.
                                if (AdStateStore.reportedEvents.get(data.getImpId() + "click") == null) {
                                    DspRequester.getInstance().postEvent("http://dsp.adserver.example/event/click", data);
                                    EventReporter.getInstance().report(data, "点击");
                                    listener.onClick();
                                }

                                AdStateStore.reportedEvents.put(data.getImpId() + "click", "111");
                            } else if (data.getLink().getAction() == 2) {

                                // On this path the click is counted only in startDownload, not
                                // when the helper merely launches an intent.
                                DownloadHelper.download(context, data, new ODDownloadListener() {
                                    @Override
                                    public void startIntent(Intent intent) {
                                        context.startActivity(intent);
                                    }

                                    @Override
                                    public void startDownload() {
                                        if (AdStateStore.reportedEvents.get(data.getImpId() + "click") == null) {
                                            DspRequester.getInstance().postEvent("http://dsp.adserver.example/event/click", data);
                                            EventReporter.getInstance().report(data, "点击");
                                            listener.onClick();
                                        }

                                        AdStateStore.reportedEvents.put(data.getImpId() + "click", "111");
                                    }
                                });

                            }
                        }
                    });

                    holder.closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            ((ViewGroup) bannerLayout.getParent()).removeView(bannerLayout);
                            listener.onClose();
                        }
                    });

                    holder.logoScroll.setVisibility(View.GONE);
                    ODBannerView.this.bannerView = bannerLayout;
                    adContainer.addView(bannerView);
                    // onShow fires as soon as the banner is added; the impression report waits for
                    // actual visibility.
                    listener.onShow();


                    // Global layout fires on every layout pass; the check below passes once any
                    // part of the banner is visible on screen.
                    bannerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Rect rect = new Rect();
                            if (bannerView.getLocalVisibleRect(rect)) {
                                // 控件显示出来后，才发送曝光消息, 1秒后
                                Message msg = new Message();
                                msg.what = 3;
                                msg.obj = data;
                                // The one-second delay lets the impression step see whether the
                                // banner was closed in the meantime.
                                ODBannerView.this.handler.sendMessageDelayed(msg, 1000);

                                // Removing the listener limits each banner to one delayed
                                // impression message.
                                bannerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
                    break;
                case 2:
                    // A failed request leaves the container empty, even if it held a banner
                    // before.
                    adContainer.removeAllViews();
                    Map<String, Object> map = (Map<String, Object>) msg.obj;
                    ODBannerView.this.listener.onNo((Integer) map.get("code"), (String) map.get("message"));
                    break;
                case 3:
                    // A banner closed within the delay has no parent and produces no impression;
                    // otherwise the "show" key limits the report to once per impression id.
                    if (bannerView.getParent() != null) {
                        ODData.Data shownData = (ODData.Data) msg.obj;

                        if (AdStateStore.reportedEvents.get(shownData.getImpId() + "show") == null) {
                            DspRequester.getInstance().postEvent("http://dsp.adserver.example/event/show", shownData);
                            EventReporter.getInstance().report(shownData, "曝光");
                        }

                        AdStateStore.reportedEvents.put(shownData.getImpId() + "show", "111");
                    }
                    break;
            }
        }


    };


}
