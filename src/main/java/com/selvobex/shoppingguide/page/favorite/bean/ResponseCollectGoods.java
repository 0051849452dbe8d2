/*
 * Favorites response: just the product list, which may be null and is then shown as empty.
 */
package com.selvobex.shoppingguide.page.favorite.bean;

import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;

import java.util.List;

/**
 * 收藏列表（删除后返回剩下的收藏）
 */
public class ResponseCollectGoods {

    private List<GoodsDetailBean> data;

    public List<GoodsDetailBean> getData() {
        return data;
    }
}
