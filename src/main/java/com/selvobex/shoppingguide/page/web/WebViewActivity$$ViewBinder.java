/*
 * Wires WebViewActivity's three bound views through ButterKnife: bind looks up each required view
 * by id and casts it into the back area, title and web view fields, and unbind nulls all three so
 * the activity no longer holds them.
 */
package com.selvobex.shoppingguide.page.web;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app364876.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
    view = finder.findRequiredView(source, R.id.tv_web_title, "field 'tvWebTitle'");
    target.tvWebTitle = finder.castView(view, R.id.tv_web_title, "field 'tvWebTitle'");
    // castView casts to the declared field type, WebView here, so the layout element with this id
    // must be a WebView.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.linearLeftBack = null;
    target.tvWebTitle = null;
    target.webView = null;
  }
}
