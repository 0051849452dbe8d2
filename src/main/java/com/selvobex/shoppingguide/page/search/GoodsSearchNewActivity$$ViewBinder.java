/*
 * Wires GoodsSearchNewActivity's two bound views through ButterKnife: bind looks up each required
 * view by id and casts it into the target field, and unbind nulls both fields so the activity no
 * longer holds the views.
 */
package com.selvobex.shoppingguide.page.search;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app364876.R;

public class GoodsSearchNewActivity$$ViewBinder<T extends GoodsSearchNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the id is not in the inflated layout.
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
    view = finder.findRequiredView(source, R.id.edit_search_keyword, "field 'editKeyword'");
    target.editKeyword = finder.castView(view, R.id.edit_search_keyword, "field 'editKeyword'");
  }

  @Override
  public void unbind(T target) {
    target.linearLeftBack = null;
    target.editKeyword = null;
  }
}
