/*
 * Binds the three views of UserLoginActivity's layout to its @Bind fields by id, and sets the
 * fields back to null on unbind. Each view is required, so a layout missing one of the ids fails
 * at bind time with a message naming the field. castView converts each found view to its field's
 * type.
 */
package com.selvobex.shoppingguide.page.personal.login;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app364876.R;

public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
    view = finder.findRequiredView(source, R.id.edit_login_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_login_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
  }

  @Override
  public void unbind(T target) {
    target.linearLeftBack = null;
    target.editPhone = null;
    target.btnLogin = null;
  }
}
