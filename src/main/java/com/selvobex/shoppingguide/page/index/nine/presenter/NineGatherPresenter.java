package com.selvobex.shoppingguide.page.index.nine.presenter;

public interface NineGatherPresenter {

    /**
     * Must run before loadData: it reads the tag and creates the adapter that loadData fills.
     */
    void prepare();

    /**
     * @param type 70001 刷新 / 70002 首次加载
     */
    void loadData(int type);
}
