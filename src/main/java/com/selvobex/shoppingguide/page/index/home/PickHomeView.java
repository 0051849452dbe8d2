/*
 * Contract for the home pick page: the host activity, and a recycler with a staggered grid layout
 * manager and a refresh layout. It also exposes several background and fixed-header views, two
 * snap lines and a flag for whether the news-arrival part is shown. The rest are a draggable
 * floating ad, the floating button with its counter and back-to-top part, and the error-reload
 * layout.
 */
package com.selvobex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 首页-精选 view
 */
public interface PickHomeView {

    LinearLayout getFloatBtnToTop();

    StaggeredGridLayoutManager getStaggeredLayoutManager();

    Activity getHostActivity();

    View getBannerBackground();

    View getNorBackground();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBackground();

    View getListView();

    View getSnapTopLine();

    View getSnapBottomLine();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getRefreshLayout();

    boolean isNewsArrivalShown();

    LinearLayout getDragFloatAd();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getErrorReloadLayout();
}
