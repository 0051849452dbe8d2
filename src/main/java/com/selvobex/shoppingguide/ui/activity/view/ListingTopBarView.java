package com.selvobex.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Top bar views of a listing screen, from layouts to the back icon.
 */
public interface ListingTopBarView {
    public Activity getActivity();

    public LinearLayout getTopLayout();

    public LinearLayout getBottomLayout();

    public LinearLayout getMenuLayout();

    public LinearLayout getFilterLayout();

    public ImageView getBackIcon();
}
