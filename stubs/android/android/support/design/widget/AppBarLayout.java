// Stand-in for android.support.design.widget.AppBarLayout (design library): a vertical
// LinearLayout whose listeners are told its vertical offset (0 = expanded, down to minus its
// height = collapsed) when it changes: after its first layout, when the list inside the
// surrounding CoordinatorLayout scrolls, and on setExpanded. Obfuscated names used by the app:
// c_2 = OnOffsetChangedListener (a(AppBarLayout, int) = onOffsetChanged), a(c_2) =
// addOnOffsetChangedListener, a(boolean, boolean) = setExpanded(expanded, animate).
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    public interface c_2 {
        void a(AppBarLayout appBarLayout, int verticalOffset);
    }

    public interface OnOffsetChangedListener extends c_2 {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);

        @Override
        default void a(AppBarLayout appBarLayout, int verticalOffset) {
            onOffsetChanged(appBarLayout, verticalOffset);
        }
    }

    private final List<c_2> mListeners = new ArrayList<>();
    private int mOffset;
    private int mDispatched = Integer.MIN_VALUE;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(c_2 listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void a(c_2 listener) {
        addOnOffsetChangedListener(listener);
    }

    public void removeOnOffsetChangedListener(c_2 listener) {
        mListeners.remove(listener);
    }

    public void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        setOffset(expanded ? 0 : -getTotalScrollRange());
    }

    public void a(boolean expanded, boolean animate) {
        setExpanded(expanded, animate);
    }

    public final int getTotalScrollRange() {
        return getHeight();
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
            for (c_2 l : new ArrayList<>(mListeners)) {
                l.a(this, mOffset);
            }
        }
    }
}
