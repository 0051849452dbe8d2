/*
 * Base for the index page: onCreate stores the launch intent, inflates getLayoutId, binds
 * ButterKnife views, then calls initViews, initData, initListeners and initToolbar in that fixed
 * order.
 */
package com.selvobex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 首页基类。不登记到 ActivityCollector：首页 onResume 时会关闭所有登记的页面
 */
public abstract class BaseIndexActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set once in onCreate from getIntent(), before any hook runs.
     */
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(getLayoutId());
        // Binding needs the layout already set, and must precede initViews so the bound fields are
        // filled when the hooks use them.
        ButterKnife.bind(this);
        // presenter 在 initViews 中创建，initData 中使用
        initViews();
        initData(savedInstanceState);
        initListeners();
        initToolbar();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData(Bundle savedInstanceState);

    protected abstract void initListeners();

    public abstract void initToolbar();
}
