/*
 * Tests the reward and full-screen video ads, which load first and are shown later. showReward or
 * showFullScreenVideo requests the plan and answers onLoad, showAd starts ODRewardVideoActivity,
 * and play gives that activity a prepared player. The reward test follows the video through the
 * local cache proxy, the mute toggle, the download bar, completion and close. Another test checks
 * that two loaded ads each answer their own listener, and the last checks when the full-screen
 * skip button appears.
 */
package com.od.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.kc.openset.R;
import com.od.ODTestBase;
import com.od.banner.ODWebViewActivity;
import com.od.util.CacheHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ODRewardVideoTest extends ODTestBase {

    @Test
    public void rewardVideoPlaysThroughTheCacheProxyAndReportsItsEvents() throws Exception {
        ODRewardVideo.getInstance().showReward("od-reward", heard);
        waitFor(() -> heard.has("load"));
        String request = planRequest();
        assertTrue(request, request.contains("\"adSpotId\":\"od-reward\"") && request.contains("\"adType\":4"));
        // Removes any cached copy of the video while a proxy is running, so playback below does
        // not start from a file cached earlier.
        if (CacheHolder.proxyServer != null) {
            CacheHolder.proxyServer.getCacheFile("http://video.adserver.example/dsp/files/video.wav").delete();
        }
        Activity host = activityWith(container());
        ODRewardVideo.getInstance().showAd(host);
        MediaPlayer[] player = new MediaPlayer[1];
        ODRewardVideoActivity activity = play(host, player);

        VideoView video = (VideoView) ((ViewGroup) activity.findViewById(R.id.group)).getChildAt(0);
        String path = shadowOf(video).getVideoPath();
        // The video path is the local proxy's address followed by the URL-encoded source URL.
        assertTrue(path, path.startsWith("http://127.0.0.1:") && path.endsWith("/http%3A%2F%2Fvideo.adserver.example%2Fdsp%2Ffiles%2Fvideo.wav"));

        assertEquals(Arrays.asList("load", "show"), heard.events);
        // The download bar is visible from the start of playback.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_download).getVisibility());
        expectRequests("/track/od/start", 1);

        ImageView voice = activity.findViewById(R.id.iv_voice);
        // Each tap switches the icon, starting from voiced: the first tap mutes and the second
        // restores sound.
        voice.performClick();
        assertEquals(R.mipmap.od_mute, shadowOf(voice.getDrawable()).getCreatedFromResId());
        voice.performClick();
        assertEquals(R.mipmap.od_voiced, shadowOf(voice.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.rl_download).performClick();
        // The download bar opens ODWebViewActivity and sends one click event.
        assertEquals(ODWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        expectRequests("/event/click", 1);

        // Completion is fired directly on the prepared player; it shows the close button and sends
        // the show, end and impression requests.
        shadowOf(video).getOnCompletionListener().onCompletion(player[0]);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_close).getVisibility());
        expectRequests("/event/show", 1);
        expectRequests("/track/od/end", 1);
        expectRequests("/track/od/imp", 1);

        activity.findViewById(R.id.tv_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("load", "show", "click", "end", "close"), heard.events);
    }

    @Test
    public void eachLoadAnswersItsOwnListenerAndTheShownAdsListenerHearsItsEvents() throws Exception {
        Heard fullScreen = new Heard();
        ODRewardVideo.getInstance().showReward("od-reward", heard);
        ODFullScreenVideo.getInstance().showFullScreenVideo("od-fullscreen", fullScreen);
        // Both loads are pending at the same time.
        waitFor(() -> heard.has("load") && fullScreen.has("load"));
        Activity host = activityWith(container());
        ODRewardVideo.getInstance().showAd(host);
        play(host, new MediaPlayer[1]);
        // Only the shown reward ad's listener hears show; the full-screen listener has heard only
        // its load.
        assertEquals(Arrays.asList("load", "show"), heard.events);
        assertEquals(Arrays.asList("load"), fullScreen.events);
    }

    @Test
    public void fullScreenVideoOffersTheSkipAfterItsSkipSeconds() throws Exception {
        ODFullScreenVideo.getInstance().showFullScreenVideo("od-fullscreen", heard);
        waitFor(() -> heard.has("load"));
        String request = planRequest();
        // Full-screen video sends adType 3, where the reward ad sends 4.
        assertTrue(request, request.contains("\"adType\":3"));
        Activity host = activityWith(container());
        ODFullScreenVideo.getInstance().showAd(host);
        ODRewardVideoActivity activity = play(host, new MediaPlayer[1]);

        View skip = activity.findViewById(R.id.tv_jump);
        // Hidden at 1.5 s and shown by 2.5 s, so the skip delay lies between the two.
        advance(1500);
        assertEquals(View.GONE, skip.getVisibility());
        advance(1000);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        // Skipping logs skip, with no end or close.
        assertEquals(Arrays.asList("load", "show", "skip"), heard.events);
        expectRequests("/event/show", 1);
        expectRequests("/track/od/end", 1);
    }
}
