/*
 * Contract the category presenter uses to reach the host activity, the parent list, the
 * sub-category grid and the reload layout.
 */
package com.selvobex.shoppingguide.page.index.category;

import android.app.Activity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

public interface IndexCategoryView {

    Activity getActivity();

    ListView getCategoryList();

    GridView getSubCategoryGrid();

    LinearLayout getErrorReloadLayout();
}
