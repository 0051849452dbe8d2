/*
 * Carries a goods item to the detail page as a Serializable Intent extra. It holds only fields
 * with getters and setters. GoodsAdapter.toDetail fills id, image, goodsName, price, coupon_value,
 * goodsType and tbGoodsId and leaves the rest at their defaults.
 */
package com.selvobex.shoppingguide.model;

import java.io.Serializable;

/**
 * 打开商品详情时随 Intent 传递的商品信息（goodsType: 0 dtk，1 mm，2 淘宝）
 */
public class IntentGoodsDetailBean implements Serializable {

    private String id;
    private String image;
    /**
     * Defaults to 0 when not set.
     */
    private int fromType;
    private String goodsName;
    /**
     * Price and coupon value are kept as strings and copied from the goods data without parsing.
     */
    private String price;
    private String coupon_value;
    private String origin;
    private String intentFromStr;
    /**
     * Defaults to 0 when not set, which is the first type listed in the class comment.
     */
    private int goodsType;
    /**
     * Separate from id; toDetail copies both.
     */
    private String tbGoodsId;
    /**
     * Left null by GoodsAdapter.toDetail.
     */
    private String eventRoute;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }

    public int getFromType() { return fromType; }
    public void setFromType(int fromType) { this.fromType = fromType; }

    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }

    public String getCoupon_value() { return coupon_value; }
    public void setCoupon_value(String coupon_value) { this.coupon_value = coupon_value; }

    public String getOrigin() { return origin; }
    public void setOrigin(String origin) { this.origin = origin; }

    public String getIntentFromStr() { return intentFromStr; }
    public void setIntentFromStr(String intentFromStr) { this.intentFromStr = intentFromStr; }

    public int getGoodsType() { return goodsType; }
    public void setGoodsType(int goodsType) { this.goodsType = goodsType; }

    public String getTbGoodsId() { return tbGoodsId; }
    public void setTbGoodsId(String tbGoodsId) { this.tbGoodsId = tbGoodsId; }

    public String getEventRoute() { return eventRoute; }
    public void setEventRoute(String eventRoute) { this.eventRoute = eventRoute; }
}
