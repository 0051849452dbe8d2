package com.selvobex.shoppingguide.page.point.bean;

/**
 * 领券上报的返回（内容不使用）
 */
public class ResponsePointCouponLink {
}
