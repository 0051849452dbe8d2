// Stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener: onRefresh() is called when the
// layout starts refreshing (its obfuscated twin j_() calls it).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener extends b_2 {
    void onRefresh();

    @Override
    default void j_() {
        onRefresh();
    }
}
