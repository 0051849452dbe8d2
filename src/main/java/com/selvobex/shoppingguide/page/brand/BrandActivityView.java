/*
 * Lets code that drives the brand page reach its host activity and the views it fills: an error
 * layout with its reload button, the tab strip and pager, the title, and the top bar image.
 */
package com.selvobex.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.selvobex.shoppingguide.ui.widget.HackyViewPager;
import com.selvobex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 品牌页
 */
public interface BrandActivityView {

    /**
     * Returns the more specific BaseFgActivity, not a plain Activity.
     */
    BaseFgActivity getActivity();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getTopBarImage();
}
