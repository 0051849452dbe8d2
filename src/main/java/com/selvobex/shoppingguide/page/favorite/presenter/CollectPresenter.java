/*
 * Favorites contract: reset wires the screen, and loadData refreshes by load type.
 */
package com.selvobex.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void reset();

    void loadData(int loadType);
}
