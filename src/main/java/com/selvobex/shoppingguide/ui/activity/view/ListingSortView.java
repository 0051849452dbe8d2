package com.selvobex.shoppingguide.ui.activity.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.shoppingguide.ui.activity.view.base.SwipeGridView;
import com.selvobex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * Sort text, order-by control and container, added on top of SwipeGridView's views.
 */
public interface ListingSortView extends SwipeGridView {

    TextView getSortText();

    GoodsListOrderByView getOrderByView();

    LinearLayout getContainer();

}
