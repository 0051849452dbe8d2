/*
 * Contract the home tab exposes: the host activity and fragment, a pager with a custom tab layout,
 * placeholder and message-dot views, and the strategy entry. It also exposes a category grid,
 * sign-in views for the signed and unsigned states, and a search-recommendation text. The rest are
 * a floating image with its drag and close views and the error-reload view.
 */
package com.selvobex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvobex.shoppingguide.ui.widget.HackyViewPager;
import com.selvobex.shoppingguide.ui.widget.MyGridView;
import com.selvobex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页 view
 */
public interface HomeView {

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    View getPlaceholderView();

    View getMsgPointView();

    LinearLayout getStrategyBtn();

    MyGridView getCategoryGrid();

    RelativeLayout getSignBase();

    TextView getSearchRecommendView();

    ImageView getFloatImageView();

    Fragment getFragment();

    Activity getHostActivity();

    LinearLayout getSignedView();

    LinearLayout getNotSignView();

    LinearLayout getStrategyView();

    LinearLayout getErrorReloadView();

    LinearLayout getDragFloatView();

    LinearLayout getFloatCloseView();
}
