package com.selvobex.shoppingguide.ui.activity.view;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvobex.shoppingguide.ui.activity.view.base.SwipeGridView;
import com.selvobex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * Views a listing screen exposes, on top of SwipeGridView's grid parts.
 */
public interface ListingPageView extends SwipeGridView {

    /**
     * A second list, separate from getRecyclerView in SwipeGridView.
     */
    public RecyclerView getRecyclerView2();

    public RelativeLayout getRootLayout();

    public LinearLayout getEmptyLayout();

    public TextView getCountView();

    public TextView getSortView();

    public TextView getTitleView();

    public GoodsListOrderByView getOrderByView(); //排序
}
