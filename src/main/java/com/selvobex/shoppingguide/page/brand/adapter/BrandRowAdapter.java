/*
 * Shows a row of brands, each as a logo and a name, from a list the adapter owns. setData replaces
 * the whole list and redraws. Binding reads the brand at the given position and loads its logo
 * with the default picture settings.
 */
package com.selvobex.shoppingguide.page.brand.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.brand.bean.ResponseBrandList;
import com.selvobex.shoppingguide.util.picload.PicLoadConfig;
import com.selvobex.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类顶部的一排品牌（logo + 名称）
 */
public class BrandRowAdapter extends RecyclerView.Adapter<BrandRowAdapter.BrandVH> {

    /**
     * Owned list; outside lists are copied in, so later changes to them don't reach the adapter.
     */
    private final List<ResponseBrandList.Brand> data = new ArrayList<>();

    /**
     * A null list clears the row instead of failing, and the redraw covers all items since any of
     * them may have changed.
     */
    public void setData(List<ResponseBrandList.Brand> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public BrandVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_brand_row, parent, false));
    }

    @Override
    public void onBindViewHolder(BrandVH holder, int position) {
        // position always falls within data because getItemCount reports data.size().
        ResponseBrandList.Brand brand = data.get(position);
        holder.name.setText(brand.getName());
        PicLoader.load(holder.itemView.getContext(), brand.getLogo(), PicLoadConfig.DEFAULT, holder.logo);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the logo and name views, looked up once per holder and reused on every bind.
     */
    static class BrandVH extends RecyclerView.ViewHolder {

        final ImageView logo;
        final TextView name;

        BrandVH(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.img_brand_item_logo);
            name = (TextView) itemView.findViewById(R.id.tv_brand_item_name);
        }
    }
}
