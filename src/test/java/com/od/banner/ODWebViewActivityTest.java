/*
 * Checks ODWebViewActivity. The url extra, padded with spaces and given without a scheme, is
 * loaded as https. The back button steps back through the WebView's history while it can;
 * otherwise it finishes the activity and, with type 2, reports close to ODSplash's listener.
 */
package com.od.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.kc.openset.R;
import com.od.ODTestBase;
import com.od.splash.ODSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ODWebViewActivityTest extends ODTestBase {

    @Test
    public void loadsTheUrlGoesBackThenClosesTheSplash() {
        // The activity reports close through ODSplash's listener, so the recorder is set on that
        // field directly.
        ODSplash.getInstance().listener = heard;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ODWebViewActivity.class)
                .putExtra("url", " landing.adserver.example/page ").putExtra("type", 2);
        ODWebViewActivity activity = Robolectric.buildActivity(ODWebViewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web);
        assertEquals("https://landing.adserver.example/page", shadowOf(web).getLastLoadedUrl());

        // Two history entries let the first back tap go back instead of closing, and the listener
        // hears nothing.
        shadowOf(web).pushEntryToHistory("https://landing.adserver.example/page");
        shadowOf(web).pushEntryToHistory("https://landing.adserver.example/next");
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        assertTrue(heard.events.isEmpty());

        // With one page stepped back there is nothing earlier, so this tap finishes the activity
        // and reports close.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Collections.singletonList("close"), heard.events);
    }
}
