// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (no registry serves it): a
// FrameLayout around its `swipe_target` child. Pulling down while the target is at its top
// (farther than 64dp, the target following at half the distance), or setRefreshing(true), starts
// a refresh: a "正在刷新…" bar shows at the top and the refresh listener is called, unless
// refreshing is disabled. setRefreshing(false) ends it.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SwipeToLoadLayout extends FrameLayout {
    private final TextView mHeader;
    private final int mTrigger, mTouchSlop;
    private OnRefreshListener mRefreshListener;
    private boolean mRefreshEnabled = true, mRefreshing, mPulling;
    private float mDownY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrigger = (int) (64 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is always this built-in text bar; the library instead uses the app's child
        // with id swipe_refresh_header and drives it through its trigger callbacks as the pull
        // goes on.
        mHeader = new TextView(context);
        mHeader.setText("正在刷新…");
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setPadding(0, mTrigger / 4, 0, mTrigger / 4);
        mHeader.setBackgroundColor(0xFFEEEEEE);
        mHeader.setTextColor(0xFF666666);
        mHeader.setVisibility(GONE);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return mRefreshEnabled;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing || (refreshing && !mRefreshEnabled)) {
            return;
        }
        mRefreshing = refreshing;
        mHeader.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            mHeader.bringToFront();
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        }
    }

    private View target() {
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        View t = id == 0 ? null : findViewById(id);
        for (int i = 0; t == null && i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                t = getChildAt(i);
            }
        }
        return t;
    }

    private boolean canPull() {
        View t = target();
        return mRefreshEnabled && !mRefreshing && (t == null || !t.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > mTouchSlop && canPull()) {
            mPulling = true;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return canPull();
        }
        float pulled = Math.max(0, ev.getY() - mDownY) / 2;
        View t = target();
        if (action == MotionEvent.ACTION_MOVE && t != null) {
            t.setTranslationY(pulled);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (t != null) {
                t.setTranslationY(0);
            }
            mPulling = false;
            if (action == MotionEvent.ACTION_UP && pulled >= mTrigger) {
                setRefreshing(true);
            }
        }
        return true;
    }
}
