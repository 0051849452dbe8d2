/*
 * Reads screen size, density and the status bar height through the application context.
 */
package com.selvobex.shoppingguide.util.common;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.selvobex.shoppingguide.GuideApplication;

/**
 * 屏幕尺寸工具，使用应用上下文
 */
public class ScreenUtil {

    private static DisplayMetrics metrics() {
        return GuideApplication.getContext().getResources().getDisplayMetrics();
    }

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight() {
        Resources res = GuideApplication.getContext().getResources();
        // Looks up the platform's status bar dimension by name; getIdentifier returns 0 when it
        // doesn't exist.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(double dp) {
        // Rounds to the nearest pixel; for example 3dp at density 1.5 is 4.5, which becomes 5.
        return (int) Math.round(dp * metrics().density);
    }

    public static int dpToPx(int dp) {
        // Widens to the double overload so both round the same way.
        return dpToPx((double) dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
