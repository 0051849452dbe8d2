/*
 * Lists the accessors for the personal-center screen's widgets and its host activity.
 * IndexPersonalCenterFragment implements each one by returning a ButterKnife-bound field, or the
 * base-class activity for getActivity, so a caller holding only this type can reach every view.
 */
package com.selvobex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvobex.shoppingguide.ui.widget.MyGridView;
import com.selvobex.shoppingguide.ui.widget.pic.UImageView;

/**
 * The widget getters hand back the fragment's bound fields directly, so they return null once that
 * fragment's views are unbound.
 */
public interface IndexPersonalCenterView {
    UImageView getConfigActImage();

    LinearLayout getTkToolsBase();

    MyGridView getToolsGrid();

    Activity getActivity();

    TextView getPointInfoNum();

    TextView getPointEstimateThisMonth();

    MyGridView getTkToolsGrid();

    LinearLayout getActivityBase();

    MyGridView getActivityGrid();

    LinearLayout getToolsBase();

    ImageView getUserLogo();

    TextView getLoginRegisterText();

    RelativeLayout getSignBase();

    TextView getSignRemindText();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemindText();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getPointEstimateToday();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getConfigActBase();
}
