package com.selvobex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向的 tab 指示器（首页底部 tab、咚咚抢场次）：每个 tab 一段文字，可带图标（在文字上方）；
 * 选中的用颜色标出。点 tab 切换绑定的 ViewPager（按 setViewPager 给的 smoothScroll），
 * ViewPager 换页时选中跟着换。tab 少时平分宽度。
 */
public class RecyclerIndicatorView extends RecyclerView {

    private static final int COLOR_SELECTED = 0xFFE8362F;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final List<String> titles = new ArrayList<>();
    private List<Integer> icons;
    private int selected;
    private ViewPager viewPager;
    private boolean smoothScroll;
    private final TabAdapter adapter = new TabAdapter();

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelected(position);
        }
    };

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }

    /** tab 文字与图标（iconResIds 为 null 时只有文字） */
    public void setTabs(List<String> tabTitles, List<Integer> iconResIds) {
        titles.clear();
        if (tabTitles != null) {
            titles.addAll(tabTitles);
        }
        icons = iconResIds;
        adapter.notifyDataSetChanged();
    }

    public void setViewPager(ViewPager pager, boolean smoothScroll) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        this.smoothScroll = smoothScroll;
        pager.addOnPageChangeListener(pageListener);
        setSelected(pager.getCurrentItem());
    }

    public void setSelected(int position) {
        selected = position;
        adapter.notifyDataSetChanged();
        scrollToPosition(position);
    }

    public int getSelectedPosition() {
        return selected;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 平分的宽度跟着变
        post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void onTabClick(int position) {
        setSelected(position);
        if (viewPager != null) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
    }

    private class TabAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            tab.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setCompoundDrawablePadding(pad / 4);
            tab.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ViewHolder(tab) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            TextView tab = (TextView) holder.itemView;
            tab.setText(titles.get(position));
            int color = position == selected ? COLOR_SELECTED : COLOR_NORMAL;
            tab.setTextColor(color);
            Integer icon = icons != null && position < icons.size() ? icons.get(position) : null;
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon == null ? 0 : icon, 0, 0);
            tab.setCompoundDrawableTintList(ColorStateList.valueOf(color));
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            tab.setMinWidth(width / Math.max(1, titles.size()));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
