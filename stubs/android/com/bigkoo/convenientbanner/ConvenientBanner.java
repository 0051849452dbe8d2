// Stand-in for com.bigkoo.convenientbanner.ConvenientBanner 2.0.x (no registry serves it): a
// ViewPager of pages made by the holders, dots at the bottom once setPageIndicator has given
// their two drawables (normal, selected), turning to the next page (wrapping round) every
// interval after startTurning, and a tap on a page reported to the item click listener.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.a_2;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    private final ViewPager mPager;
    private final LinearLayout mDots;
    private CBViewHolderCreator mCreator;
    private List<T> mData = new ArrayList<>();
    private int[] mIndicator;
    private a_2 mListener;
    private long mInterval;
    private boolean mTurning;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mTurning && mData.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mData.size(), true);
                postDelayed(this, mInterval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> data) {
        mCreator = holderCreator;
        mData = data == null ? new ArrayList<>() : data;
        mPager.setAdapter(new PageAdapter());
        updateDots();
        return this;
    }

    public void notifyDataSetChanged() {
        if (mPager.getAdapter() != null) {
            mPager.getAdapter().notifyDataSetChanged();
        }
        updateDots();
    }

    /** ids[0] for the other pages' dots, ids[1] for the current page's. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        mIndicator = ids;
        updateDots();
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        mDots.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(a_2 listener) {
        mListener = listener;
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        mInterval = autoTurningTime;
        mTurning = true;
        postDelayed(mTurn, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurn);
    }

    public boolean isTurning() {
        return mTurning;
    }

    public int getCurrentItem() {
        return mPager.getCurrentItem();
    }

    private void updateDots() {
        mDots.removeAllViews();
        if (mIndicator == null || mIndicator.length < 2) {
            return;
        }
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mData.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, pad, pad, pad);
            dot.setImageResource(mIndicator[i == mPager.getCurrentItem() ? 1 : 0]);
            mDots.addView(dot);
        }
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            Holder<T> holder = (Holder<T>) mCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mData.get(position));
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.a(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /** Pages are made again when the data changes. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
