/*
 * ViewPager subclass that adds nothing beyond the two standard constructors, so it behaves exactly
 * like a stock ViewPager in code or in layout XML.
 */
package com.selvobex.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页、九块九、咚咚抢、品牌页的页面 ViewPager
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
