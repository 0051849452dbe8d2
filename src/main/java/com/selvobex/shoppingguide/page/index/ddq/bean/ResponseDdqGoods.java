/*
 * Reply for one rush-buy round's goods request: a status code and that round's list of goods.
 */
package com.selvobex.shoppingguide.page.index.ddq.bean;

import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;

import java.util.List;

/**
 * 一个场次的商品 (ddq/round-goods)
 */
public class ResponseDdqGoods {

    private int status;
    private List<GoodsDetailBean> data;

    public List<GoodsDetailBean> getData() {
        return data;
    }
}
