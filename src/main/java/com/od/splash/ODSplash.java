/*
 * Shows one full-screen image ad inside a caller-supplied container and drives its lifecycle
 * through an ODListener. showSplash checks its inputs and the global AdStateStore flags, stores
 * the activity, container and listener on the singleton, and requests an ad. On a response with
 * code 1 it builds the view on the UI thread, wires click handling, adds the view to the container
 * and starts a one-second countdown. The handler and countdownTask share the countdown field and
 * the view fields. Each close path shown calls onClose, cancels the countdown and sets sInstance
 * to null, so the next getInstance builds a fresh object. Impressions and clicks are reported at
 * most once per impId through keys in AdStateStore.reportedEvents.
 */
package com.od.splash;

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
import android.widget.ScrollView;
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
import com.od.util.ODJSONHelper;
import com.od.util.ODListener;
import com.kc.openset.device.ResourceHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 开屏广告类，单例
 */
public class ODSplash {
    //单例类，创建唯一实例备用
    private static ODSplash sInstance;

    /**
     * Private, so instances only come from getInstance.
     */
    private ODSplash() {
    }

    /**
     * 获取单例广告类的公开方法
     *
     * @return ODSplash返回该类单例
     */
    public static ODSplash getInstance() {
        // Creates a new instance on the first call, and again after a close path has set sInstance
        // to null; otherwise the existing instance is returned with the fields left by its
        // previous showSplash call.
        if (sInstance == null) {
            sInstance = new ODSplash();
        }
        return sInstance;
    }

    //广告类——专用于获取广告视图后展示的自定义Layout视图
    View welcomeView;
    //广告类——广告图片
    ImageView imageView;
    //广告类——logo区域的ScrollView
    ScrollView logoScrollView;
    //广告类——开屏广告界面的logo文字显示
    TextView logoText;
    //广告类——开屏广告界面的倒计时显示
    TextView countdownText;
    //广告类——开屏广告展示的容器容器
    ViewGroup container;
    //广告类——当前runOnUi的activity引用
    Activity activity;
    //广告类——倒计时剩余秒数
    private int countdown = 5;

    /**
     * Replaced on every showSplash call; the callbacks below read it through ODSplash.this, so
     * they reach the listener of the most recent call.
     */
    public ODListener listener;

    //设置类的handler，处理曝光上报消息
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 3 is the impression message that onGlobalLayout posts one second after the view
            // first becomes visible; obj carries the ODData.Data of that ad.
            if (msg.what == 3) {
                // Both reporting and marking are skipped when the welcome view has no parent at
                // the moment the message is delivered.
                if (welcomeView.getParent() != null) {
                    final ODData.Data adData = (ODData.Data) msg.obj;
                    // The key is impId plus "show", so an impId that is already marked is not
                    // posted or reported again, even through a later instance.
                    if (AdStateStore.reportedEvents.get(adData.getImpId() + "show") == null) {
                        DspRequester.getInstance().postEvent("http://dsp.adserver.example/event/show", adData);
                        EventReporter.getInstance().report(adData, "曝光");
                    }
                    // The marker is written after the check, so the first delivery for an impId
                    // reports and later ones only rewrite the marker.
                    AdStateStore.reportedEvents.put(adData.getImpId() + "show", "111");
                }
            }
        }
    };

    //设置类的定时器runnable，处理倒计时和广告界面关闭事件
    Runnable countdownTask = new Runnable() {
        @Override
        public final void run() {
            // Trace from showSplash: countdown starts at 5 and the first run is immediate. The
            // text reads 5, 4, 3, 2, 1 at 0 to 4 seconds, and the run at about 5 seconds finds 0
            // and closes.
            if (countdown == 0) {
                //countdown为0时倒计时结束，关闭广告
                listener.onClose();
                // Drops any other queued copy of this runnable, so no tick runs after the close.
                handler.removeCallbacks(countdownTask);
                //关闭后不再持有activity和视图，下次getInstance重新创建
                sInstance = null;
            } else {
                //倒计时进行中，显示剩余秒数和跳过文字
                countdownText.setText(countdown + "跳过广告");
                //当前countdown秒数--，方便下一秒倒计时显示改变
                countdown--;
                //延迟一秒递归执行自己
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 开屏广告入口方法
     *
     * @param activity  传入当前的Activity引用，方便执行主线程方法
     * @param container 传入的开屏广告图片容器
     * @param spotId    传入广告id
     */
    public void showSplash(final Activity activity, final ViewGroup container, final String spotId, final ODListener listener) {
        // Returns without any listener callback when container or activity is null or spotId is
        // empty; spotId itself must be non-null because equals is called on it.
        if (container == null || activity == null || spotId.equals("")) {
            return;
        }
        //---------模拟器检查拦截流程----------
        if (AdStateStore.isEmulator) {
            // Emulator detection comes from the shared AdStateStore flag; the listener gets code
            // 70009 and no request is made.
            LogReporter.getInstance().logError("dspInitError", "模拟器不能展示广告");
            listener.onNo(70009, "模拟器不能展示广告");
            return;
        }
        //---------判断是否初始化失败（onNo错误码是7000X系列，具体错误方法为初始化失败）----------
        if (AdStateStore.initFailed) {
            // When initialization has failed the listener gets code 70010 and no request is made.
            LogReporter.getInstance().logError("dspInitError", "初始化失败了，不能调用广告");
            listener.onNo(70010, "初始化失败了，不能调用广告");
            return;
        }
        //-------------基础数据赋值------------
        //类参数：默认的5秒倒计时赋值
        countdown = 5;
        //类参数：传入的UI容器赋值
        this.container = container;
        //类参数：传入的callActivity赋值
        this.activity = activity;
        //类参数：传入的Listener赋值
        this.listener = listener;
        //----------初始化资源查找----------
        ResourceHelper.setContext(activity);
        //----------请求dsp----------
        DspRequester.getInstance().requestAd("https://dsp.adserver.example/adplan/search_plan", spotId, 0, new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                // A network failure goes to onNo with code 70001 and the exception message, on
                // whatever thread delivers the callback; unlike the success path, it does not
                // switch to the UI thread.
                LogReporter.getInstance().log("odhttpresponse", e.getMessage());
                ODSplash.this.listener.onNo(70001, e.getMessage());
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                try {
                    // The response body is read into a string once, and that string is then both
                    // parsed and logged.
                    final String responseString = response.body().string();
                    final ODData data = ODJSONHelper.parseObject(responseString, ODData.class);
                    LogReporter.getInstance().log("odhttpresponse", responseString);

                    // Code 1 is the only value that shows an ad; any other code is passed with the
                    // server message to onNo.
                    if (data.getCode() == 1) {
                        // Views must be built and attached on the UI thread, so the rest of the
                        // success path runs through runOnUiThread of the stored activity.
                        ODSplash.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final ODData.Data adData = data.getData();
                                // Inflated without a root and added to the container below; the
                                // field is overwritten on each successful load and read later by
                                // the handler and the layout listener.
                                welcomeView = LayoutInflater.from(ODSplash.this.activity).inflate(ResourceHelper.getLayoutResId("od_view_welcome"), null);
                                //获取广告图片
                                imageView = welcomeView.findViewById(ResourceHelper.getIdResId("iv_one"));
                                //获取logo的ScrollView
                                logoScrollView = welcomeView.findViewById(ResourceHelper.getIdResId("sv_logo"));
                                logoText = welcomeView.findViewById(ResourceHelper.getIdResId("tv_logo"));
                                //获取倒计时文字
                                countdownText = welcomeView.findViewById(ResourceHelper.getIdResId("tv_time"));
                                // Alpha 125 out of 255 makes the countdown background about half
                                // transparent.
                                countdownText.getBackground().setAlpha(125);
                                //加载图片
                                ImageLoader.load(ODSplash.this.activity, imageView, adData.getImage().getUrl());
                                //单击开屏广告后的跳转，URL跳转+下载类广告
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Action 1 opens the landing page in ODWebViewActivity and
                                        // action 2 hands the ad to DownloadHelper; any other
                                        // action does nothing on click.
                                        if (adData.getLink().getAction() == 1) {
                                            //----------点击后开屏打开网页----------
                                            Intent intent = new Intent(ODSplash.this.activity, ODWebViewActivity.class);
                                            intent.putExtra("url", adData.getLink().getLanding());
                                            intent.putExtra("type", 2);
                                            ODSplash.this.activity.startActivity(intent);
                                            // Cancels the countdown so the timer does not call
                                            // onClose while the landing page is open; this path
                                            // neither calls onClose itself nor clears sInstance.
                                            handler.removeCallbacks(countdownTask);
                                            // Click reporting and onClick happen only for the
                                            // first click per impId; the marker is written even
                                            // when it already exists.
                                            if (AdStateStore.reportedEvents.get(adData.getImpId() + "click") == null) {
                                                DspRequester.getInstance().postEvent("http://dsp.adserver.example/event/click", adData);
                                                EventReporter.getInstance().report(adData, "点击");
                                                ODSplash.this.listener.onClick();
                                            }
                                            AdStateStore.reportedEvents.put(adData.getImpId() + "click", "111");
                                        } else if (adData.getLink().getAction() == 2) {
                                            // DownloadHelper decides which callback runs:
                                            // startIntent closes the splash before launching the
                                            // given intent, and startDownload only reports the
                                            // click.
                                            DownloadHelper.download(ODSplash.this.activity, adData, new ODDownloadListener() {
                                                @Override
                                                public void startIntent(Intent intent) {
                                                    //----------关闭定时器----------
                                                    ODSplash.this.listener.onClose();
                                                    handler.removeCallbacks(countdownTask);
                                                    sInstance = null;
                                                    //----------调用意图----------
                                                    ODSplash.this.activity.startActivity(intent);
                                                }

                                                @Override
                                                public void startDownload() {
                                                    if (AdStateStore.reportedEvents.get(adData.getImpId() + "click") == null) {
                                                        DspRequester.getInstance().postEvent("http://dsp.adserver.example/event/click", adData);
                                                        EventReporter.getInstance().report(adData, "点击");
                                                        ODSplash.this.listener.onClick();
                                                    }
                                                    AdStateStore.reportedEvents.put(adData.getImpId() + "click", "111");
                                                }
                                            });
                                        }
                                    }
                                });
                                //隐藏logo区域
                                logoScrollView.setVisibility(View.GONE);
                                //----------添加开屏广告显示图片和容器----------
                                ODSplash.this.container.addView(welcomeView);
                                //----------判断当前图片是能活动在窗口区域，是的话执行1秒后的逻辑和监听接口回调----------

                                welcomeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // getLocalVisibleRect returns true once any part of the
                                        // view is on screen; layout passes before that leave the
                                        // listener registered.
                                        if (welcomeView.getLocalVisibleRect(new Rect())) {
                                            //延迟1秒上报曝光
                                            Message imp = new Message();
                                            imp.what = 3;
                                            imp.obj = adData;
                                            handler.sendMessageDelayed(imp, 1000);
                                            // Removing the listener after the first visible pass
                                            // limits onShow and the impression message to one per
                                            // inflated view.
                                            welcomeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                            ODSplash.this.listener.onShow();
                                        }
                                    }
                                });
                                //----------定时器开启（先移除上一次还在走的倒计时）----------
                                handler.removeCallbacks(countdownTask);
                                // The removeCallbacks just before this stops a countdown left from
                                // an earlier call on the same instance, so only one runnable
                                // decrements the shared counter; the zero delay makes the first
                                // tick show 5 right away.
                                handler.postDelayed(countdownTask, 0);
                                //----------点击倒计时文字关闭广告----------
                                countdownText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping the countdown text closes the ad the same way
                                        // the timer does; this class does not remove welcomeView
                                        // from the container itself.
                                        ODSplash.this.listener.onClose();
                                        handler.removeCallbacks(countdownTask);
                                        sInstance = null;
                                    }
                                });
                            }
                        });
                    } else {
                        ODSplash.this.listener.onNo(data.getCode(), data.getMessage());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException from parsing maps to code 70008; an IOException from reading
                    // the body is not caught here and leaves onResponse through its throws clause.
                    ODSplash.this.listener.onNo(70008, "od:JSONException数据解析失败，请联系开发人员");
                }
            }
        });
    }
}
