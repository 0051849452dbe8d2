/*
 * Connects GoodsDetailNewActivity's back layout and detail list fields to views found by id in the
 * given source, and clears them again on unbind.
 */
package com.selvobex.shoppingguide.page.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app364876.R;

public class GoodsDetailNewActivity$$ViewBinder<T extends GoodsDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
    view = finder.findRequiredView(source, R.id.recycler_goods_detail, "field 'recyclerDetail'");
    target.recyclerDetail = finder.castView(view, R.id.recycler_goods_detail, "field 'recyclerDetail'");
  }

  @Override
  public void unbind(T target) {
    target.linearLeftBack = null;
    target.recyclerDetail = null;
  }
}
