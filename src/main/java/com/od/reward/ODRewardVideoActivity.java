/*
 * Plays one ad video full screen and handles its controls, event reporting and the ad's link.
 * onCreate reads the ad data and full-screen flag from the intent, builds the views, chooses a
 * play source through the shared caching proxy and wires the player callbacks. The first
 * preparation reveals the controls and starts a once-a-second countdown that updates the
 * remaining-time label and, in full-screen mode, unlocks the skip button. Completion and skip lead
 * to the same ended state: the close button appears and the show event is posted once per
 * impression id, tracked in AdStateStore.reportedEvents. The caller's callbacks are reached
 * through the static AdStateStore.videoListener, which the loading classes set before starting
 * this activity.
 */
package com.od.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.od.R;
import com.od.banner.ODWebViewActivity;
import com.od.util.AdStateStore;
import com.od.util.DownloadHelper;
import com.od.util.DspRequester;
import com.od.util.EventReporter;
import com.od.util.ODData;
import com.od.util.ODDownloadListener;
import com.kc.openset.device.ResourceHelper;
import com.od.util.CacheHolder;
import com.od.videocache.Config;
import com.od.videocache.HttpProxyCacheServer;
import com.od.videocache.Preconditions;
import com.od.videocache.ProxyCacheUtils;
import com.od.videocache.file.TotalSizeLruDiskUsage;
import com.od.videocache.file.UnlimitedDiskUsage;

import java.io.File;
import java.util.Locale;

public class ODRewardVideoActivity extends Activity implements View.OnClickListener {

    private RelativeLayout group;// 布局
    private VideoView videoView;// 视频控件
    private ImageView voiceButton;// 声音静音控制按钮
    private TextView jumpText;// 跳转
    private TextView closeText;// 关闭
    private TextView timeText;// 计时
    private ImageView iconView;// icon
    private TextView descText;// 描述
    private TextView nameText;// 名称
    private TextView downText;// 按钮
    private RelativeLayout downloadLayout;
    private ProgressBar progressBar;

    private String videoUrl;// 视频地址
    /**
     * Total length in milliseconds, taken from the player on first preparation; it stays 0 until
     * then.
     */
    private int duration;// 视频播放总时长
    /**
     * Counted down once per countdown tick; the value from the ad data replaces this default in
     * onCreate.
     */
    private int skipSeconds = 5;// 跳过时间
    private boolean soundOn = true;// 声音开关
    /**
     * Set once the video completes or is skipped; it stops onPause and onResume from pausing or
     * restarting playback.
     */
    private boolean skipped = false;// 是否结束
    /**
     * Null until the first onPrepared, so it also marks whether the one-time setup there has run.
     */
    private MediaPlayer mediaPlayer;
    private boolean fullScreen;
    private Handler handler = new Handler();
    private ODData.Data data;
    private Activity activity;
    private HttpProxyCacheServer proxyServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        // Set before the ResourceHelper layout and id lookups that follow.
        ResourceHelper.setContext(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ResourceHelper.getLayoutResId("od_activity_reward_video"));
        data = (ODData.Data) getIntent().getSerializableExtra("data");
        fullScreen = getIntent().getBooleanExtra("isFull", false);

        // Must run after setContentView, since it looks up views in that layout, and before the
        // texts below are set on them.
        initView();

        videoUrl = data.getVideo().getUrl();
        skipSeconds = data.getVideo().getSkipSeconds();

        descText.setText(data.getWord().getDescription());
        // Action 1 labels the button "open" and action 2 "download"; any other action keeps the
        // label from the layout.
        if (data.getLink().getAction() == 1) {
            downText.setText("打开");
        } else if (data.getLink().getAction() == 2) {
            downText.setText("下载");
        }

        Context appContext = getApplicationContext();
        // One proxy server is kept in CacheHolder and shared by every later instance of this
        // screen.
        if (CacheHolder.proxyServer == null) {
            HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(appContext);
            builder.diskUsage = new TotalSizeLruDiskUsage(1073741824L);
            builder.diskUsage = new UnlimitedDiskUsage();
            Config config = new Config(builder.cacheRoot, builder.connectTimeout, builder.diskUsage, builder.readTimeout);
            CacheHolder.proxyServer = new HttpProxyCacheServer(config);
        }
        proxyServer = CacheHolder.proxyServer;

        // 已缓存则播放本地文件，否则经本地代理边下边播
        String playUrl = videoUrl;
        Preconditions.checkNotNull(playUrl, "Url can't be null!");
        if (proxyServer.getCacheFile(playUrl).exists()) {
            File cacheFile = proxyServer.getCacheFile(playUrl);
            proxyServer.touchFileSafely(cacheFile);
            playUrl = Uri.fromFile(cacheFile).toString();
        } else if (proxyServer.pinger.ping()) {
            playUrl = String.format(Locale.US, "http://%s:%d/%s", "127.0.0.1", proxyServer.port,
                    ProxyCacheUtils.encode(playUrl));
        }

        videoView.setVideoPath(playUrl);
        videoView.requestFocus();
        videoView.start();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Runs the reveal, icon load, onShow and play report only on the first
                // preparation, because mediaPlayer is set only after this block.
                if (mediaPlayer == null) {
                    duration = mp.getDuration();
                    voiceButton.setVisibility(View.VISIBLE);
                    timeText.setVisibility(View.VISIBLE);
                    downloadLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    String appImageUrl = data.getVideo().getAppImageUrl();
                    if (activity != null) {
                        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                        RequestOptions options = new RequestOptions().error(R.mipmap.od_image_load_error);
                        options.transform(new RoundedCorners(10));
                        Glide.with((Context) activity).load(appImageUrl).apply(options).into(iconView);
                    }
                    jumpText.getBackground().setAlpha(125);
                    timeText.getBackground().setAlpha(125);
                    AdStateStore.videoListener.onShow();
                    EventReporter.getInstance().report(data, "视频播放");
                }
                // Removing any pending run first keeps a single countdown chain going when the
                // player prepares again.
                handler.removeCallbacks(countdownTask);
                handler.postDelayed(countdownTask, 100);
                mediaPlayer = mp;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops the countdown so the remaining-time label is no longer updated after the
                // end.
                handler.removeCallbacks(countdownTask);
                voiceButton.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                jumpText.setVisibility(View.GONE);
                closeText.setVisibility(View.VISIBLE);
                skipped = true;
                AdStateStore.videoListener.onVideoEnd();
                EventReporter.getInstance().report(data, "视频结束");
                // The "show" key is shared with the skip path, so the show event is posted at most
                // once per impression id, whichever of the two happens first.
                if (AdStateStore.reportedEvents.get(data.getImpId() + "show") == null) {
                    DspRequester.getInstance().postEvent("http://dsp.adserver.example/event/show", data);
                    EventReporter.getInstance().report(data, "曝光");
                }
                // Stored unconditionally; only whether the key exists matters to the checks above.
                AdStateStore.reportedEvents.put(data.getImpId() + "show", "111");
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(activity, "播放失败", Toast.LENGTH_SHORT).show();
                AdStateStore.videoListener.onClose();
                finish();
                // Returning true marks the error as handled, so the player does not call the
                // completion listener, and no show event is posted for a failed playback.
                return true;
            }
        });

        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action 1 opens the landing page in the web view and counts the click at once;
                // action 2 counts it only when the download actually starts; other actions do
                // nothing.
                if (data.getLink().getAction() == 1) {
                    Intent intent = new Intent(activity, ODWebViewActivity.class);
                    intent.putExtra("url", data.getLink().getLanding());
                    activity.startActivity(intent);
                    // The "click" key makes the click event and onClick fire only once per
                    // impression id, however often the button is tapped.
                    if (AdStateStore.reportedEvents.get(data.getImpId() + "click") == null) {
                        DspRequester.getInstance().postEvent("http://dsp.adserver.example/event/click", data);
                        EventReporter.getInstance().report(data, "点击");
                        AdStateStore.videoListener.onClick();
                    }
                    AdStateStore.reportedEvents.put(data.getImpId() + "click", "111");
                } else if (data.getLink().getAction() == 2) {
                    DownloadHelper.download(activity, data, new ODDownloadListener() {
                        @Override
                        public void startDownload() {
                            if (AdStateStore.reportedEvents.get(data.getImpId() + "click") == null) {
                                DspRequester.getInstance().postEvent("http://dsp.adserver.example/event/click", data);
                                EventReporter.getInstance().report(data, "点击");
                                AdStateStore.videoListener.onClick();
                            }
                            AdStateStore.reportedEvents.put(data.getImpId() + "click", "111");
                        }

                        @Override
                        public void startIntent(Intent intent) {
                            activity.startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    //region 设置视频播放页面小部件的监听
    private void initView() {
        // The VideoView is made in code and added to the group container, with both dimensions set
        // to fill it.
        group = findViewById(ResourceHelper.getIdResId("group"));
        videoView = new VideoView(activity);
        group.addView(videoView);
        videoView.getLayoutParams().height = ViewGroup.LayoutParams.FILL_PARENT;
        videoView.getLayoutParams().width = ViewGroup.LayoutParams.FILL_PARENT;
        timeText = findViewById(ResourceHelper.getIdResId("tv_time"));
        voiceButton = findViewById(ResourceHelper.getIdResId("iv_voice"));
        jumpText = findViewById(ResourceHelper.getIdResId("tv_jump"));
        closeText = findViewById(ResourceHelper.getIdResId("tv_close"));
        descText = findViewById(ResourceHelper.getIdResId("tv_desc"));
        nameText = findViewById(ResourceHelper.getIdResId("tv_name"));
        downloadLayout = findViewById(ResourceHelper.getIdResId("rl_download"));
        iconView = findViewById(ResourceHelper.getIdResId("iv_icon"));
        downText = findViewById(ResourceHelper.getIdResId("tv_down"));
        progressBar = findViewById(ResourceHelper.getIdResId("pb_progress"));
        // Looks up the same view as voiceButton and routes its taps to onClick below.
        findViewById(ResourceHelper.getIdResId("iv_voice")).setOnClickListener(this);
        closeText.setOnClickListener(this);
        jumpText.setOnClickListener(this);
    }
    //endregion

    //region 视频播放页面小部件的监听执行的函数
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Each run takes one from skipSeconds; with 5, the value drops below zero on the sixth
            // run, roughly five seconds after preparation, since the first run comes 100 ms in and
            // the rest one second apart.
            skipSeconds -= 1;
            // Only the full-screen variant can be skipped; in reward mode the jump button stays
            // hidden.
            if (fullScreen && skipSeconds < 0) {
                jumpText.setVisibility(View.VISIBLE);
            }
            // Seconds left, by whole-second division: with duration 15000 and position 3200 it
            // shows 15 - 1 - 3 = 11; the check keeps the label from showing negative values near
            // the end.
            if ((duration / 1000 - 1 - videoView.getCurrentPosition() / 1000) >= 0) {
                timeText.setText(duration / 1000 - 1 - videoView.getCurrentPosition() / 1000 + "");
            }
            // Reschedules itself every second until removeCallbacks stops it on completion, skip,
            // pause or destroy.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceHelper.getIdResId("iv_voice")) {
            // Muting sets both channel volumes of the player to 0 and unmuting back to 1, with the
            // icon swapped to match.
            if (soundOn) {
                soundOn = false;
                voiceButton.setImageResource(R.mipmap.od_mute);
                mediaPlayer.setVolume(0, 0);
            } else {
                soundOn = true;
                voiceButton.setImageResource(R.mipmap.od_voiced);
                mediaPlayer.setVolume(1, 1);
            }
        } else if (v.getId() == ResourceHelper.getIdResId("tv_jump")) {
            // Stops playback and clears mediaPlayer, then enters the same ended state as
            // completion, but reports onVideoSkip to the listener.
            videoView.stopPlayback();
            mediaPlayer = null;
            handler.removeCallbacks(countdownTask);
            voiceButton.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            jumpText.setVisibility(View.GONE);
            closeText.setVisibility(View.VISIBLE);
            skipped = true;
            AdStateStore.videoListener.onVideoSkip();
            EventReporter.getInstance().report(data, "视频结束");
            if (AdStateStore.reportedEvents.get(data.getImpId() + "show") == null) {
                DspRequester.getInstance().postEvent("http://dsp.adserver.example/event/show", data);
                EventReporter.getInstance().report(data, "曝光");
            }
            AdStateStore.reportedEvents.put(data.getImpId() + "show", "111");
        } else if (v.getId() == ResourceHelper.getIdResId("tv_close")) {
            // The activity finishes first, then the listener gets onClose.
            finish();
            AdStateStore.videoListener.onClose();
        }
    }
    //endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending countdown so it cannot touch views after the activity is gone.
        handler.removeCallbacks(countdownTask);
        if (videoView != null) {
            videoView.suspend();
            videoView.setOnErrorListener(null);
            videoView.setOnPreparedListener(null);
            videoView.setOnCompletionListener(null);
        }
        videoView = null;
        mediaPlayer = null;
        group.removeAllViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling the superclass, so Activity's default key-down handling is
        // skipped here.
        return false;
    }

    /**
     * Playback position in milliseconds saved in onPause and restored in onResume.
     */
    private int playPos;

    @Override
    protected void onPause() {
        super.onPause();
        // After the video has ended or been skipped there is nothing to pause, so position and
        // countdown are left alone.
        if (!skipped) {
            handler.removeCallbacks(countdownTask);
            playPos = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!skipped) {
            // Also runs on the first resume right after onCreate, where playPos is still 0.
            videoView.seekTo(playPos);
            videoView.start();
            // Before the first preparation mediaPlayer is null, and onPrepared starts the
            // countdown itself.
            if (mediaPlayer != null) {
                // onPause removed the countdown; once prepared it runs again
                handler.removeCallbacks(countdownTask);
                handler.postDelayed(countdownTask, 100);
            }
        } else {
            // Once playback has ended, a resume moves the download bar from the bottom edge to the
            // vertical center.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) downloadLayout.getLayoutParams();
            layoutParams.alignWithParent = true;
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
    }


}
