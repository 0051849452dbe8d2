/*
 * Contract a list presenter uses to reach one rush-buy round page: its recycler and layout
 * manager, refresh layout, loading, error and empty layouts, and host activity. In
 * IndexDdqNewListFragment the float-button, coordinator and app-bar getters return the parent
 * IndexDdqNewFragment's shared static views, and the rest are the list page's own.
 */
package com.selvobex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selvobex.shoppingguide.model.RushBuyRoundBean;
import com.selvobex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {

    BetterRecyclerView getRecyclerView();

    /**
     * Round whose goods the list shows; the list fragment returns the bean it read from its
     * arguments.
     */
    RushBuyRoundBean getRushBuyRound();

    /**
     * IndexDdqNewListFragment returns null for both title and subtitle, so callers must accept
     * null.
     */
    String getTitle();

    String getSubtitle();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

}
