/*
 * Fades a title bar's background in as content scrolls by setting its alpha in proportion to the
 * scroll offset.
 */
package com.selvobex.shoppingguide.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 标题栏随滚动渐显：滚动 0 时背景透明，滚过 150dp 后不透明
 */
public class ScrollTitleUtil {

    private static final int FADE_DISTANCE_DP = 150;

    public static void updateOnScroll(Context context, int t, int oldT, View titleBar) {
        Drawable background = titleBar == null ? null : titleBar.getBackground();
        // No work without a background or when the offset hasn't changed.
        if (background == null || t == oldT) {
            return;
        }
        float distance = FADE_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        // Negative offsets count as 0. For example, at density 2 the distance is 300 px, so t =
        // 150 gives ratio 0.5 and alpha 127.
        float ratio = Math.min(1f, Math.max(0, t) / distance);
        // mutate keeps the alpha change from reaching other views that share the drawable's state.
        background.mutate().setAlpha((int) (255 * ratio));
    }
}
