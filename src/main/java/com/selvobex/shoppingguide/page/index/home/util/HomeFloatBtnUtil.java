package com.selvobex.shoppingguide.page.index.home.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 首页底部悬浮按钮: 当前位置/总数, 回到顶部
 */
public class HomeFloatBtnUtil {

    /** 超过该位置显示悬浮按钮 **/
    private static final int SHOW_POSITION = 6;

    public static void update(final RecyclerView list, final RelativeLayout floatBtn, TextView current,
                              TextView total, LinearLayout toTop, int position) {
        if (list == null || floatBtn == null) {
            return;
        }
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        current.setText(String.valueOf(position + 1));
        total.setText(String.valueOf(count));
        floatBtn.setVisibility(position >= SHOW_POSITION ? View.VISIBLE : View.GONE);
        toTop.setOnClickListener(v -> {
            list.scrollToPosition(0);
            floatBtn.setVisibility(View.GONE);
        });
    }

    /** 滑动中显示位置, 停止后显示回到顶部 **/
    public static void onScrollState(LinearLayout floatBtnNum, LinearLayout toTop, boolean idle) {
        if (floatBtnNum == null) {
            return;
        }
        floatBtnNum.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
    }
}
