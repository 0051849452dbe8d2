// Stand-in for android.support.design.widget.AppBarLayout (design library): a vertical
// LinearLayout whose listeners are told its vertical offset (0 = expanded, down to minus its
// height = collapsed) when it changes: after its first layout, when the list inside the
// surrounding CoordinatorLayout scrolls, and on setExpanded.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private int mOffset;
    private int mDispatched = Integer.MIN_VALUE;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.add(listener);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        // The animate flag is ignored here; the real AppBarLayout animates the change when it is
        // true.
        setOffset(expanded ? 0 : -getHeight());
    }

    void setOffset(int offset) {
        mOffset = offset;
        dispatchOffset();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        dispatchOffset();
    }

    private void dispatchOffset() {
        if (mOffset != mDispatched) {
            mDispatched = mOffset;
            for (OnOffsetChangedListener l : new ArrayList<>(mListeners)) {
                l.onOffsetChanged(this, mOffset);
            }
        }
    }
}
