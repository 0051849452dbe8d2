/*
 * Gson target for the cabinet-column module: one ddq entry that carries the jump link for the
 * "more" button and the goods shown in the carousel.
 */
package com.selvobex.shoppingguide.page.index.home.obj;

import java.util.List;

/**
 * 首页模块-柜台栏目
 */
public class MCabinetColumnData {

    private CabinetDdq ddq;

    public CabinetDdq getDdq() {
        return ddq;
    }

    public static class CabinetDdq {
        /** 点击栏目的跳转链接 **/
        private String jump;
        /**
         * The banner holder splits this list into pages of four.
         */
        private List<CabinetDdqGoods> goodsList;

        public String getJump() {
            return jump;
        }

        public List<CabinetDdqGoods> getGoodsList() {
            return goodsList;
        }

        /**
         * One goods cell on a cabinet page. Prices are kept as the strings sent in the JSON, so no
         * number formatting happens here.
         */
        public static class CabinetDdqGoods {
            private String goodsImgUrl;
            /** 1: 显示价格标签 **/
            private int top;
            private String price;
            private String originalPrice;

            public String getGoodsImgUrl() {
                return goodsImgUrl;
            }

            public int getTop() {
                return top;
            }

            public String getPrice() {
                return price;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }
        }
    }
}
