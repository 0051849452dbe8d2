/*
 * Holds one brand category's response: a status code plus the row of brands and the goods shown
 * under them.
 */
package com.selvobex.shoppingguide.page.brand.bean;

import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;

import java.util.List;

/**
 * 一个品牌分类：品牌和品牌商品
 */
public class ResponseBrandList {

    private int status;
    private BrandListData data;

    public int getStatus() {
        return status;
    }

    public BrandListData getData() {
        return data;
    }

    public static class BrandListData {

        /**
         * Passed whole to BrandRowAdapter.setData, while goods go to GoodsAdapter.setData in the
         * same callback.
         */
        private List<Brand> brands;
        private List<GoodsDetailBean> goods;

        public List<Brand> getBrands() {
            return brands;
        }

        public List<GoodsDetailBean> getGoods() {
            return goods;
        }
    }

    public static class Brand {

        /**
         * Name and logo address of one brand in the top row.
         */
        private String name;
        private String logo;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
