// Stand-in for android.support.v7.widget.RecyclerView (support library), built on the
// framework's own views: the items sit in a ScrollView (a HorizontalScrollView for a horizontal
// LinearLayoutManager) and the layout manager puts them in rows or columns. Every item gets its
// own view holder, made once and bound again on notify (no recycling). Item decorations' offsets
// become margins; scroll listeners hear every scroll of the inner view. Obfuscated name used by
// the app: a(ItemDecoration) = addItemDecoration.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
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
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;
    static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT, WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private Adapter mAdapter;
    LayoutManager mLayout;
    final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private OnScrollListener mScrollListener;
    private final State mState = new State();
    private FrameLayout mScroller;
    private LinearLayout mContent;
    private int mScrollState;
    private boolean mTouching, mUpdating;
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
            mAdapter.onDetachedFromRecyclerView(this);
        }
        for (ViewHolder h : mHolders) {
            h.mPosition = NO_POSITION;
            detach(h.mCell);
        }
        mHolders.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
            adapter.onAttachedToRecyclerView(this);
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
        mScroller = null;
        mContent = null;
        if (layout == null) {
            return;
        }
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

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /** Item views inflated with this view as parent get the layout manager's params. */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return mLayout != null ? mLayout.generateLayoutParams(getContext(), attrs) : new LayoutParams(getContext(), attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        relayout();
    }

    public void a(ItemDecoration decor) {
        addItemDecoration(decor);
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mDecorations.remove(decor);
        relayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    public int getScrollState() {
        return mScrollState;
    }

    public void scrollToPosition(int position) {
        scrollToItem(position, 0, false);
    }

    public void smoothScrollToPosition(int position) {
        scrollToItem(position, 0, true);
    }

    /** Distance the list has scrolled from its start, in pixels. */
    @Override
    public int computeVerticalScrollOffset() {
        return mScroller == null ? 0 : mScroller.getScrollY();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mScroller != null && mScroller.canScrollVertically(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mScroller != null && mScroller.canScrollHorizontally(direction);
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder h : mHolders) {
            if (h.itemView == child || h.mCell == child) {
                return h;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.mPosition;
    }

    public int getChildLayoutPosition(View child) {
        return getChildAdapterPosition(child);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---- items ----

    /** Binds every item again (creating holders for new ones) and lays them out. */
    void update() {
        if (mAdapter == null || mContent == null) {
            return;
        }
        checkNotUpdating();
        mUpdating = true;
        try {
            int n = mAdapter.getItemCount();
            while (mHolders.size() > n) {
                ViewHolder h = mHolders.remove(mHolders.size() - 1);
                h.mPosition = NO_POSITION;
                detach(h.mCell);
            }
            for (int i = 0; i < n; i++) {
                bind(i);
            }
            layoutItems();
        } finally {
            mUpdating = false;
        }
    }

    void rebind(int start, int count) {
        if (mAdapter == null || mContent == null) {
            return;
        }
        if (mHolders.size() != mAdapter.getItemCount()) {
            update();
            return;
        }
        checkNotUpdating();
        mUpdating = true;
        try {
            for (int i = Math.max(0, start); i < start + count && i < mHolders.size(); i++) {
                bind(i);
            }
            layoutItems();
        } finally {
            mUpdating = false;
        }
    }

    private void checkNotUpdating() {
        if (mUpdating) {
            throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout");
        }
    }

    @SuppressWarnings("unchecked")
    private void bind(int position) {
        int type = mAdapter.getItemViewType(position);
        ViewHolder h = position < mHolders.size() ? mHolders.get(position) : null;
        boolean created = h == null || h.mItemViewType != type;
        if (created) {
            if (h != null) {
                h.mPosition = NO_POSITION;
                detach(h.mCell);
            }
            h = mAdapter.onCreateViewHolder(this, type);
            if (h.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created."
                        + " Pass false as attachToRoot to LayoutInflater.inflate");
            }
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
        if (created) {
            // called before the item is placed, so a full-span flag set here counts
            mAdapter.onViewAttachedToWindow(h);
        }
    }

    private void relayout() {
        if (mAdapter != null && mContent != null && !mUpdating) {
            layoutItems();
        }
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
        mState.mItemCount = mHolders.size();
        mLayout.fill(mContent, mHolders);
    }

    /** The decorations' offsets for an item, as the margins of its cell. */
    void applyOffsets(ViewHolder h, ViewGroup.MarginLayoutParams lp) {
        Rect sum = new Rect();
        Rect r = new Rect();
        for (ItemDecoration d : mDecorations) {
            r.setEmpty();
            d.getItemOffsets(r, h.itemView, this, mState);
            sum.left += r.left;
            sum.top += r.top;
            sum.right += r.right;
            sum.bottom += r.bottom;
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
    int visiblePosition(boolean last, boolean complete, int span) {
        if (mScroller == null) {
            return NO_POSITION;
        }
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
            if (b > a && (complete ? a >= start && b <= end : b > start && a < end)) {
                return h.mPosition;
            }
        }
        return NO_POSITION;
    }

    void scrollToItem(int position, int offset, boolean smooth) {
        if (mScroller == null) {
            return;
        }
        Runnable r = () -> {
            if (mScroller == null || position < 0 || position >= mHolders.size()) {
                return;
            }
            boolean hor = mLayout.isHorizontal();
            int o = offsetOf(mHolders.get(position).mCell, hor) - offset;
            if (mScroller instanceof ScrollView) {
                if (smooth) ((ScrollView) mScroller).smoothScrollTo(0, o);
                else mScroller.scrollTo(0, o);
            } else {
                if (smooth) ((HorizontalScrollView) mScroller).smoothScrollTo(o, 0);
                else mScroller.scrollTo(o, 0);
            }
        };
        if (isLaidOut() && !isLayoutRequested()) {
            r.run();
        } else {
            post(r);
        }
    }

    private void onInnerScrolled(int dx, int dy) {
        if (mScrollState == SCROLL_STATE_IDLE) {
            setScrollState(mTouching ? SCROLL_STATE_DRAGGING : SCROLL_STATE_SETTLING);
        }
        if (mScrollListener != null) {
            mScrollListener.onScrolled(this, dx, dy);
        }
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrolled(this, dx, dy);
        }
        removeCallbacks(mIdle);
        postDelayed(mIdle, 100);
        if (dy != 0) {
            for (ViewParent p = getParent(); p != null; p = p.getParent()) {
                if (p instanceof CoordinatorLayout) {
                    ((CoordinatorLayout) p).onContentScrolled(mScroller.getScrollY());
                    break;
                }
            }
        }
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(this, state);
        }
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrollStateChanged(this, state);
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

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.update();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.rebind(positionStart, itemCount);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        FrameLayout mCell;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    /** Lays the items out; this base one is a single vertical column. */
    public static class LayoutManager {
        RecyclerView mRecyclerView;

        boolean isHorizontal() {
            return false;
        }

        int spanCount() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }

        boolean inSpan(ViewHolder h, int span) {
            return true;
        }

        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(WRAP, WRAP);
        }

        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            return lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
        }

        public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        public boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
            return lp instanceof LayoutParams;
        }

        public int getItemCount() {
            Adapter a = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return a == null ? 0 : a.getItemCount();
        }

        public View findViewByPosition(int position) {
            ViewHolder h = mRecyclerView == null ? null : mRecyclerView.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        }

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(position);
            }
        }

        /** One cell per item in a line; with more spans, rows whose cells share the width. */
        void fill(LinearLayout content, List<ViewHolder> holders) {
            boolean hor = isHorizontal();
            int spans = hor ? 1 : spanCount();
            LinearLayout row = null;
            int used = spans;
            for (ViewHolder h : holders) {
                LinearLayout.LayoutParams lp;
                if (spans == 1) {
                    lp = new LinearLayout.LayoutParams(hor ? WRAP : MATCH, hor ? MATCH : WRAP);
                    mRecyclerView.applyOffsets(h, lp);
                    content.addView(h.mCell, lp);
                    continue;
                }
                int s = Math.max(1, Math.min(spans, spanSize(h.mPosition)));
                if (used + s > spans) {
                    row = new LinearLayout(content.getContext());
                    row.setWeightSum(spans);
                    content.addView(row, new LinearLayout.LayoutParams(MATCH, WRAP));
                    used = 0;
                }
                lp = new LinearLayout.LayoutParams(0, WRAP, s);
                mRecyclerView.applyOffsets(h, lp);
                row.addView(h.mCell, lp);
                used += s;
            }
        }
    }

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
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }
}
