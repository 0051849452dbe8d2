/*
 * Makes the status bar transparent and lets the window draw under it, then optionally pushes a
 * title bar down by the status bar height.
 */
package com.selvobex.shoppingguide.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.selvobex.shoppingguide.util.common.ScreenUtil;

/**
 * 透明状态栏：页面画到状态栏下面，标题栏下移一个状态栏的高度
 */
public class StatusBarUtil {

    /**
     * @param fitTitleBar true 时给标题栏加上状态栏高度的顶部内边距（有固定高度时高度也加上）
     */
    public static void setStatusBar(Activity activity, LinearLayout titleBar, boolean fitTitleBar) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the window paint the status bar, which setStatusBarColor needs in order to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lays content out under the status bar and keeps that layout stable as system bars show
        // or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (!fitTitleBar || titleBar == null) {
            // Without a title bar to fit, only the window changes apply.
            return;
        }
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        // Adds to the existing top padding, so calling this twice on one bar pads it twice.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        // Only a fixed height is grown, since MATCH_PARENT and WRAP_CONTENT are negative; for
        // example a 144 px bar with a 72 px status bar becomes 216 px and keeps its content area.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            titleBar.setLayoutParams(lp);
        }
    }
}
