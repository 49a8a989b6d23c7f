/*
 * Loads one native ad for a placement and builds one to three feed views from it for the caller to
 * insert. showInformation clamps the count, stores the activity, image width and listener, and
 * starts the request. The OkHttp callback posts to the handler: message 1 builds the views and
 * hands them to loadSuccess, message 2 reports errors, and message 3 is the delayed impression
 * check for one view. Impressions and clicks are reported at most once per impression id through
 * the process-wide AdStateStore.reportedEvents map.
 */
package com.od.information;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.od.banner.ODWebViewActivity;
import com.od.util.AdStateStore;
import com.od.util.DownloadHelper;
import com.od.util.DspRequester;
import com.od.util.EventReporter;
import com.od.util.ImageLoader;
import com.od.util.LogReporter;
import com.od.util.ODData;
import com.od.util.ODDownloadListener;
import com.od.util.ODInformationListener;
import com.od.util.ODJSONHelper;
import com.kc.openset.device.ResourceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

public class ODInformation {
    private Activity activity;
    /**
     * The number of views to build; showInformation keeps it between 1 and 3.
     */
    private int adCount;
    /**
     * The pixel width given to the image in style 3, style 4 and the default layout; styles 1 and
     * 2 keep their layout's own image size.
     */
    private int imageWidth;
    /**
     * Replaced with a new empty list on each successful response. Its indexes match the build
     * loop's i and the arg1 of impression messages.
     */
    private List<View> adViews;

    ODInformationListener listener;

    // sets the given width and a height that keeps the image's aspect ratio
    private static ViewGroup.LayoutParams scaleLayoutParams(final View image, final int limitWidth, double imgW, double imgH) {
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.width = limitWidth;
        layoutParams.height = 0;
        // This changes the view's existing layout params in place and returns the same object.
        // Example: limitWidth 720 and a 1280x720 image give (int)(720 * (720.0 / 1280)) = 405.
        layoutParams.height = (int) (layoutParams.width * (imgH / imgW));
        return layoutParams;
    }

    private ODInformation() {
    }

    /**
     * Each call gives a fresh instance with its own handler, view list and listener, so concurrent
     * requests don't share state.
     */
    public static ODInformation getInstance() {
        return new ODInformation();
    }

    /**
     * Built with the no-argument constructor, so inflation, view wiring and all listener calls run
     * on the looper of the thread that created this instance.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    // Every pass reads the same ad from message.obj, so adCount copies of one ad
                    // are built, all sharing one impression id.
                    for (int i = 0; i < adCount; i++) {

                        final ODData.Data data = (ODData.Data) message.obj;
                        View inflate = null;
                        final int index = i;
                        // Styles 1 to 4 each have their own layout with image, title and
                        // description; styles 3 and 4 also scale the image to imageWidth. Any
                        // other style value falls to the image-only layout five.
                        switch (data.getStyle().getNativeStyle()) {
                            case 1:
                                // Inflated with a null root, so the view has no parent until the
                                // caller attaches it.
                                inflate = LayoutInflater.from(activity).inflate(ResourceHelper.getLayoutResId("od_view_information_one"), null);
                                ImageView image = inflate.findViewById(ResourceHelper.getIdResId("iv_image"));
                                final TextView desc = inflate.findViewById(ResourceHelper.getIdResId("tv_desc"));
                                final TextView title = inflate.findViewById(ResourceHelper.getIdResId("tv_title"));
                                desc.setText(data.getWord().getDescription());
                                title.setText(data.getWord().getTitle());
                                ImageLoader.load(activity, image, data.getImage().getUrl());
                                final View finalInflate1 = inflate;
                                inflate.findViewById(ResourceHelper.getIdResId("iv_close")).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((ViewGroup) finalInflate1.getParent()).removeView(finalInflate1);

                                        // onClose receives the view after it has already been
                                        // removed from its parent.
                                        listener.onClose(finalInflate1);
                                    }
                                });


                                break;

                            case 2:
                                inflate = LayoutInflater.from(activity).inflate(ResourceHelper.getLayoutResId("od_view_information_two"), null);
                                ImageView image2 = inflate.findViewById(ResourceHelper.getIdResId("iv_image"));
                                final TextView desc2 = inflate.findViewById(ResourceHelper.getIdResId("tv_desc"));
                                final TextView title2 = inflate.findViewById(ResourceHelper.getIdResId("tv_title"));
                                desc2.setText(data.getWord().getDescription());
                                title2.setText(data.getWord().getTitle());
                                ImageLoader.load(activity, image2, data.getImage().getUrl());
                                final View finalInflate2 = inflate;
                                inflate.findViewById(ResourceHelper.getIdResId("iv_close")).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((ViewGroup) finalInflate2.getParent()).removeView(finalInflate2);
                                        listener.onClose(finalInflate2);
                                    }
                                });


                                break;
                            case 3:
                                inflate = LayoutInflater.from(activity).inflate(ResourceHelper.getLayoutResId("od_view_information_three"), null);
                                final ImageView image3 = inflate.findViewById(ResourceHelper.getIdResId("iv_image"));
                                TextView desc3 = inflate.findViewById(ResourceHelper.getIdResId("tv_desc"));
                                TextView title3 = inflate.findViewById(ResourceHelper.getIdResId("tv_title"));


                                // The width comes from imageWidth and the height follows the ad
                                // image's ratio through scaleLayoutParams.
                                image3.setLayoutParams(scaleLayoutParams(image3, imageWidth, data.getImage().getW(), data.getImage().getH()));
                                title3.setText(data.getWord().getTitle());
                                desc3.setText(data.getWord().getDescription());
                                ImageLoader.load(activity, image3, data.getImage().getUrl());
                                final View finalInflate3 = inflate;
                                inflate.findViewById(ResourceHelper.getIdResId("iv_close")).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((ViewGroup) finalInflate3.getParent()).removeView(finalInflate3);
                                        listener.onClose(finalInflate3);
                                    }
                                });
                                break;
                            case 4:
                                inflate = LayoutInflater.from(activity).inflate(ResourceHelper.getLayoutResId("od_view_information_four"), null);
                                final ImageView image4 = inflate.findViewById(ResourceHelper.getIdResId("iv_image"));
                                final TextView desc4 = inflate.findViewById(ResourceHelper.getIdResId("tv_desc"));
                                final TextView title4 = inflate.findViewById(ResourceHelper.getIdResId("tv_title"));
                                image4.setLayoutParams(scaleLayoutParams(image4, imageWidth, data.getImage().getW(), data.getImage().getH()));
                                title4.setText(data.getWord().getTitle());
                                desc4.setText(data.getWord().getDescription());
                                ImageLoader.load(activity, image4, data.getImage().getUrl());
                                final View finalInflate4 = inflate;
                                inflate.findViewById(ResourceHelper.getIdResId("iv_close")).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((ViewGroup) finalInflate4.getParent()).removeView(finalInflate4);
                                        listener.onClose(finalInflate4);
                                    }
                                });
                                break;
                            default:
                                inflate = LayoutInflater.from(activity).inflate(ResourceHelper.getLayoutResId("od_view_information_five"), null);
                                ImageView imageNative = inflate.findViewById(ResourceHelper.getIdResId("iv_image"));
                                // The default layout shows only the scaled image, with no title or
                                // description.
                                imageNative.setLayoutParams(scaleLayoutParams(imageNative, imageWidth, data.getImage().getW(), data.getImage().getH()));
                                ImageLoader.load(activity, imageNative, data.getImage().getUrl());
                                final View finalInflate5 = inflate;
                                inflate.findViewById(ResourceHelper.getIdResId("iv_close")).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((ViewGroup) finalInflate5.getParent()).removeView(finalInflate5);
                                        listener.onClose(finalInflate5);
                                    }
                                });

                        }
                        // Appended before the listeners below, so adViews.get(i) refers to the
                        // view just inflated.
                        adViews.add(inflate);

                        final View finalInflate = inflate;
                        // once the view becomes visible, schedule the impression report
                        adViews.get(i).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // getLocalVisibleRect is true once part of the view is on screen.
                                // Only then is the check scheduled and this listener removed, so
                                // onShow and the delayed message fire once per view.
                                if (finalInflate.getLocalVisibleRect(new Rect())) {
                                    Message message = new Message();
                                    message.what = 3;
                                    message.obj = data;
                                    // arg1 carries the view's index so that message 3 can find it
                                    // in adViews.
                                    message.arg1 = index;
                                    handler.sendMessageDelayed(message, 1000);
                                    // onShow is called at once, while the reported impression
                                    // waits for the one-second check.
                                    listener.onShow(finalInflate);
                                    finalInflate.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });

                        adViews.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Action 1 opens the landing URL in ODWebViewActivity and counts
                                // the click right away. Action 2 delays counting until
                                // DownloadHelper calls startDownload. Other action values do
                                // nothing.
                                if (data.getLink().getAction() == 1) {
                                    Intent start = new Intent(activity, ODWebViewActivity.class);
                                    start.putExtra("url", data.getLink().getLanding());
                                    activity.startActivity(start);
                                    if (AdStateStore.reportedEvents.get(data.getImpId() + "click") == null) {
                                        DspRequester.getInstance().postEvent("http://dsp.adplatform.example/event/click", data);
                                        EventReporter.getInstance().report(data, "点击");
                                        // All copies share one impression id, so only the first
                                        // click across them reaches listener.onClick.
                                        listener.onClick(finalInflate);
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
                                                listener.onClick(finalInflate);
                                            }
                                            // The marker is stored on every download start, so
                                            // later clicks on any copy are not reported again.
                                            AdStateStore.reportedEvents.put(data.getImpId() + "click", "111");
                                        }
                                    });
                                }
                            }
                        });
                    }
                    // The list is delivered only after every view is built and wired.
                    listener.loadSuccess(adViews);

                    break;
                case 2:
                    // The error code travels in arg1 and is passed on as a string, so 70002
                    // becomes "70002".
                    listener.onError(message.arg1 + "", (String) message.obj);
                    break;
                case 3:
                    // A view that was never attached, or was removed by its close button within
                    // the second, has no parent and produces no impression.
                    if (adViews.get(message.arg1).getParent() != null) {
                        ODData.Data data = (ODData.Data) message.obj;
                        if (AdStateStore.reportedEvents.get(data.getImpId() + "show") == null) {
                            DspRequester.getInstance().postEvent("http://dsp.adplatform.example/event/show", data);
                            EventReporter.getInstance().report(data, "曝光");
                        }
                        // The marker is stored unconditionally. Because the copies share an id,
                        // the first view to pass this check blocks show reports from the rest.
                        AdStateStore.reportedEvents.put(data.getImpId() + "show", "111");
                    }
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Both precondition checks return before any field is stored, with codes 70009 and 70010 given
     * to onError as strings.
     */
    public void showInformation(Activity activity, int adViewWidth, String posId, int adCount, ODInformationListener listener) {
        if (AdStateStore.isEmulator) {
            LogReporter.getInstance().logError("odInitError", "模拟器不能展示广告");
            listener.onError("70009", "od模拟器不能展示广告");
            return;
        }
        if (AdStateStore.initFailed) {
            LogReporter.getInstance().logError("odInitError", "初始化失败了，不能调用广告");
            listener.onError("70010", "od初始化失败了，不能调用广告");
            return;
        }
        this.activity = activity;
        this.listener = listener;
        // Clamps the count to 1..3: 5 becomes 3, and 0 or -2 becomes 1.
        if (adCount > 3) {
            adCount = 3;
        } else if (adCount <= 0) {
            adCount = 1;
        }

        this.adCount = adCount;
        // adViewWidth is used as given for image widths, with no clamping.
        this.imageWidth = adViewWidth;
        ResourceHelper.setContext(this.activity);
        DspRequester.getInstance().requestAd("https://dsp.adplatform.example/adplan/search_plan", posId, 5, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = 2;
                message.arg1 = 70002;
                // A network failure maps to code 70002, with the exception message appended to the
                // text.
                message.obj = "od网络请求失败" + e.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                LogReporter.getInstance().log("odhttpresponse", json);
                ODData data;
                try {
                    data = ODJSONHelper.parseObject(json, ODData.class);
                    if (data.getCode() == 1 && data.getData() != null) {
                        // The new list is created on the callback thread before message 1 is
                        // posted, so the handler finds it empty and ready to fill.
                        adViews = new ArrayList<>();
                        Message message = new Message();
                        message.what = 1;
                        message.obj = data.getData();
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        message.arg1 = data.getCode();
                        message.obj = data.getMessage();
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 2;
                    // A parse failure maps to code 70003, with the exception message appended.
                    message.arg1 = 70003;
                    message.obj = "od数据解析失败" + e.getMessage();
                    handler.sendMessage(message);
                }
            }
        });
    }
}
