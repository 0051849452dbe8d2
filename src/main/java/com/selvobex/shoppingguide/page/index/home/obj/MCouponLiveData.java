/*
 * Gson target for the coupon-live module: a flat goods list. Each entry carries the fields the
 * banner holder copies into a goods-detail intent, plus a sell-out flag and a count of coupons
 * taken.
 */
package com.selvobex.shoppingguide.page.index.home.obj;

import java.util.List;

/**
 * 首页模块-领券直播
 */
public class MCouponLiveData {

    /**
     * The banner holder splits this list into pages of three.
     */
    private List<CouponLiveGoods> goodsList;

    public List<CouponLiveGoods> getGoodsList() {
        return goodsList;
    }

    /**
     * On a click, goodsId, goodsTitle, goodsImgUrl, price and couponValue are copied into
     * IntentGoodsDetailBean.
     */
    public static class CouponLiveGoods {
        private String goodsId;
        private String goodsImgUrl;
        private String goodsTitle;
        private String price;
        private String couponValue;
        /** 1: 即将领完 **/
        private int isBeOver;
        /** 今日已领张数 **/
        private int couponGet;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsImgUrl() {
            return goodsImgUrl;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public String getPrice() {
            return price;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public int getIsBeOver() {
            return isBeOver;
        }

        public int getCouponGet() {
            return couponGet;
        }
    }
}
