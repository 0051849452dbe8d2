/*
 * Everything the favorites presenter needs from its screen: the host activity, list, swipe layout,
 * loading, error and login placeholders, and the manage bar with its all and invalid checkboxes
 * and counts.
 */
package com.selvobex.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏页
 */
public interface CollectView {
    Activity getHostActivity();

    LinearLayout getCollectManageLayout();

    CheckBox getCollectAllCheckbox();

    TextView getCollectAllRemindText();

    TextView getCollectManageText();

    LinearLayout getInvalidBaseLayout();

    /**
     * Its root view is also where the presenter finds the linear_left_back button.
     */
    RecyclerView getGoodsListView();

    TextView getCollectAllLeftBracket();

    TextView getCollectAllNumText();

    TextView getCollectAllRightBracket();

    LinearLayout getCollectDeleteLayout();

    LinearLayout getLoadingLayout();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    TextView getLoadingMessageText();

    /**
     * Must contain a btn_to_login view; the presenter wires it to open the login screen.
     */
    LinearLayout getNotLoginLayout();

    LinearLayout getInvalidCheckboxLayout();

    CheckBox getInvalidCheckbox();

    TextView getInvalidRemindText();

    TextView getInvalidLeftBracket();

    TextView getInvalidNumText();

    TextView getInvalidRightBracket();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCheckboxLayout();
}
