// Stand-in for android.support.v7.widget.RecyclerView (support library), built on framework views:
// the items sit in a ScrollView (a HorizontalScrollView for a horizontal LinearLayoutManager) and
// the layout manager puts them in rows or columns. One holder per item, bound again on notify (no
// recycling); decorations' offsets become margins.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1;
    static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT, WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private Adapter mAdapter;
    LayoutManager mLayout;
    final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final State mState = new State();
    private FrameLayout mScroller;
    private LinearLayout mContent;
    private int mScrollState;
    private final Runnable mIdle = () -> setScrollState(SCROLL_STATE_IDLE);

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        for (ViewHolder h : mHolders) {
            detach(h.mCell);
        }
        mHolders.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        update();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        removeAllViews();
        for (ViewHolder h : mHolders) {
            detach(h.mCell);
        }
        mLayout = layout;
        // A null layout manager throws here, whereas the support library accepts null and then
        // lays out nothing.
        layout.mRecyclerView = this;
        boolean hor = layout.isHorizontal();
        mScroller = hor ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        mScroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onInnerScrolled(x - oldX, y - oldY));
        mContent = new LinearLayout(getContext());
        mContent.setOrientation(hor ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        mScroller.addView(mContent, new FrameLayout.LayoutParams(hor ? WRAP : MATCH, hor ? MATCH : WRAP));
        addView(mScroller, new FrameLayout.LayoutParams(MATCH, MATCH));
        update();
    }

    /** Item views inflated with this view as parent get the layout manager's params. */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Without a layout manager this stub falls back to plain params; the support library
        // throws IllegalStateException in that case.
        return mLayout != null ? mLayout.generateLayoutParams(getContext(), attrs) : new LayoutParams(getContext(), attrs);
    }

    /**
     * The flag is ignored; the support library uses it to skip a full relayout when adapter
     * changes cannot alter the view's own size.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        if (mAdapter != null && mContent != null) {
            layoutItems();
        }
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    /** Runs now if laid out, else after the pending layout. */
    public void scrollToPosition(int position) {
        Runnable r = () -> {
            if (mScroller != null && position >= 0 && position < mHolders.size()) {
                boolean hor = mLayout.isHorizontal();
                int o = offsetOf(mHolders.get(position).mCell, hor);
                mScroller.scrollTo(hor ? o : 0, hor ? 0 : o);
            }
        };
        if (isLaidOut() && !isLayoutRequested()) {
            r.run();
        } else {
            post(r);
        }
    }

    /** A pull-to-refresh parent asks this. */
    @Override
    public boolean canScrollVertically(int direction) {
        return mScroller != null && mScroller.canScrollVertically(direction);
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder h : mHolders) {
            if (h.itemView == child) {
                return h.mPosition;
            }
        }
        return NO_POSITION;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    // ---- items ----

    /** Binds every item again (making holders for new ones) and lays them out. */
    void update() {
        if (mAdapter == null || mContent == null) {
            return;
        }
        int n = mAdapter.getItemCount();
        while (mHolders.size() > n) {
            detach(mHolders.remove(mHolders.size() - 1).mCell);
        }
        // Every item is bound on each update and keeps its own holder and view, whereas the
        // support library binds only the items it lays out near the visible area and reuses their
        // holders.
        for (int i = 0; i < n; i++) {
            bind(i);
        }
        layoutItems();
    }

    @SuppressWarnings("unchecked")
    private void bind(int position) {
        int type = mAdapter.getItemViewType(position);
        ViewHolder h = position < mHolders.size() ? mHolders.get(position) : null;
        if (h == null || h.mItemViewType != type) {
            if (h != null) {
                detach(h.mCell);
            }
            h = mAdapter.onCreateViewHolder(this, type);
            h.mItemViewType = type;
            h.mCell = new FrameLayout(getContext());
            if (position < mHolders.size()) {
                mHolders.set(position, h);
            } else {
                mHolders.add(h);
            }
        }
        h.mPosition = position;
        mAdapter.onBindViewHolder(h, position);
    }

    private void layoutItems() {
        for (ViewHolder h : mHolders) {
            ViewGroup.LayoutParams lp = h.itemView.getLayoutParams();
            if (!mLayout.checkLayoutParams(lp)) {
                h.itemView.setLayoutParams(lp == null ? mLayout.generateDefaultLayoutParams() : mLayout.generateLayoutParams(lp));
            }
            if (h.itemView.getParent() == null) {
                h.mCell.addView(h.itemView);
            }
            detach(h.mCell);
        }
        mContent.removeAllViews();
        mLayout.fill(mContent, mHolders);
    }

    /** The decorations' offsets for an item, as the margins of its cell. */
    void applyOffsets(ViewHolder h, ViewGroup.MarginLayoutParams lp) {
        // Offsets become margins of the item's cell, so they add to any margins the item has; the
        // support library instead insets the item's decorated bounds by them.
        Rect sum = new Rect();
        Rect r = new Rect();
        for (ItemDecoration d : mDecorations) {
            r.setEmpty();
            d.getItemOffsets(r, h.itemView, this, mState);
            sum.set(sum.left + r.left, sum.top + r.top, sum.right + r.right, sum.bottom + r.bottom);
        }
        lp.setMargins(sum.left, sum.top, sum.right, sum.bottom);
    }

    private static void detach(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    int layoutWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    // ---- scrolling ----

    private int offsetOf(View cell, boolean hor) {
        int o = 0;
        for (View v = cell; v != null && v != mContent; v = (View) v.getParent()) {
            o += hor ? v.getLeft() : v.getTop();
        }
        return o;
    }

    /** First or last item (of one staggered span, or -1 for any) that shows, partly or fully. */
    int visiblePosition(boolean last, int span) {
        boolean hor = mLayout.isHorizontal();
        int start = hor ? mScroller.getScrollX() : mScroller.getScrollY();
        int end = start + (hor ? mScroller.getWidth() : mScroller.getHeight());
        int n = mHolders.size();
        for (int k = 0; k < n; k++) {
            ViewHolder h = mHolders.get(last ? n - 1 - k : k);
            if (span >= 0 && !mLayout.inSpan(h, span)) {
                continue;
            }
            int a = offsetOf(h.mCell, hor);
            int b = a + (hor ? h.mCell.getWidth() : h.mCell.getHeight());
            if (b > a && b > start && a < end) {
                return h.mPosition;
            }
        }
        return NO_POSITION;
    }

    /** Listeners hear every scroll; idle comes 100 ms after the last one. */
    private void onInnerScrolled(int dx, int dy) {
        // Any change of scroll position, including a fling or scrollToPosition, reports DRAGGING
        // and then IDLE 100 ms later; the support library reports DRAGGING only for a touch drag,
        // SETTLING (2) during a fling, and no DRAGGING for a programmatic jump.
        setScrollState(SCROLL_STATE_DRAGGING);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrolled(this, dx, dy);
        }
        removeCallbacks(mIdle);
        postDelayed(mIdle, 100);
        for (ViewParent p = getParent(); dy != 0 && p != null; p = p.getParent()) {
            if (p instanceof CoordinatorLayout) {
                ((CoordinatorLayout) p).onContentScrolled(mScroller.getScrollY());
                break;
            }
        }
    }

    private void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
                l.onScrollStateChanged(this, state);
            }
        }
    }

    // ---- nested types ----

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<>(1);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.update();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION, mItemViewType;
        FrameLayout mCell;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    /** Lays the items out; this base one puts them in one line (a column unless horizontal). */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        boolean isHorizontal() {
            return false;
        }

        boolean inSpan(ViewHolder h, int span) {
            return true;
        }

        LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(WRAP, WRAP);
        }

        LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            return lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
        }

        LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
            return lp instanceof LayoutParams;
        }

        void fill(LinearLayout content, List<ViewHolder> holders) {
            boolean hor = isHorizontal();
            for (ViewHolder h : holders) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(hor ? WRAP : MATCH, hor ? MATCH : WRAP);
                mRecyclerView.applyOffsets(h, lp);
                content.addView(h.mCell, lp);
            }
        }
    }

    /**
     * These params extend FrameLayout's, so they carry a gravity; in the support library they
     * extend MarginLayoutParams directly.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class State {
    }
}
