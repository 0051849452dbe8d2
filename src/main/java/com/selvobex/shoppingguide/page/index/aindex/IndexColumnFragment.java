/*
 * A child page that inflates the fragment_index_home_web_column layout, binds it with ButterKnife
 * and guards a load that runs at most once. newInstance stores the page name in the arguments.
 * initData marks the view ready and calls loadData, which passes only when the page is visible,
 * its view is initialized and nothing has loaded yet.
 */
package com.selvobex.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.ui.fragment.base.BaseChildFragment;

public class IndexColumnFragment extends BaseChildFragment {

    private boolean dataLoaded = false;

    /**
     * 创建实例
     *
     * @param pageName 页面名称
     */
    public static IndexColumnFragment newInstance(String pageName) {

        Bundle bundle = new Bundle();

        // Concatenating with an empty string stores a null name as the text "null" rather than as
        // a null extra.
        bundle.putString("page_name", "" + pageName);

        IndexColumnFragment fragment = new IndexColumnFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isFirstVisible) {

        }
    }

    @Override
    protected void loadData() {
        // All three conditions must hold at once. After dataLoaded is set, later calls, such as
        // when the page becomes visible again, return at once.
        if (!isUserVisible || !isViewInitialized || dataLoaded) {
            return;
        } else {
            // 只加载一次
            dataLoaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the inflated view in the inherited rootView; onCreateView binds ButterKnife to
        // the view the base class returns.
        rootView = inflater.inflate(R.layout.fragment_index_home_web_column, container, false);
    }

    @Override
    protected void initData() {

        // Set before loadData so its guard can pass when the page is already visible.
        isViewInitialized = true;

        // 加载数据
        loadData();
    }

    @Override
    protected void trackPage() {
        super.trackPage();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Unbinds after the view is torn down so the fragment drops its view references.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
