/*
 * Views needed to drive the 9.9 gather goods list: the goods list with swipe refresh, the float
 * button with current and total page counters, back-to-top, and the loading and network-error
 * layouts.
 */
package com.selvobex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 九块九凑单商品列表页
 */
public interface NineGatherView {

    Activity getActivity();

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getGoodsRecycler();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getToTopLayout();

    LinearLayout getNetErrorLayout();

    Button getReloadButton();

    LinearLayout getLoadingLayout();

    /**
     * Gives access to the loading text as well as to its layout.
     */
    TextView getLoadingMessageView();
}
