/*
 * Adds the same spacing around every item of the staggered pick list.
 */
package com.selvobex.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 首页-精选 瀑布流间隔
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /** space: 间隔(dp) **/
    public HomePickSpaceItemDecoration(Context context, int space) {
        // Rounds dp to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        this.space = (int) (space * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Half a gap on each side, so two neighbouring items together leave one full gap; no top
        // offset is set.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
    }
}
