package com.selvobex.shoppingguide.ui.activity.view;

import android.app.Activity;

import com.selvobex.shoppingguide.ui.widget.HackyViewPager;
import com.selvobex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Lets callers reach the activity, its pager and the tab layout.
 */
public interface PagerTabView {

    Activity getActivity();

    public HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

}
