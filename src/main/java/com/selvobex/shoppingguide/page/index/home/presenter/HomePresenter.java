/*
 * Contract for a category-tab presenter: list setup, sort setup, loading by type code and
 * float-button position updates.
 */
package com.selvobex.shoppingguide.page.index.home.presenter;

/**
 * 首页-分类页 presenter
 */
public interface HomePresenter {

    void updatePosition(int position);

    void initListView();

    void initOrderView();

    void loadData(int type);
}
