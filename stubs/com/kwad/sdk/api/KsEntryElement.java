/*
 * Stand-in for the Kuaishou ad SDK's content entry (an outside ad network SDK that isn't served):
 * a view that shows the entry's one item; a tap on it reaches the click listener given with it
 * (item index 0, type 0, the view).
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class KsEntryElement {

    public interface OnFeedClickListener {
        void handleFeedClick(int index, int type, View view);
    }

    public View getEntryView(Context context, final OnFeedClickListener listener) {
        TextView entry = new TextView(context);
        entry.setText("短视频");
        entry.setBackgroundColor(Color.rgb(0, 150, 255));
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handleFeedClick(0, 0, v);
            }
        });
        return entry;
    }
}
