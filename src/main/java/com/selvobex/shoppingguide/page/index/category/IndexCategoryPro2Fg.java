/*
 * Fragment for the two-level category tab. It inflates a parent list, a sub-category grid and a
 * reload layout, hands them to IndexCategoryPresenter through the view interface, and forwards
 * list, grid and reload clicks to it. Loading waits until the fragment is both visible and
 * prepared. The request runs only while the list has no adapter yet.
 */
package com.selvobex.shoppingguide.page.index.category;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.index.category.presenter.IndexCategoryPresenter;
import com.selvobex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.selvobex.shoppingguide.util.common.ScreenUtil;

/**
 * 分类两级页面（首页第 3 个标签）
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements IndexCategoryView {

    private IndexCategoryPresenter presenter;
    private ListView categoryList;
    private GridView subCategoryGrid;
    private LinearLayout linearErrorReload;

    /**
     * 本页没有自己的弹层，返回键交给首页（回到第一个标签）
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Ignores both arguments and always returns false, so this page never consumes the back
        // key itself.
        return false;
    }

    public static IndexCategoryPro2Fg newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexCategoryPresenter(this);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.index_fragment_category, container, false);
        // The top bar is padded by the status-bar height because the main screen lays out this tab
        // under a transparent status bar.
        rootView.findViewById(R.id.index_category_top_base).setPadding(0, ScreenUtil.getStatusBarHeight(), 0, 0);
        categoryList = (ListView) rootView.findViewById(R.id.list_index_category);
        subCategoryGrid = (GridView) rootView.findViewById(R.id.grid_index_category_sub);
        linearErrorReload = (LinearLayout) rootView.findViewById(R.id.linear_net_error_reload);
    }

    @Override
    protected void initData() {
        categoryList.setOnItemClickListener((parent, view, position, id) -> presenter.pick(position));
        subCategoryGrid.setOnItemClickListener((parent, view, position, id) -> presenter.openSearch(position));
        // Both requests share the reload layout. So this button reloads the parent list even after
        // a sub-category failure, and the reload then picks the first entry again.
        rootView.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> presenter.loadData(70001));
        // isPrepared is set only after the views and listeners exist. loadData is called here to
        // cover a page that became visible before its views were ready.
        isPrepared = true;
        loadData();
    }

    @Override
    protected void loadData() {
        // 可见且视图就绪后只加载一次
        if (isUserVisible && isPrepared && categoryList.getAdapter() == null) {
            // The adapter is set only on a successful reply. A failed first load leaves it null,
            // so a later loadData call tries again.
            presenter.loadData(70002);
        }
    }

    @Override
    public ListView getCategoryList() {
        return categoryList;
    }

    @Override
    public GridView getSubCategoryGrid() {
        return subCategoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }
}
