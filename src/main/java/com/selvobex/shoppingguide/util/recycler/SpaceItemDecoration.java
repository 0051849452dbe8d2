/*
 * Adds spacing below list items and between the two columns of a grid.
 */
package com.selvobex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距. type: 10018 单列竖直列表 (项下方留 space), 10024 两列网格 (列间与项下方留 space); space 单位 dp
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        // dp to px, cut off toward zero; for example 10 at density 3 gives 30.
        this.space = (int) (space * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (type == 10024) {
            // 两列: 左列右侧、右列左侧各留一半
            boolean left = parent.getChildAdapterPosition(view) % 2 == 0;
            // With 30 px of space the left item gets 15 on its right and the right item 15 on its
            // left, 30 in all between them.
            outRect.left = left ? 0 : space / 2;
            outRect.right = left ? space / 2 : 0;
        }
    }
}
