/*
 * ViewPager that ignores all touch input, so pages change only through code.
 */
package com.selvobex.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动切换的 ViewPager（首页底部 tab 用），只能 setCurrentItem
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false never takes touches away from child views, so they still get taps and
        // scrolls.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes nothing, so swipes can never drag between pages.
        return false;
    }
}
