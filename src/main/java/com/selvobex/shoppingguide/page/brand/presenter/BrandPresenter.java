/*
 * Contract for the brand page presenter: one call that fetches and shows the categories.
 */
package com.selvobex.shoppingguide.page.brand.presenter;

public interface BrandPresenter {

    void loadData();
}
