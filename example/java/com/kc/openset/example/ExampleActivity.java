/*
 * Sets the SDK up in onCreate in a fixed order: global client values, the resource context, the
 * device-id library (a failure there is only logged), the device ids, then each ad channel's init,
 * and only then the UI. The UI is a scroll view over a column that holds a 600-pixel ad container,
 * one button per job and a log TextView. A button clears the container and runs its Job with a
 * fresh Callbacks; that object's lines come back through line(), which prints them and appends
 * them to the log view. Video jobs wrap their listener with showOnLoad, so the show call runs when
 * the load callback arrives.
 */
package com.kc.openset.example;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kc.openset.ads.DspAdManager;
import com.kc.openset.ads.KuaishouAdLoader;
import com.kc.openset.ads.MintegralAdManager;
import com.kc.openset.ads.PangleAdLoader;
import com.kc.openset.ads.SplashAdLoader;
import com.kc.openset.device.DeviceIdInitializer;
import com.kc.openset.device.ResourceHelper;
import com.kc.openset.net.ClientId;
import com.kc.openset.news.OsetNewsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The example app: sets the SDK up as a host app does, then offers one button a job. Every
 * listener callback is appended to the log view and printed.
 */
public class ExampleActivity extends FragmentActivity implements Callbacks.Log {
    /**
     * Public so that a test host can press every button in screen order; filled by button() in the
     * order addButtons calls it.
     */
    public final List<Button> buttons = new ArrayList<>();
    private FrameLayout adContainer;
    private TextView logView;
    private LinearLayout column;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ClientId.appId = "example-app";
        // sequence and retryCount receive the screen width and height in pixels. The own-server
        // native job later passes sequence in the width position.
        ClientId.sequence = metrics.widthPixels;
        ClientId.retryCount = metrics.heightPixels;
        ResourceHelper.setContext(this);
        try {
            // The failure is caught so setup continues. logView is still null at this point, so
            // line() only prints the message.
            DeviceIdInitializer.initMiitLibrary(this);
        } catch (Exception e) {
            line("OAID SDK: " + e);
        }
        DeviceIdInitializer.loadDeviceIds(this);
        // Each channel is initialised once here, before any button exists that could request an
        // ad.
        DspAdManager.getInstance().init(this, "example-adx-app");
        PangleAdLoader.getInstance().initSdk(this, "example-pangle-app");
        KuaishouAdLoader.getInstance().init(this, "example-ks-app");
        MintegralAdManager.getInstance().init(this, "example-mtg-app", "example-mtg-key");
        SplashAdLoader.create().initSdk(getApplication(), "example-tuia-key", "example-tuia-secret");

        column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        adContainer = new FrameLayout(this);
        adContainer.setId(View.generateViewId());
        logView = new TextView(this);
        // The fixed 600-pixel container sits above the buttons and is shared by every job that
        // shows an ad in place.
        column.addView(adContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        // Must run after column is created, because button() appends each button to column.
        addButtons();
        // Added last so the log sits below all the buttons.
        column.addView(logView);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        setContentView(scroll);
    }

    private void addButtons() {
        // Fetched once and captured by every own-server Job below.
        final DspAdManager dsp = DspAdManager.getInstance();
        button("own server splash", new Job() {
            public void run(Callbacks c) {
                // c is passed twice, as the ad listener and as the SDKErrorListener, so callbacks
                // and channel failures land in the same log.
                dsp.showSplash2(ExampleActivity.this, "example-splash", "example-app", adContainer, "od-splash", c, c);
            }
        });
        button("own server banner", new Job() {
            public void run(Callbacks c) {
                dsp.showBanner2(ExampleActivity.this, "example-banner", "example-app", adContainer, "od-banner", c, c);
            }
        });
        button("own server interstitial", new Job() {
            public void run(Callbacks c) {
                dsp.showInsert2(ExampleActivity.this, "example-insert", "example-app", "od-insert", c, c);
            }
        });
        button("own server full-screen video", new Job() {
            public void run(Callbacks c) {
                // The listener passed here is the showOnLoad wrapper, so the ad is shown only
                // after the channel reports onLoad.
                dsp.showFullScreenVideo2(ExampleActivity.this, "example-app", "od-fullscreen", "example-full", 1,
                        showOnLoad(c, new Runnable() {
                            public void run() {
                                dsp.showFullScreenAd(ExampleActivity.this);
                            }
                        }), c);
            }
        });
        button("own server reward video", new Job() {
            public void run(Callbacks c) {
                dsp.showRewardVideo(ExampleActivity.this, "example-app", "od-reward", "example-reward", 1,
                        showOnLoad(c, new Runnable() {
                            public void run() {
                                dsp.showRewardAd(ExampleActivity.this);
                            }
                        }), c);
            }
        });
        button("own server native", new Job() {
            public void run(Callbacks c) {
                // In the order OSETInformation.show uses, sequence fills the width and 3 is the ad
                // count. On a 1080-pixel-wide screen, three ads of width 1080 are requested.
                dsp.showInformation2(ExampleActivity.this, "example-app", "example-native", ClientId.sequence, "od-native", 3, c, c);
            }
        });

        final PangleAdLoader pangle = PangleAdLoader.getInstance();
        button("Pangle splash", new Job() {
            public void run(Callbacks c) {
                pangle.loadSplashAd2(ExampleActivity.this, "example-app", "tt-splash", "887001", adContainer, c, c);
            }
        });
        button("Pangle banner", new Job() {
            public void run(Callbacks c) {
                pangle.loadBannerAd(ExampleActivity.this, "example-app", "tt-banner", "945001", adContainer, 0.15, c, c);
            }
        });
        button("Pangle interstitial", new Job() {
            public void run(Callbacks c) {
                pangle.loadInsertAd(ExampleActivity.this, "example-app", "tt-insert", "945002", c, c);
            }
        });
        button("Pangle full-screen video", new Job() {
            public void run(Callbacks c) {
                pangle.loadFullScreenAd(ExampleActivity.this, "example-app", "945003", "tt-full", 1,
                        showOnLoad(c, new Runnable() {
                            public void run() {
                                pangle.showFullScreenAd(ExampleActivity.this);
                            }
                        }), c);
            }
        });
        button("Pangle reward video", new Job() {
            public void run(Callbacks c) {
                pangle.loadRewardVideo(ExampleActivity.this, "example-app", "945004", "tt-reward", 1,
                        showOnLoad(c, new Runnable() {
                            public void run() {
                                pangle.showRewardVideo(ExampleActivity.this);
                            }
                        }), c);
            }
        });
        button("Pangle native", new Job() {
            public void run(Callbacks c) {
                pangle.loadNativeExpressAd2(ExampleActivity.this, "example-app", "tt-native", 360, 0, 3, "945005", c, c);
            }
        });
        button("Pangle draw feed", new Job() {
            public void run(Callbacks c) {
                // Views delivered through loadSuccess(List) go through the override in button(),
                // so draw ads are added to the container just as feed ads are.
                pangle.loadDrawFeedAd(ExampleActivity.this, "945006", 2, 360, 640, c, c);
            }
        });

        final KuaishouAdLoader ks = KuaishouAdLoader.getInstance();
        button("Kuaishou splash", new Job() {
            public void run(Callbacks c) {
                ks.loadSplashAd(ExampleActivity.this, "example-app", "ks-splash", adContainer, "101", c, c);
            }
        });
        button("Kuaishou full-screen video", new Job() {
            public void run(Callbacks c) {
                ks.loadFullScreenVideoAd2(ExampleActivity.this, "ks-full", "201", "example-app", 1,
                        showOnLoad(c, new Runnable() {
                            public void run() {
                                ks.showFullScreenAd(ExampleActivity.this);
                            }
                        }), c);
            }
        });
        button("Kuaishou reward video", new Job() {
            public void run(Callbacks c) {
                ks.loadRewardVideoAd2(ExampleActivity.this, "ks-reward", "202", "example-app", 1,
                        showOnLoad(c, new Runnable() {
                            public void run() {
                                ks.showRewardAd(ExampleActivity.this);
                            }
                        }), c);
            }
        });
        button("Kuaishou feed", new Job() {
            public void run(Callbacks c) {
                ks.loadFeedAd2(ExampleActivity.this, "example-app", "ks-feed", "301", 3, c, c);
            }
        });
        button("Kuaishou content entry", new Job() {
            public void run(Callbacks c) {
                // This call takes only one listener. Its loadSuccess(View) only logs, so the entry
                // view is not placed on screen.
                ks.loadContentEntry(ExampleActivity.this, "401", c);
            }
        });

        final MintegralAdManager mtg = MintegralAdManager.getInstance();
        button("Mintegral splash", new Job() {
            public void run(Callbacks c) {
                mtg.loadSplash(ExampleActivity.this, "example-app", "example-mtg-key", adContainer, "mtg-placement", "mtg-splash", c, c);
            }
        });
        button("Mintegral banner", new Job() {
            public void run(Callbacks c) {
                mtg.loadBanner(ExampleActivity.this, "example-app", "example-mtg-key", "mtg-placement", "mtg-banner", adContainer, c, c);
            }
        });
        button("Mintegral interstitial", new Job() {
            public void run(Callbacks c) {
                mtg.loadInterstitial(ExampleActivity.this, "example-app", "mtg-insert", "mtg-placement", "mtg-insert-unit", c, c);
            }
        });
        button("Mintegral reward video", new Job() {
            public void run(Callbacks c) {
                mtg.loadRewardVideo(ExampleActivity.this, "example-app", "mtg-placement", "mtg-reward", "mtg-reward-pos", 1,
                        showOnLoad(c, new Runnable() {
                            public void run() {
                                mtg.showRewardVideo();
                            }
                        }), c);
            }
        });

        button("Tuia splash", new Job() {
            public void run(Callbacks c) {
                // create() is called anew here rather than reusing the loader initialised in
                // onCreate.
                SplashAdLoader.create().loadSplash(ExampleActivity.this, "example-app", "tuia-splash", "7", adContainer, c, c);
            }
        });

        button("news screen", new Job() {
            public void run(Callbacks c) {
                Intent intent = new Intent(ExampleActivity.this, OsetNewsActivity.class);
                intent.putExtra("posId", "od-native");
                // No ad callback fires for this job, so the log line is written by hand before the
                // screen starts.
                c.heard("opens the news screen");
                startActivity(intent);
            }
        });
    }

    /** Listeners for a video loaded to be shown later: the load callback shows it. */
    private static Callbacks showOnLoad(final Callbacks c, final Runnable show) {
        // The wrapper has an empty job and a null log. Neither is read, because heard forwards to
        // c, which adds c's own job name.
        return new Callbacks("", null) {
            @Override
            protected void heard(String callback) {
                c.heard(callback);
                // Matches the exact text that onLoad passes to heard; changing that text in
                // Callbacks would stop the automatic show.
                if (callback.equals("onLoad")) {
                    // show runs after onLoad has been logged, so any lines it triggers appear
                    // after the onLoad line.
                    show.run();
                }
            }
        };
    }

    /**
     * One button's action; it receives the Callbacks to hand to the SDK.
     */
    private interface Job {
        void run(Callbacks callbacks);
    }

    private void button(final String job, final Job action) {
        Button button = new Button(this);
        button.setText(job);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the previous job's ad views before the next job can add its own.
                adContainer.removeAllViews();
                // A header line separates each job's callbacks in the log.
                line("== " + job);
                // A new subclass instance per press, so every press has its own Callbacks tagged
                // with the button's text.
                action.run(new Callbacks(job, ExampleActivity.this) {
                    @Override
                    public void loadSuccess(List<View> list) {
                        // super runs first, so the view count is logged before the views are
                        // added.
                        super.loadSuccess(list);
                        // a feed puts its ad views on screen
                        for (View view : list) {
                            // A FrameLayout stacks its children, so several returned views are
                            // laid on top of one another in list order.
                            adContainer.addView(view);
                        }
                    }
                });
            }
        });
        buttons.add(button);
        column.addView(button);
    }

    @Override
    public void line(String text) {
        // Always printed. The line is appended to the view only once logView exists, because setup
        // in onCreate can log before the view is built.
        System.out.println(text);
        if (logView != null) {
            logView.append(text + "\n");
        }
    }
}
