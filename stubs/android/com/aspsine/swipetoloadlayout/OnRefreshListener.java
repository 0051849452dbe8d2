// Stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener: onRefresh() is called when the
// layout starts refreshing.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
