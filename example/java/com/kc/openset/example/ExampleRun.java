package com.kc.openset.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * Starts the example app under Robolectric, its host, with the stand-in server, presses each
 * button in turn and prints the callbacks and the requests the server recorded. It plays the
 * device's part: it starts the activities the app asks for and prepares their video players.
 * Run it with `mvn -B -Pexample test`.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void pressEachButton() throws Exception {
        StubServer.start();
        ExampleActivity app = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // Lets the channel inits finish before the first press.
        settle(app);
        for (Button button : app.buttons) {
            // Cleared per press so each printed list holds only that button's requests.
            StubServer.clear();
            button.performClick();
            settle(app);
            System.out.println("   requests:");
            for (StubServer.Request request : StubServer.requests()) {
                System.out.println("     " + request);
            }
        }
    }

    /** Lets the network answer and the main looper run for six seconds of clock time. */
    private static void settle(Activity app) throws Exception {
        // 30 rounds of 200 ms looper time give six seconds. The 100 ms real sleeps give network
        // threads three seconds.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Only one started activity is taken per round.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                start(started);
            }
        }
    }

    /** Prints how many items each list on the screen holds. */
    private static void printLists(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println("   (a list of " + ((RecyclerView) view).getAdapter().getItemCount() + " items on screen)");
        } else if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            System.out.println("   (a list of " + ((ListView) view).getAdapter().getCount() + " items on screen)");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Starts an activity as the device would; a video activity gets its player prepared. */
    private static void start(Intent intent) throws Exception {
        // The intent must name a component; an implicit intent fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        final Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("   (started " + type.getSimpleName() + ")");
        // Runs 4 s of looper time later, within this settle or a later one.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                printLists(activity.getWindow().getDecorView());
            }
        }, 4000);
        View group = activity.findViewById(R.id.group);
        if (group instanceof ViewGroup && ((ViewGroup) group).getChildAt(0) instanceof VideoView) {
            VideoView video = (VideoView) ((ViewGroup) group).getChildAt(0);
            String path = shadowOf(video).getVideoPath();
            // Registered before setDataSource so the shadow player knows the path: 1000 ms long,
            // no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(path);
            player.prepare();
            // Firing prepared and then completion at once makes the video count as watched to the
            // end.
            shadowOf(video).getOnPreparedListener().onPrepared(player);
            shadowOf(video).getOnCompletionListener().onCompletion(player);
        }
    }
}
