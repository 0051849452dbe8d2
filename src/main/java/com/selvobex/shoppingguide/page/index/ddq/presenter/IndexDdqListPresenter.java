package com.selvobex.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {

    /**
     * 当前可见的商品位置 (父页面浮动按钮的页码)
     */
    void setCurrentPosition(int position);

    /**
     * Must run before loadData, because loadData writes into the adapter created here.
     */
    void initAdapter();

    /**
     * @param type 70001 刷新 / 70004 首次懒加载
     */
    void loadData(int type);
}
