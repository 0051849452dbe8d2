/*
 * Single-call contract. Its implementation shows loading, requests the rounds and builds the
 * pager.
 */
package com.selvobex.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {

    /**
     * 加载场次, 并建立每个场次的商品页
     */
    void loadData();
}
