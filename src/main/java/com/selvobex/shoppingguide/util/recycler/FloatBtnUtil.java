/*
 * Drives a list's floating button: it shows the current item number over the total and a
 * back-to-top control, toggling between the two while scrolling.
 */
package com.selvobex.shoppingguide.util.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app364876.R;

/**
 * 列表的浮动按钮 (layout_float_btn): 滑动中显示页码 当前/总数, 停下显示返回顶部
 */
public class FloatBtnUtil {

    /**
     * 滑过前几个商品后显示
     */
    private static final int SHOW_AFTER = 4;

    /**
     * position is 0-based; the button appears from the fifth item on, and for example position 9
     * with a total of 40 shows "10" and "/40".
     */
    public static void show(RelativeLayout floatBtnLayout, LinearLayout toTopLayout, int position, int total,
                            View.OnClickListener toTop) {
        if (floatBtnLayout == null) {
            return;
        }
        // A null layout makes the whole call a no-op.
        floatBtnLayout.setVisibility(position >= SHOW_AFTER ? View.VISIBLE : View.GONE);
        ((TextView) floatBtnLayout.findViewById(R.id.tv_float_btn_num_current)).setText("" + (position + 1));
        ((TextView) floatBtnLayout.findViewById(R.id.tv_float_btn_num_total)).setText("/" + total);
        toTopLayout.setOnClickListener(toTop);
    }

    /**
     * 总数取列表的条目数, 返回顶部滚回第一条
     */
    public static void show(final RecyclerView list, final RelativeLayout floatBtnLayout, LinearLayout toTopLayout,
                            int position) {
        // With no adapter the total is 0.
        int total = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        show(floatBtnLayout, toTopLayout, position, total, v -> {
            // Jumps without animation and hides the button right away.
            list.scrollToPosition(0);
            floatBtnLayout.setVisibility(View.GONE);
        });
    }

    /**
     * While scrolling the number shows and back-to-top hides, and after scrolling the reverse.
     */
    public static void scrolling(LinearLayout numLayout, LinearLayout toTopLayout, boolean scrolling) {
        if (numLayout == null) {
            return;
        }
        numLayout.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }
}
