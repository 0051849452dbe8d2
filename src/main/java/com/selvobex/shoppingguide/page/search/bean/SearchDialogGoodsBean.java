/*
 * Goods fields recognised from the clipboard, read by CommonDialog to fill its goods card; every
 * field is an object type, so any of them can be null when the key is absent.
 */
package com.selvobex.shoppingguide.page.search.bean;

/**
 * 剪贴板识别出的商品（搜索弹窗）
 */
public class SearchDialogGoodsBean {

    /**
     * Boxed Float rather than float, so a missing value stays null instead of becoming 0.
     */
    private Float coupon_value;
    private String id;
    private String image;
    private String title;
    private String price;
    private String origin;
    private String goods_id;

    public Float getCoupon_value() {
        return coupon_value;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOrigin() {
        return origin;
    }

    public String getGoods_id() {
        return goods_id;
    }
}
