package com.kc.openset.device;

import android.content.Context;

/**
 * Converts sizes between dp and pixels with the screen density of the given context.
 */
public class DisplayUtil {

    /**
     * Rounds to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds non-negative sizes. For example, 10 dp at density 2.75
        // is 27.5 px, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
