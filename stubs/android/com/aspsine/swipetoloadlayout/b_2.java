// Stand-in for SwipeToLoadLayout's refresh listener under its obfuscated name `b` (j_() =
// onRefresh()). OnRefreshListener extends it, so both kinds go to setOnRefreshListener.
package com.aspsine.swipetoloadlayout;

public interface b_2 {
    void j_();
}
