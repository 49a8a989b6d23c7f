/*
 * Tests ODInsertView.showInsert. The insert opens as an InsertDialog whose ad area is 80% of the
 * screen width, with a 600:500 width-to-height ratio. The plan request carries adType 2, one show
 * and one impression are reported, and the back button dismisses the dialog and reports close.
 */
package com.od.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.kc.openset.R;
import com.od.ODTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ODInsertViewTest extends ODTestBase {

    @Test
    public void insertShowsAtFourFifthsOfTheScreenWidthAndCloses() throws Exception {
        FrameLayout container = container();
        Activity activity = activityWith(container);
        ODInsertView.getInstance().showInsert(activity, "od-insert", heard);
        // The dialog appears only after the plan reply, so the test polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InsertDialog);
        assertTrue(dialog.isShowing());
        String request = planRequest();
        assertTrue(request, request.contains("\"adSpotId\":\"od-insert\"") && request.contains("\"adType\":2"));
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int width = dialog.findViewById(R.id.rl_area_one).getLayoutParams().width;
        // On a 320 px wide screen this is (int) (320 - 64.0) = 256 px.
        assertEquals((int) (screenWidth - 0.2 * screenWidth), width);
        // Height is width * 500 / 600, truncated; 256 gives (int) 213.33 = 213.
        assertEquals((int) (width * (500 / 600.0)), dialog.findViewById(R.id.rl_area_one).getLayoutParams().height);
        assertEquals(Collections.singletonList("show"), heard.events);

        advance(1000);
        expectRequests("/event/show", 1);
        expectRequests("/track/od/imp", 1);

        dialog.findViewById(R.id.iv_back).performClick();
        // advance lets any dismissal posted to the main looper run before isShowing is checked.
        advance(100);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("show", "close"), heard.events);
    }
}
