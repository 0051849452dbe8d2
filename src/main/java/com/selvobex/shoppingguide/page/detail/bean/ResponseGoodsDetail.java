/*
 * Detail response: a status code and one product, which the detail adapter shows whole.
 */
package com.selvobex.shoppingguide.page.detail.bean;

/**
 * 商品详情
 */
public class ResponseGoodsDetail {

    private int status;
    private GoodsDetailBean data;

    public int getStatus() {
        return status;
    }

    public GoodsDetailBean getData() {
        return data;
    }
}
