package com.selvobex.shoppingguide.ui.activity.view.base;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Views of a pull-to-load grid screen: status and retry, header, footer and title texts, plus the
 * SwipeToLoadLayout and the RecyclerView with its GridLayoutManager.
 */
public interface SwipeGridView {

        LinearLayout getContentLayout();

        LinearLayout getStatusLayout();

        Button getRetryButton();

        GridLayoutManager getLayoutManager();

        RecyclerView getRecyclerView();

        SwipeToLoadLayout getSwipeLayout();

        Activity getActivity();

        RelativeLayout getHeaderLayout();

        LinearLayout getFooterLayout();

        TextView getTitleText();

        TextView getSubtitleText();

}
