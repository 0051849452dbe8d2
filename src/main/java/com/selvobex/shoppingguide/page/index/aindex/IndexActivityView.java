/*
 * Lists the views and the host activity a presenter needs from the home screen. IndexActivityFix
 * implements it by returning its bound fields and passes itself to IndexActivityPresenterImpl.
 */
package com.selvobex.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvobex.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.selvobex.shoppingguide.ui.widget.NoScrollViewPager;
import com.selvobex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexActivityView {

    BaseIndexActivity getActivity();

    /**
     * In IndexActivityFix this returns the stored intent, which is null after exitApp or
     * onDestroy.
     */
    Intent getLaunchIntent();

    NoScrollViewPager getViewPager();

    FrameLayout getTabBackground();

    RecyclerIndicatorView getIndicator();

    LinearLayout getAdBase();

    ImageView getAdReminder();

    LinearLayout getAdClose();

    LinearLayout getUserDialogBase();

    LinearLayout getUserDialogClose();

    ImageView getUserDialogContent();
}
