/*
 * Callback handed through GoodsDetailAdapter to the info module for coupon taps.
 */
package com.selvobex.shoppingguide.page.detail.listener;

import android.app.Activity;

/**
 * 详情页点击回调（领券入口）
 */
public interface DetailClickHandler {

    void onCouponClick(Activity activity, String goodsId, String source, String couponValue);
}
