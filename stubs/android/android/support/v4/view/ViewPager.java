// Stand-in for android.support.v4.view.ViewPager (support library), built on FrameLayout: all
// pages are created and added when the adapter is set (or its data changes), and only the
// current one is shown (the others are GONE). Swiping is not implemented: pages change through
// setCurrentItem. Listener callbacks the app writes under obfuscated names: b(int) =
// onPageSelected, a(int) = onPageScrollStateChanged (the plain ones call them).
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        default void onPageSelected(int position) {
            b(position);
        }

        default void b(int position) {
        }

        default void onPageScrollStateChanged(int state) {
            a(state);
        }

        default void a(int state) {
        }
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    private PagerAdapter mAdapter;
    private final ArrayList<Object> mItems = new ArrayList<>();
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private OnPageChangeListener mOnPageChangeListener;
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> mAdapterListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = mAdapter;
        if (old != null) {
            old.unregisterDataSetObserver(mObserver);
            old.startUpdate(this);
            for (int i = 0; i < mItems.size(); i++) {
                old.destroyItem(this, i, mItems.get(i));
            }
            old.finishUpdate(this);
            mItems.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            populate();
        }
        for (OnAdapterChangeListener l : new ArrayList<>(mAdapterListeners)) {
            l.onAdapterChanged(this, old, adapter);
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    /** Makes the adapter's pages match its data: keeps or drops the old ones, creates the rest. */
    private void populate() {
        PagerAdapter adapter = mAdapter;
        int count = adapter.getCount();
        Object[] slots = new Object[count];
        adapter.startUpdate(this);
        for (int i = 0; i < mItems.size(); i++) {
            Object item = mItems.get(i);
            int p = adapter.getItemPosition(item);
            if (p == PagerAdapter.POSITION_UNCHANGED) {
                p = i;
            }
            if (p >= 0 && p < count && slots[p] == null) {
                slots[p] = item;
            } else {
                adapter.destroyItem(this, i, item);
            }
        }
        mItems.clear();
        for (int i = 0; i < count; i++) {
            mItems.add(slots[i] != null ? slots[i] : adapter.instantiateItem(this, i));
        }
        mCurItem = Math.max(0, Math.min(mCurItem, count - 1));
        if (count > 0) {
            adapter.setPrimaryItem(this, mCurItem, mItems.get(mCurItem));
        }
        adapter.finishUpdate(this);
        showCurrent();
    }

    private void showCurrent() {
        if (mAdapter == null) {
            return;
        }
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            for (int i = 0; i < mItems.size(); i++) {
                if (mAdapter.isViewFromObject(child, mItems.get(i))) {
                    child.setVisibility(i == mCurItem ? VISIBLE : GONE);
                    break;
                }
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrent();
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem) {
            return;
        }
        mCurItem = item;
        if (smoothScroll) {
            dispatchScrollState(SCROLL_STATE_SETTLING);
        }
        mAdapter.startUpdate(this);
        mAdapter.setPrimaryItem(this, item, mItems.get(item));
        mAdapter.finishUpdate(this);
        showCurrent();
        for (OnPageChangeListener l : listeners()) {
            l.onPageSelected(item);
        }
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrolled(item, 0f, 0);
        }
        if (smoothScroll) {
            dispatchScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void dispatchScrollState(int state) {
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrollStateChanged(state);
        }
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>(mListeners);
        if (mOnPageChangeListener != null) {
            all.add(0, mOnPageChangeListener);
        }
        return all;
    }

    /** All pages are kept anyway; the limit is only remembered. */
    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        mAdapterListeners.add(listener);
    }

    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
        mAdapterListeners.remove(listener);
    }
}
