/*
 * Tests ODInformation.showInformation, a native ad that hands its views to the listener through
 * loadSuccess instead of placing them. The app attaches the views itself, and each one reports
 * show when it is on screen. The impression and the click are sent to the server once for the
 * whole set. Other tests check that every native style spot builds views with a close button and
 * an image, and that an unknown spot reaches onError.
 */
package com.od.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kc.openset.R;
import com.od.ODTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ODInformationTest extends ODTestBase {

    @Test
    public void threeViewsAtMostEachReportedOnceForTheirShownClickAndClose() throws Exception {
        // stacked, so that all three are on screen
        FrameLayout list = container();
        Activity activity = activityWith(list);
        // Asks for 5 views at 160 px width; the reply yields 3.
        ODInformation.getInstance().showInformation(activity, 160, "od-native", 5, heard);
        waitFor(() -> heard.has("loaded 3"));
        String request = planRequest();
        assertTrue(request, request.contains("\"adSpotId\":\"od-native\"") && request.contains("\"adType\":5"));
        ViewGroup.LayoutParams image = heard.views.get(0).findViewById(R.id.iv_image).getLayoutParams();
        assertEquals(160, image.width);
        // The image keeps a 690:388 ratio: (int) (160 * 388 / 690.0) = (int) 89.97 = 89.
        assertEquals((int) (160 * (388 / 690.0)), image.height);
        assertEquals("Example title", ((TextView) heard.views.get(0).findViewById(R.id.tv_title)).getText().toString());

        for (View view : heard.views) {
            list.addView(view);
        }
        // Attaching and laying out the views makes each report show with its load position.
        advance(100);
        assertEquals(Arrays.asList("loaded 3", "show 0", "show 1", "show 2"), heard.events);
        // the three views share one impression id: one impression, one click
        advance(1000);
        expectRequests("/event/show", 1);
        expectRequests("/track/od/imp", 1);
        heard.views.get(0).performClick();
        // Clicking a second view adds neither an event nor a request, because the click is
        // reported once for the shared impression.
        heard.views.get(1).performClick();
        expectRequests("/event/click", 1);
        expectRequests("/track/od/click", 1);

        heard.views.get(2).findViewById(R.id.iv_close).performClick();
        // Close removes only that view from the list.
        assertEquals(2, list.getChildCount());
        assertEquals(Arrays.asList("loaded 3", "show 0", "show 1", "show 2", "click 0", "close 2"), heard.events);
    }

    @Test
    public void eachNativeStyleBuildsItsLayout() throws Exception {
        Activity activity = activityWith(container());
        for (String spot : new String[]{"od-native-1", "od-native-2", "od-native-4", "od-native-5"}) {
            // A new recorder for each spot, so an earlier spot's "loaded 1" cannot satisfy this
            // wait.
            Heard styled = new Heard();
            // A count of 0 still loads one view.
            ODInformation.getInstance().showInformation(activity, 160, spot, 0, styled);
            waitFor(() -> styled.has("loaded 1"));
            assertNotNull(spot, styled.views.get(0).findViewById(R.id.iv_close));
            assertNotNull(spot, styled.views.get(0).findViewById(R.id.iv_image));
        }
    }

    @Test
    public void anUnknownSpotReachesOnError() throws Exception {
        ODInformation.getInstance().showInformation(activityWith(container()), 160, "od-none", 1, heard);
        waitFor(() -> heard.events.size() == 1);
        // The message names ad type 5 although 1 was passed, because that argument is the count
        // and not the ad type.
        assertEquals("error 0 no ad for spot od-none and ad type 5", heard.events.get(0));
    }
}
