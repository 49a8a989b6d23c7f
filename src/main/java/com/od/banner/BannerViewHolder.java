/*
 * Holds the views found in one inflated banner layout, filled field by field while the banner is
 * built.
 */
package com.od.banner;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class BannerViewHolder {
    RelativeLayout area;
    ImageView image;
    ScrollView logoScroll;
    TextView logoText;
    TextView closeButton;
}
