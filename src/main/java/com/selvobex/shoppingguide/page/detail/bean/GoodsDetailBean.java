/*
 * Plain product record whose field names match the server's product JSON keys. Nothing is
 * validated or derived: prices, sales and coupon amount stay as text, and coupon times stay as
 * epoch milliseconds. Every getter returns the stored value unchanged, which is null or zero when
 * the field was absent.
 */
package com.selvobex.shoppingguide.page.detail.bean;

import java.util.List;

/**
 * 商品（列表、收藏、详情共用；Gson 直接由服务端的商品记录生成）
 */
public class GoodsDetailBean {

    /**
     * Record id: the detail screen sends it as "id", and favorite deletion joins these values with
     * commas.
     */
    private String id;
    /**
     * Distinct from id; the requests here key on id, not on this value.
     */
    private String goodsId;
    private String goodsName;
    private String image;
    private String fromTag;
    private String priceTag;
    /**
     * Price text as sent, for example "19.9"; no numeric parsing happens here.
     */
    private String price;
    private String originalPrice;
    /**
     * Coupon amount as text; it is also one of the values passed to the coupon click callback.
     */
    private String couponValue;
    private String soldRemind;
    private String salesVolume;
    // 积分
    private int points;
    /**
     * Null when the key is absent, so callers that iterate it must check first.
     */
    private List<String> tags;
    private String couponDeadline;
    /**
     * Stored as a double, unlike the text amount fields.
     */
    private double gift;
    private String editorRecommend;
    // 券开始时间（ms）
    private long couponStartTime;
    // 券结束时间（ms）
    private long couponEndTime;
    private String couponButtonText;
    /**
     * Coupon link as text; it is not checked here.
     */
    private String couponUrl;
    // "dtk" / "mm"
    private String source;
    // 0 dtk，1 mm，2 淘宝
    private int goodsType;
    private String tbGoodsId;
    // 淘宝商品链接
    private String itemLink;
    private String categoryId;
    private String nineTag;
    private String roundId;
    /**
     * Text id; the Brand record in the brand list response has no id field to match it against.
     */
    private String brandId;

    /**
     * Accessors are plain, with no copies, checks or defaults, so the list from getTags is the
     * stored list itself.
     */
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }

    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }

    public String getFromTag() { return fromTag; }
    public void setFromTag(String fromTag) { this.fromTag = fromTag; }

    public String getPriceTag() { return priceTag; }
    public void setPriceTag(String priceTag) { this.priceTag = priceTag; }

    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }

    public String getOriginalPrice() { return originalPrice; }
    public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice; }

    public String getCouponValue() { return couponValue; }
    public void setCouponValue(String couponValue) { this.couponValue = couponValue; }

    public String getSoldRemind() { return soldRemind; }
    public void setSoldRemind(String soldRemind) { this.soldRemind = soldRemind; }

    public String getSalesVolume() { return salesVolume; }
    public void setSalesVolume(String salesVolume) { this.salesVolume = salesVolume; }

    public int getPoints() { return points; }
    public void setPoints(int points) { this.points = points; }

    public List<String> getTags() { return tags; }
    public void setTags(List<String> tags) { this.tags = tags; }

    public String getCouponDeadline() { return couponDeadline; }
    public void setCouponDeadline(String couponDeadline) { this.couponDeadline = couponDeadline; }

    public double getGift() { return gift; }
    public void setGift(double gift) { this.gift = gift; }

    public String getEditorRecommend() { return editorRecommend; }
    public void setEditorRecommend(String editorRecommend) { this.editorRecommend = editorRecommend; }

    public long getCouponStartTime() { return couponStartTime; }
    public void setCouponStartTime(long couponStartTime) { this.couponStartTime = couponStartTime; }

    public long getCouponEndTime() { return couponEndTime; }
    public void setCouponEndTime(long couponEndTime) { this.couponEndTime = couponEndTime; }

    public String getCouponButtonText() { return couponButtonText; }
    public void setCouponButtonText(String couponButtonText) { this.couponButtonText = couponButtonText; }

    public String getCouponUrl() { return couponUrl; }
    public void setCouponUrl(String couponUrl) { this.couponUrl = couponUrl; }

    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }

    public int getGoodsType() { return goodsType; }
    public void setGoodsType(int goodsType) { this.goodsType = goodsType; }

    public String getTbGoodsId() { return tbGoodsId; }
    public void setTbGoodsId(String tbGoodsId) { this.tbGoodsId = tbGoodsId; }

    public String getItemLink() { return itemLink; }
    public void setItemLink(String itemLink) { this.itemLink = itemLink; }

    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }

    public String getNineTag() { return nineTag; }
    public void setNineTag(String nineTag) { this.nineTag = nineTag; }

    public String getRoundId() { return roundId; }
    public void setRoundId(String roundId) { this.roundId = roundId; }

    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }
}
