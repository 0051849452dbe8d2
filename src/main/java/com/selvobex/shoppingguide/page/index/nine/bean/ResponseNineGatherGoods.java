/*
 * Holds one nine/gather-goods response: the goods list that NineGatherPresenterImpl hands to its
 * adapter, and the total it shows after a slash in the position counter.
 */
package com.selvobex.shoppingguide.page.index.nine.bean;

import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;

import java.util.List;

/**
 * 九块九凑单商品（分页）
 */
public class ResponseNineGatherGoods {

    private int status;
    private NineGatherData data;

    public int getStatus() {
        return status;
    }

    public NineGatherData getData() {
        return data;
    }

    public static class NineGatherData {

        private List<GoodsDetailBean> list;
        private int total;

        public List<GoodsDetailBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }
}
