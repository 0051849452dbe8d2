/*
 * Contract for the main screen's presenter: setup calls for the config, pager, tabs, ad, dialog
 * and status bar, plus page lookup by index.
 */
package com.selvobex.shoppingguide.page.index.aindex.presenter;

import com.selvobex.shoppingguide.ui.fragment.base.BaseChildFragment;

public interface IndexActivityPresenter {

    void init();

    void initViewPager();

    void initTabs();

    void initAd();

    void initUserDialog();

    void initStatusBar();

    BaseChildFragment getPage(int position);
}
