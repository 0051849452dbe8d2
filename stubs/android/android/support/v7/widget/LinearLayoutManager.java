// Stand-in for android.support.v7.widget.LinearLayoutManager (support library): items in one
// vertical column, or one horizontal row (then the list scrolls sideways). reverseLayout is not
// supported.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0, VERTICAL = 1;

    private final int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Ignores reverseLayout; the support library reverses item order.
        mOrientation = orientation;
    }

    @Override
    boolean isHorizontal() {
        return mOrientation == HORIZONTAL;
    }

    public int findFirstVisibleItemPosition() {
        return mRecyclerView.visiblePosition(false, -1);
    }

    public int findLastVisibleItemPosition() {
        return mRecyclerView.visiblePosition(true, -1);
    }
}
