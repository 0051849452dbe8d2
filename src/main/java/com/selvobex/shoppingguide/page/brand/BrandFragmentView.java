/*
 * Gives code that drives one brand category page access to its host activity, its page identity
 * (id, name, stats id and url) and its views: two lists, a background image, a swipe layout, and
 * loading and error layouts.
 */
package com.selvobex.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selvobex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 品牌页的一个分类
 */
public interface BrandFragmentView {

    Activity getHostActivity();

    /**
     * One of two lists exposed; getBrandRecycler returns a separate, plain RecyclerView.
     */
    BetterRecyclerView getRecyclerView();

    /**
     * The page id is an int, while the name, stats id and url are strings.
     */
    int getPageId();

    String getPageName();

    String getPageStatId();

    ImageView getBackgroundImage();

    RecyclerView getBrandRecycler();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    String getPageUrl();
}
