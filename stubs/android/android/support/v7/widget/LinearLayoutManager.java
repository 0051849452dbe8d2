// Stand-in for android.support.v7.widget.LinearLayoutManager (support library): items in one
// vertical column, or one horizontal row (then the list scrolls sideways). reverseLayout is not
// supported. Obfuscated name used by the app: q() = findLastVisibleItemPosition().
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        if (orientation != mOrientation) {
            mOrientation = orientation;
            if (mRecyclerView != null) {
                mRecyclerView.setLayoutManager(this);
            }
        }
    }

    @Override
    boolean isHorizontal() {
        return mOrientation == HORIZONTAL;
    }

    public int findFirstVisibleItemPosition() {
        return visible(false, false);
    }

    public int findLastVisibleItemPosition() {
        return visible(true, false);
    }

    public int q() {
        return findLastVisibleItemPosition();
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return visible(false, true);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return visible(true, true);
    }

    /** Scrolls so that the item starts offset pixels from the list's start. */
    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToItem(position, offset, false);
        }
    }

    private int visible(boolean last, boolean complete) {
        return mRecyclerView == null ? RecyclerView.NO_POSITION : mRecyclerView.visiblePosition(last, complete, -1);
    }
}
