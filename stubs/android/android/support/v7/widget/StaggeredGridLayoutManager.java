// Stand-in for android.support.v7.widget.StaggeredGridLayoutManager (support library), vertical
// only: spanCount columns, each item going to the shortest column so far; an item whose
// LayoutParams are full-span takes a whole row.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    private final int mSpanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        // The orientation is ignored and items always go in vertical columns; the support library
        // also lays items out horizontally when given HORIZONTAL.
        mSpanCount = spanCount;
    }

    /** The last visible item of each column. */
    public int[] findLastVisibleItemPositions(int[] into) {
        // A null array gets a new one, as in the support library, but a short one is also replaced
        // here, where the library throws IllegalArgumentException.
        if (into == null || into.length < mSpanCount) {
            into = new int[mSpanCount];
        }
        for (int c = 0; c < mSpanCount; c++) {
            into[c] = mRecyclerView.visiblePosition(true, c);
        }
        return into;
    }

    @Override
    boolean inSpan(RecyclerView.ViewHolder h, int span) {
        ViewGroup.LayoutParams p = h.itemView.getLayoutParams();
        // params replaced since the last layout: the column is not known
        return !(p instanceof LayoutParams) || ((LayoutParams) p).mFullSpan || ((LayoutParams) p).mSpanIndex == span;
    }

    @Override
    RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(RecyclerView.MATCH, RecyclerView.WRAP);
    }

    @Override
    RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams ? new LayoutParams((ViewGroup.MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    void fill(LinearLayout content, List<RecyclerView.ViewHolder> holders) {
        LinearLayout[] cols = null;
        int[] heights = null;
        int colWidth = mRecyclerView.layoutWidth() / mSpanCount;
        for (RecyclerView.ViewHolder h : holders) {
            LayoutParams lp = (LayoutParams) h.itemView.getLayoutParams();
            LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams(RecyclerView.MATCH, RecyclerView.WRAP);
            mRecyclerView.applyOffsets(h, cell);
            if (lp.mFullSpan || mSpanCount == 1) {
                cols = null;
                lp.mSpanIndex = 0;
                content.addView(h.mCell, cell);
                continue;
            }
            if (cols == null) {
                LinearLayout block = new LinearLayout(content.getContext());
                content.addView(block, new LinearLayout.LayoutParams(RecyclerView.MATCH, RecyclerView.WRAP));
                cols = new LinearLayout[mSpanCount];
                heights = new int[mSpanCount];
                for (int c = 0; c < mSpanCount; c++) {
                    cols[c] = new LinearLayout(content.getContext());
                    cols[c].setOrientation(LinearLayout.VERTICAL);
                    block.addView(cols[c], new LinearLayout.LayoutParams(0, RecyclerView.WRAP, 1));
                }
            }
            int c = 0;
            for (int k = 1; k < mSpanCount; k++) {
                if (heights[k] < heights[c]) {
                    c = k;
                }
            }
            lp.mSpanIndex = c;
            cols[c].addView(h.mCell, cell);
            int w = Math.max(0, colWidth - cell.leftMargin - cell.rightMargin);
            h.mCell.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            heights[c] += h.mCell.getMeasuredHeight() + cell.topMargin + cell.bottomMargin;
        }
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        boolean mFullSpan;
        int mSpanIndex;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFullSpan(boolean fullSpan) {
            mFullSpan = fullSpan;
        }
    }
}
