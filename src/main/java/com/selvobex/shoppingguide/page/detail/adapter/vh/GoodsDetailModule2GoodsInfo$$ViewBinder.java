/*
 * Connects each view field of a GoodsDetailModule2GoodsInfo holder to its view in a layout, and
 * later releases those references. bind looks up eighteen ids in the source in a fixed order and
 * assigns each result to the matching field of the target. unbind sets the same eighteen fields
 * back to null. The two methods must list the same fields: a field added to only one of them is
 * either never filled or still referenced after unbind.
 */
package com.selvobex.shoppingguide.page.detail.adapter.vh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app364876.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type parameter lets this binder fill any subclass of GoodsDetailModule2GoodsInfo. It can
 * write the fields because the holder declares them with package access in the same package.
 */
public class GoodsDetailModule2GoodsInfo$$ViewBinder<T extends GoodsDetailModule2GoodsInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * target is the holder to fill and source is the view its ids are searched in. The Finder
   * decides how that search is done on the source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines first finds the view and then casts
    // it, and the cast type is inferred from the field being assigned.
    View view;
    // findRequiredView raises an error when the id is missing from the source, and the quoted text
    // names the field in that error. A layout lacking any of these ids therefore fails at bind
    // time instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.linear_top_goods_from_tag, "field 'linear_top_goods_from_tag'");
    // castView reports a mismatch between the view's real class and the field's type using the
    // same field name. For example, if this id pointed to a TextView, this assignment to a
    // LinearLayout field would fail here.
    target.linear_top_goods_from_tag = finder.castView(view, R.id.linear_top_goods_from_tag, "field 'linear_top_goods_from_tag'");
    view = finder.findRequiredView(source, R.id.tv_top_goods_from_tag, "field 'tv_top_goods_from_tag'");
    target.tv_top_goods_from_tag = finder.castView(view, R.id.tv_top_goods_from_tag, "field 'tv_top_goods_from_tag'");
    view = finder.findRequiredView(source, R.id.tv_top_goods_name, "field 'tv_top_goods_name'");
    target.tv_top_goods_name = finder.castView(view, R.id.tv_top_goods_name, "field 'tv_top_goods_name'");
    view = finder.findRequiredView(source, R.id.tv_top_goods_price_tag, "field 'tv_top_goods_price_tag'");
    target.tv_top_goods_price_tag = finder.castView(view, R.id.tv_top_goods_price_tag, "field 'tv_top_goods_price_tag'");
    view = finder.findRequiredView(source, R.id.tv_top_goods_price, "field 'tv_top_goods_price'");
    target.tv_top_goods_price = finder.castView(view, R.id.tv_top_goods_price, "field 'tv_top_goods_price'");
    view = finder.findRequiredView(source, R.id.tv_top_goods_original_price, "field 'tv_top_goods_original_price'");
    target.tv_top_goods_original_price = finder.castView(view, R.id.tv_top_goods_original_price, "field 'tv_top_goods_original_price'");
    view = finder.findRequiredView(source, R.id.linear_goods_detail_point_base, "field 'linear_goods_detail_point_base'");
    target.linear_goods_detail_point_base = finder.castView(view, R.id.linear_goods_detail_point_base, "field 'linear_goods_detail_point_base'");
    view = finder.findRequiredView(source, R.id.tv_goods_detail_point_no, "field 'tv_goods_detail_point_no'");
    target.tv_goods_detail_point_no = finder.castView(view, R.id.tv_goods_detail_point_no, "field 'tv_goods_detail_point_no'");
    view = finder.findRequiredView(source, R.id.tv_top_sold_remind, "field 'tv_top_sold_remind'");
    target.tv_top_sold_remind = finder.castView(view, R.id.tv_top_sold_remind, "field 'tv_top_sold_remind'");
    view = finder.findRequiredView(source, R.id.tv_top_sales_volume, "field 'tv_top_sales_volume'");
    target.tv_top_sales_volume = finder.castView(view, R.id.tv_top_sales_volume, "field 'tv_top_sales_volume'");
    view = finder.findRequiredView(source, R.id.tv_top_sales_tenth, "field 'tv_top_sales_tenth'");
    target.tv_top_sales_tenth = finder.castView(view, R.id.tv_top_sales_tenth, "field 'tv_top_sales_tenth'");
    // The field type here is TagFlowLayout from the flowlayout library, so the view with this id
    // must be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.flow_layout_top_goods_tag, "field 'flow_layout_top_goods_tag'");
    target.flow_layout_top_goods_tag = finder.castView(view, R.id.flow_layout_top_goods_tag, "field 'flow_layout_top_goods_tag'");
    view = finder.findRequiredView(source, R.id.tv_top_goods_coupon, "field 'tv_top_goods_coupon'");
    target.tv_top_goods_coupon = finder.castView(view, R.id.tv_top_goods_coupon, "field 'tv_top_goods_coupon'");
    view = finder.findRequiredView(source, R.id.tv_top_goods_coupon_deadline, "field 'tv_top_goods_coupon_deadline'");
    target.tv_top_goods_coupon_deadline = finder.castView(view, R.id.tv_top_goods_coupon_deadline, "field 'tv_top_goods_coupon_deadline'");
    view = finder.findRequiredView(source, R.id.tv_top_get_coupon, "field 'tv_top_get_coupon'");
    target.tv_top_get_coupon = finder.castView(view, R.id.tv_top_get_coupon, "field 'tv_top_get_coupon'");
    view = finder.findRequiredView(source, R.id.relative_top_gift_base, "field 'relative_top_gift_base'");
    target.relative_top_gift_base = finder.castView(view, R.id.relative_top_gift_base, "field 'relative_top_gift_base'");
    view = finder.findRequiredView(source, R.id.tv_top_gift, "field 'tv_top_gift'");
    target.tv_top_gift = finder.castView(view, R.id.tv_top_gift, "field 'tv_top_gift'");
    view = finder.findRequiredView(source, R.id.tv_top_editor, "field 'tv_top_editor'");
    target.tv_top_editor = finder.castView(view, R.id.tv_top_editor, "field 'tv_top_editor'");
  }

  /**
   * Drops the references so the holder no longer keeps the views. After this, each of the eighteen
   * fields is null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.linear_top_goods_from_tag = null;
    target.tv_top_goods_from_tag = null;
    target.tv_top_goods_name = null;
    target.tv_top_goods_price_tag = null;
    target.tv_top_goods_price = null;
    target.tv_top_goods_original_price = null;
    target.linear_goods_detail_point_base = null;
    target.tv_goods_detail_point_no = null;
    target.tv_top_sold_remind = null;
    target.tv_top_sales_volume = null;
    target.tv_top_sales_tenth = null;
    target.flow_layout_top_goods_tag = null;
    target.tv_top_goods_coupon = null;
    target.tv_top_goods_coupon_deadline = null;
    target.tv_top_get_coupon = null;
    target.relative_top_gift_base = null;
    target.tv_top_gift = null;
    target.tv_top_editor = null;
  }
}
