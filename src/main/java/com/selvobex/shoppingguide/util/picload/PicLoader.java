package com.selvobex.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）。用应用上下文加载：Glide 3 对 FragmentActivity 走 support 库的
 * getSupportFragmentManager()，替身库的该方法返回类型不同，不能走那条路
 */
public class PicLoader {

    public static void load(Context context, String url, PicLoadConfig config, ImageView view) {
        Glide.with(context.getApplicationContext()).load(url).placeholder(config.placeholder).into(view);
    }
}
