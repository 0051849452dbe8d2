/*
 * Builds one TextView tab for each page of a ViewPager's adapter inside a horizontal LinearLayout
 * and marks the selected one. setupWithViewPager registers this view as the pager's page listener
 * and as an adapter listener; watchAdapter then observes the adapter, so a data change or an
 * adapter swap rebuilds the tabs through populate. Every selection, whether from a click, a page
 * change or a rebuild, goes through mark. mark restyles all tabs, posts a scroll that centers the
 * chosen tab and asks for a redraw, so dispatchDraw paints the underline under it. The selected
 * index is shared by mark, scrollToSelected and dispatchDraw and is -1 while nothing is selected.
 */
package com.selvobex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 绑定 ViewPager 的横向 tab 条：每页一个 tab（文字取 getPageTitle），选中的 tab 加粗、
 * 下面画一条线；点 tab 切页，切页时选中跟着走，并滚动到选中的 tab（居中再加上 scrollOffset）。
 * 文字颜色取布局里的 android:textColor。
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds the tabs; a child's index equals its page index.
     */
    private final LinearLayout strip;
    private final Paint paint = new Paint();
    /**
     * Taken from android:textColor in the layout and used for both the tab text and the underline
     * paint.
     */
    private final int color;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * Sizes in sp that mark applies to the selected tab and to the others.
     */
    private float selectedSize = 16f, normalSize = 14f;
    private int scrollOffset;
    /**
     * -1 means no tab is selected; mark only stores indexes that exist in the strip.
     */
    private int selected = -1;

    /**
     * Rebuilds the tabs whenever the adapter reports a data change.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    /**
     * Follows the pager when it gets a new adapter and moves the data observer to that adapter.
     */
    private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            watchAdapter(newAdapter);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads a single attribute, so index 0 of the array is textColor; 0xFF333333 is used when
        // the layout gives none.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        color = a.getColor(0, 0xFF333333);
        a.recycle();
        paint.setColor(color);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the view width, so when the tabs fit, their weight of 1
        // shares out the spare width.
        setFillViewport(true);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        // Unhooks the previous pager so it stops sending page and adapter changes to this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        pager.addOnAdapterChangeListener(adapterListener);
        // Builds tabs for the pager's current adapter right away; pager must not be null.
        watchAdapter(pager.getAdapter());
    }

    private void watchAdapter(PagerAdapter newAdapter) {
        // Unregisters first so the old adapter's changes no longer rebuild these tabs.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Also runs for a null adapter, which leaves the strip empty.
        populate();
    }

    /** 每页一个 tab */
    private void populate() {
        // Rebuilds from scratch, dropping the earlier tab views and their listeners.
        strip.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        int padH = dp(12), padV = dp(8);
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null page title gives an empty tab instead of failing.
            tab.setText(title == null ? "" : title);
            tab.setTextColor(color);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padH, padV, padH, padV);
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            // Width from content with weight 1: if the tabs are narrower than the view, the extra
            // width is split evenly; otherwise they keep their own widths and the strip scrolls.
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // Reset before marking: when there are no tabs or the current page is out of range, mark
        // returns early and the index stays -1 instead of pointing at a removed tab.
        selected = -1;
        // Without a pager the first tab is marked.
        mark(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    /** 选中 tab：切到对应的页 */
    public void selectTab(int position) {
        // Marks at once so the tab responds even when the page doesn't change. setCurrentItem is
        // skipped for the page already shown; otherwise the pager's onPageSelected calls mark
        // again with the same index.
        mark(position);
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    private void mark(int position) {
        // Out-of-range indexes, -1 included, are ignored and leave the current selection
        // unchanged.
        if (position < 0 || position >= strip.getChildCount()) {
            return;
        }
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            boolean on = i == position;
            // setTextSize(float) takes sp. The selected tab is bold and fully opaque, the others
            // are normal weight at 0.7 alpha.
            tab.setTextSize(on ? selectedSize : normalSize);
            tab.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
            tab.setAlpha(on ? 1f : 0.7f);
        }
        // The scroll is deferred so tab bounds are read later, after a rebuild has had a chance to
        // lay the new tabs out.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToSelected();
            }
        });
        // Redraws so dispatchDraw moves the underline.
        invalidate();
    }

    private void scrollToSelected() {
        if (selected < 0 || selected >= strip.getChildCount()) {
            return;
        }
        View tab = strip.getChildAt(selected);
        // Puts the tab's center at the view's center, then shifts by scrollOffset; for example a
        // tab at left 1200 that is 200 wide, in a view 1080 wide, gives 1200 - 440 = 760.
        // HorizontalScrollView clamps the result to its scroll range, so tabs near the edges don't
        // overscroll.
        scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2 + scrollOffset, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The underline is drawn after the children so it sits on top of them.
        super.dispatchDraw(canvas);
        if (selected >= 0 && selected < strip.getChildCount()) {
            View tab = strip.getChildAt(selected);
            // The line covers the middle half of the tab and is 2dp tall at the bottom; for
            // example a tab from 400 to 600 gets a line from 450 to 550.
            int inset = tab.getWidth() / 4;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - dp(2), tab.getRight() - inset, getHeight(), paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mark(position);
    }

    /** 文字大小（sp）：选中的，其他的 */
    public void setTextSizes(float selectedSp, float normalSp) {
        selectedSize = selectedSp;
        normalSize = normalSp;
        // Reapplies the sizes to the current tab. If nothing is selected yet, mark ignores -1 and
        // the sizes take effect at the next selection.
        mark(selected);
    }

    /** 选中 tab 居中后再偏移的像素 */
    public void setScrollOffset(int offsetPx) {
        // Takes effect at the next scrollToSelected.
        scrollOffset = offsetPx;
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public int getTabCount() {
        return strip.getChildCount();
    }

    public String getTabTextAt(int position) {
        // position must lie between 0 and getTabCount() - 1; otherwise getChildAt returns null and
        // this throws.
        return ((TextView) strip.getChildAt(position)).getText().toString();
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel; for example at density 2.75, 2dp is 5.5 + 0.5, which gives
        // 6 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
