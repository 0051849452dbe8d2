/*
 * Contract through which a home category goods page exposes what it needs. It hands over the host
 * activity, the category id and a stat source string, and the recycler with its grid layout
 * manager. It also exposes pull-to-refresh, two snap lines, the sort-order view and a draggable
 * floating ad. The rest are the floating button with its current/total counter and back-to-top
 * part, plus the error-reload and loading layouts.
 */
package com.selvobex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selvobex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.selvobex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 首页-分类页 view
 */
public interface CategoryHomeView {

    Button getErrorReloadButton();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    String getFromStat();

    View getSnapTopLine();

    View getSnapBottomLine();

    SwipeToLoadLayout getRefreshLayout();

    GridLayoutManager getGridLayoutManager();

    LinearLayout getDragFloatAd();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatBtnToTop();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();
}
