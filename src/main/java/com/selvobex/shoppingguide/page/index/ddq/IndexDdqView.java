/*
 * Contract the rush-buy page presenter uses to reach its host: pager, tab indicator and
 * background, loading and error layouts, parent activity and a fragment manager.
 * IndexDdqNewFragment supplies its child fragment manager.
 */
package com.selvobex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvobex.shoppingguide.ui.widget.HackyViewPager;
import com.selvobex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {


    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    Activity getParentActivity();

    FragmentManager getSupportFragmentManager();

    RelativeLayout getTabBackground();

    RecyclerIndicatorView getIndicator();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

}
