/*
 * Views and host objects needed to drive the 9.9 index screen: the pager with its tabs, the
 * category navigation list, the app bar with its indicator, the swipe refresh, and the loading and
 * error layouts with a reload button.
 */
package com.selvobex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selvobex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexNineView {

    ViewPager getViewPager();

    Activity getActivity();

    /**
     * Support fragment manager for the pager's pages.
     */
    android.support.v4.app.FragmentManager getSupportFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();
}
