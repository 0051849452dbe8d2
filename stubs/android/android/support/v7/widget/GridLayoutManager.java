// Stand-in for android.support.v7.widget.GridLayoutManager (support library): vertical rows of
// spanCount equal columns.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    /**
     * The span count is not checked here, so 0 fails later in fill with a division by zero; the
     * support library throws IllegalArgumentException for any span count below 1.
     */
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = spanCount;
    }

    @Override
    RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.MATCH, RecyclerView.WRAP);
    }

    @Override
    void fill(LinearLayout content, List<RecyclerView.ViewHolder> holders) {
        LinearLayout row = null;
        for (int i = 0; i < holders.size(); i++) {
            if (i % mSpanCount == 0) {
                row = new LinearLayout(content.getContext());
                row.setWeightSum(mSpanCount);
                content.addView(row, new LinearLayout.LayoutParams(RecyclerView.MATCH, RecyclerView.WRAP));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, RecyclerView.WRAP, 1);
            mRecyclerView.applyOffsets(holders.get(i), lp);
            row.addView(holders.get(i).mCell, lp);
        }
    }
}
