// Stand-in for android.support.design.widget.CoordinatorLayout (design library): a vertical
// container. A child (other than the AppBarLayout) whose height is match_parent takes the height
// left below the others. When a list inside scrolls, its AppBarLayout children are told the
// offset (see AppBarLayout); the bar itself does not move.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CoordinatorLayout extends LinearLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (!(child instanceof AppBarLayout) && lp.height == LayoutParams.MATCH_PARENT) {
            lp.height = 0;
            lp.weight = 1;
        }
    }

    /** Called by a list inside when it scrolls: the bars collapse by as much as it scrolled. */
    public void onContentScrolled(int scrollY) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppBarLayout) {
                AppBarLayout bar = (AppBarLayout) getChildAt(i);
                bar.setOffset(-Math.min(scrollY, bar.getHeight()));
            }
        }
    }
}
