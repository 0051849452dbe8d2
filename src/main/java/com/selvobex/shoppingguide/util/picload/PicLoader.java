/*
 * Loads a URL into an ImageView with Glide, showing the config's placeholder until it arrives.
 */
package com.selvobex.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide），用应用上下文加载
 */
public class PicLoader {

    public static void load(Context context, String url, PicLoadConfig config, ImageView view) {
        // The application context ties the request to the app's lifecycle instead of the calling
        // screen's; config must not be null.
        Glide.with(context.getApplicationContext()).load(url).placeholder(config.placeholder).into(view);
    }
}
