/*
 * Wraps Glide loads into an ImageView: plain images, user heads with a fallback picture, and
 * animated GIFs.
 */
package com.user.quhua.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.user.quhua.R;

/**
 * Image loading through Glide.
 */
public class PicLoad {

    public static void load(Context context, String url, ImageView imageView) {
        // Glide.with ties the request to the lifecycle of the given context.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * A user's picture; the default head shows while it loads or when it is missing.
     */
    public static void loadHead(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.default_head).error(R.mipmap.default_head).into(imageView);
    }

    public static void loadGif(Context context, String url, ImageView imageView) {
        // asGif decodes the result as an animated GIF drawable.
        Glide.with(context).asGif().load(url).into(imageView);
    }
}
