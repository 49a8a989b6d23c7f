/*
 * One static helper that loads a URL into an ImageView through Glide, with an error mipmap that
 * Glide puts in place when loading fails.
 */
package com.od.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.od.R;

/**
 * 用Glide加载广告图片，失败时显示od_image_load_error
 */
public class ImageLoader {
    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(new RequestOptions().error(R.mipmap.od_image_load_error)).into(imageView);
    }
}
