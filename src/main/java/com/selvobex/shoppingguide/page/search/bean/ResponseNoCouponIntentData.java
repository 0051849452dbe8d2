/*
 * Parsed response holding a status code and a data object whose single url field is the jump
 * address for a goods item without a coupon.
 */
package com.selvobex.shoppingguide.page.search.bean;

/**
 * 无券商品的淘宝跳转地址
 */
public class ResponseNoCouponIntentData {

    private int status;
    private UrlData data;

    public int getStatus() {
        return status;
    }

    public UrlData getData() {
        return data;
    }

    public static class UrlData {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
