/*
 * Builds a row of four equal-width text items at construction, each tagged with its server order
 * value. A click selects that order, recolours every item and notifies the listener, while
 * clicking the current order does nothing. The selected item shows the selected colour and state.
 */
package com.selvobex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app364876.R;

/**
 * 商品列表排序栏: 综合 / 销量 / 价格 / 券额, 选中的标红
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    /**
     * NAMES and ORDERS are parallel arrays: index i gives both an item's label and its tag.
     */
    private static final String[] NAMES = {"综合", "销量", "价格", "券额"};
    /** 服务器的排序参数 **/
    private static final String[] ORDERS = {"", "sales", "price", "coupon"};

    /**
     * Starts as the empty order, which equals the first tag, so the first item is marked selected
     * when the view is built.
     */
    private String order = "";
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setTag(ORDERS[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> select((String) v.getTag()));
            // Width 0 with weight 1 splits the row evenly among the four items.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mark();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private void select(String newOrder) {
        // Tapping the selected item again returns early; for example, tapping the sales item twice
        // notifies the listener once.
        if (newOrder.equals(order)) {
            return;
        }
        order = newOrder;
        mark();
        if (listener != null) {
            // Called after mark, so the listener sees the row already recoloured.
            listener.onOrderChange(order);
        }
    }

    private void mark() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            // Relies on every child being one of the TextViews added in the constructor, each
            // carrying a String tag.
            boolean selected = order.equals(item.getTag());
            item.setSelected(selected);
            item.setTextColor(getResources().getColor(selected ? R.color.home_order_selected : R.color.home_order_normal));
        }
    }
}
