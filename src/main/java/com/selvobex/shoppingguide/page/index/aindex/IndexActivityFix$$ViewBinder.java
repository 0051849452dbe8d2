/*
 * Binds the home activity's view fields from a layout source through ButterKnife's Finder, and
 * clears them again. bind looks up each of thirteen view ids, casts the found view to the field's
 * declared type and stores it on the target. unbind nulls those same thirteen fields, so the two
 * methods must be changed together whenever a bound field is added or removed.
 */
package com.selvobex.shoppingguide.page.index.aindex;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app364876.R;

/**
 * Suppresses warnings from the generic castView results, which are assigned straight to typed
 * fields with no explicit cast.
 */
@SuppressWarnings({"unchecked", "ConstantConditions"})
public class IndexActivityFix$$ViewBinder<T extends IndexActivityFix> implements ButterKnife.ViewBinder<T> {
  // Every id is required. findRequiredView fails, naming the quoted field, when the source has no
  // view with that id, and castView fails the same way when the view is not of the field's type.
  // Binding then stops at the first mismatch, and the later fields stay unset.
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view reaches castView before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.btn_test_remove, "field 'btnRemoveTest'");
    target.btnRemoveTest = finder.castView(view, R.id.btn_test_remove, "field 'btnRemoveTest'");
    view = finder.findRequiredView(source, R.id.btn_test_add, "field 'btnAddTest'");
    target.btnAddTest = finder.castView(view, R.id.btn_test_add, "field 'btnAddTest'");
    view = finder.findRequiredView(source, R.id.index_view_pager, "field 'indexViewPager'");
    target.indexViewPager = finder.castView(view, R.id.index_view_pager, "field 'indexViewPager'");
    view = finder.findRequiredView(source, R.id.frame_index_indicator_base, "field 'frameTabBac'");
    target.frameTabBac = finder.castView(view, R.id.frame_index_indicator_base, "field 'frameTabBac'");
    view = finder.findRequiredView(source, R.id.recycler_indicator, "field 'recIndicator'");
    target.recIndicator = finder.castView(view, R.id.recycler_indicator, "field 'recIndicator'");
    view = finder.findRequiredView(source, R.id.relative_index_ad_base, "field 'relativeIndexAdBase'");
    target.relativeIndexAdBase = finder.castView(view, R.id.relative_index_ad_base, "field 'relativeIndexAdBase'");
    view = finder.findRequiredView(source, R.id.image_index_ad_reminder, "field 'imageIndexAdReminder'");
    target.imageIndexAdReminder = finder.castView(view, R.id.image_index_ad_reminder, "field 'imageIndexAdReminder'");
    view = finder.findRequiredView(source, R.id.linear_index_ad_close, "field 'linearIndexAdClose'");
    target.linearIndexAdClose = finder.castView(view, R.id.linear_index_ad_close, "field 'linearIndexAdClose'");
    view = finder.findRequiredView(source, R.id.image_index_ad_close, "field 'imageIndexAdClose'");
    target.imageIndexAdClose = finder.castView(view, R.id.image_index_ad_close, "field 'imageIndexAdClose'");
    view = finder.findRequiredView(source, R.id.relative_tools_user_dialog_base, "field 'relative_tools_user_dialog_base'");
    target.relative_tools_user_dialog_base = finder.castView(view, R.id.relative_tools_user_dialog_base, "field 'relative_tools_user_dialog_base'");
    view = finder.findRequiredView(source, R.id.image_tools_user_dialog_content, "field 'image_tools_user_dialog_content'");
    target.image_tools_user_dialog_content = finder.castView(view, R.id.image_tools_user_dialog_content, "field 'image_tools_user_dialog_content'");
    view = finder.findRequiredView(source, R.id.linear_tools_user_dialog_close, "field 'linear_tools_user_dialog_close'");
    target.linear_tools_user_dialog_close = finder.castView(view, R.id.linear_tools_user_dialog_close, "field 'linear_tools_user_dialog_close'");
    view = finder.findRequiredView(source, R.id.image_tools_user_dialog_close, "field 'image_tools_user_dialog_close'");
    target.image_tools_user_dialog_close = finder.castView(view, R.id.image_tools_user_dialog_close, "field 'image_tools_user_dialog_close'");
  }

  // Drops the target's references to its views by nulling every field that bind set, and touches
  // none of the activity's other fields. After this, each activity getter that returns one of
  // these fields yields null.
  @Override
  public void unbind(T target) {
    target.btnRemoveTest = null;
    target.btnAddTest = null;
    target.indexViewPager = null;
    target.frameTabBac = null;
    target.recIndicator = null;
    target.relativeIndexAdBase = null;
    target.imageIndexAdReminder = null;
    target.linearIndexAdClose = null;
    target.imageIndexAdClose = null;
    target.relative_tools_user_dialog_base = null;
    target.image_tools_user_dialog_content = null;
    target.linear_tools_user_dialog_close = null;
    target.image_tools_user_dialog_close = null;
  }
}
