/*
 * Binds the two views of the web-module holder from a layout source through ButterKnife's Finder,
 * writing them into the target's fields, and clears those fields again on unbind.
 */
package com.selvobex.shoppingguide.page.index.home.adapter.vh.pick;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app364876.R;

import im.delight.android.webview.AdvancedWebView;

/**
 * 首页模块VH--网页模块
 */
public class HomeModuleWebViewVH$$ViewBinder<T extends HomeModuleWebViewVH> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View linear_index_home_modules_web_view_base;
        // findRequiredView fails if the id is absent, and the quoted field description appears in
        // that error.
        linear_index_home_modules_web_view_base = finder.findRequiredView(source,
                R.id.linear_index_home_modules_web_view_base, "field " +
                        "'linear_index_home_modules_web_view_base'");
        // castView converts the found view to the field's declared type, using the same
        // description if the cast fails.
        target.linear_index_home_modules_web_view_base =
                finder.castView(linear_index_home_modules_web_view_base, R.id.linear_index_home_modules_web_view_base,
                        "field 'linear_index_home_modules_web_view_base'");
        View web_index_home_modules_web_view;
        web_index_home_modules_web_view = finder.findRequiredView(source, R.id.web_index_home_modules_web_view,
                "field 'web_index_home_modules_web_view'");
        target.web_index_home_modules_web_view = finder.castView(web_index_home_modules_web_view, R.id
                .web_index_home_modules_web_view, "field 'web_index_home_modules_web_view'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding nulls both fields so the holder no longer references the views.
        target.linear_index_home_modules_web_view_base = null;
        target.web_index_home_modules_web_view = null;
    }
}
