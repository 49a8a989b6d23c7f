/*
 * Robolectric tests for ODBannerView.showBanner against StubServer. A loaded banner adds one child
 * to the container, sized from the container's width, reports one show and one impression, and
 * removes itself when closed. An unknown spot empties the container and reaches onNo. A download
 * banner first hands the apk to DownloadManager, and once the package has a launcher activity it
 * launches the app instead.
 */
package com.od.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kc.openset.R;
import com.od.ODTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ODBannerViewTest extends ODTestBase {

    @Test
    public void bannerFillsTheContainerWidthReportsItsImpressionAndCloses() throws Exception {
        FrameLayout container = container();
        Activity activity = activityWith(container);
        ODBannerView.getInstance().showBanner(activity, container, "od-banner", heard);
        // The banner is added only after the plan reply arrives, so the test polls instead of
        // advancing.
        waitFor(() -> container.getChildCount() == 1);
        String request = planRequest();
        // adType 1 is what a banner request sends.
        assertTrue(request, request.contains("\"adSpotId\":\"od-banner\"") && request.contains("\"adType\":1"));
        ViewGroup.LayoutParams area = container.findViewById(R.id.rl_area_one).getLayoutParams();
        assertTrue(container.getWidth() > 0);
        assertEquals(container.getWidth(), area.width);
        // Height keeps a 640:100 ratio with integer division; a 480 px wide container gives 480 *
        // 100 / 640 = 75.
        assertEquals(container.getWidth() * 100 / 640, area.height);
        assertEquals(Collections.singletonList("show"), heard.events);

        // 1100 ms of looper time lets the delayed impression reporting run before the request
        // counts are checked.
        advance(1100);
        expectRequests("/event/show", 1);
        expectRequests("/track/od/imp", 1);

        container.findViewById(R.id.tv_close).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("show", "close"), heard.events);
    }

    @Test
    public void anErrorClearsTheContainer() throws Exception {
        FrameLayout container = container();
        Activity activity = activityWith(container);
        // A child added beforehand shows that the error path also clears views the SDK did not
        // add.
        container.addView(new View(activity));
        ODBannerView.getInstance().showBanner(activity, container, "od-none", heard);
        waitFor(() -> heard.events.size() == 1);
        // Code 0 with the server's message for a spot it has no plan for.
        assertEquals("no 0 no ad for spot od-none and ad type 1", heard.events.get(0));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aDownloadAdDownloadsTheAppOrOpensItOnceInstalled() throws Exception {
        FrameLayout container = container();
        Activity activity = activityWith(container);
        ODBannerView.getInstance().showBanner(activity, container, "od-banner-download", heard);
        waitFor(() -> container.getChildCount() == 1);

        container.findViewById(R.id.iv_one).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // A click while the app is not installed makes one download, using the apk URL and the app
        // name as its title.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest download = shadowOf(downloads.getRequest(0));
        assertEquals("http://cdn.adserver.example/dsp/files/game.apk", download.getUri().toString());
        assertEquals("Example Game", download.getTitle().toString());
        expectRequests("/event/click", 1);
        expectRequests("/track/od/click", 1);
        // The click is logged once; the download itself produces no listener event.
        assertEquals(Arrays.asList("show", "click"), heard.events);

        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = "com.example.game";
        game.activityInfo.name = "com.example.game.MainActivity";
        // A launcher activity registered for the package makes the app appear installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game"), game);
        container.findViewById(R.id.iv_one).performClick();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.game.MainActivity", launch.getComponent().getClassName());
        // The second click only launches the app: no new download, and no second click event.
        assertEquals(1, downloads.getRequestCount());
        assertEquals(Arrays.asList("show", "click"), heard.events);
    }
}
