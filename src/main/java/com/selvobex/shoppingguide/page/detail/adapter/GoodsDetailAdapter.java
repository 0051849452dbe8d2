/*
 * Lists the detail modules for one product. Only the goods-info module exists, so there is one
 * view type and at most one row. setData stores the product and redraws, and each bind passes that
 * product and true to the holder.
 */
package com.selvobex.shoppingguide.page.detail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.detail.adapter.vh.GoodsDetailModule2GoodsInfo;
import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;
import com.selvobex.shoppingguide.page.detail.listener.DetailClickHandler;

/**
 * 详情页模块列表（目前只有模块2：商品信息）
 */
public class GoodsDetailAdapter extends RecyclerView.Adapter<GoodsDetailModule2GoodsInfo> {
    private final Activity activity;
    private final DetailClickHandler clickHandler;
    private GoodsDetailBean goods;

    public GoodsDetailAdapter(Activity activity, DetailClickHandler clickHandler) {
        this.activity = activity;
        this.clickHandler = clickHandler;
    }

    public void setData(GoodsDetailBean goods) {
        this.goods = goods;
        // Full refresh, because the count changes between 0 and 1.
        notifyDataSetChanged();
    }

    @Override
    public GoodsDetailModule2GoodsInfo onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder inflates detail_item_goods_info; viewType is ignored.
        return new GoodsDetailModule2GoodsInfo(LayoutInflater.from(activity)
                .inflate(R.layout.detail_item_goods_info, parent, false), activity, clickHandler);
    }

    @Override
    public void onBindViewHolder(GoodsDetailModule2GoodsInfo holder, int position) {
        holder.bindItem(goods, true);
    }

    @Override
    public int getItemCount() {
        // Zero rows until a non-null product is set, then exactly one.
        return goods == null ? 0 : 1;
    }
}
