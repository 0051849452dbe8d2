/*
 * Contract for a brand category page: set up once, then load or refresh.
 */
package com.selvobex.shoppingguide.page.brand.presenter;

public interface BrandFragmentPresenter {

    // 准备列表
    void loadData();

    // 70004 首次加载，70001 下拉刷新
    void loadData(int type);
}
