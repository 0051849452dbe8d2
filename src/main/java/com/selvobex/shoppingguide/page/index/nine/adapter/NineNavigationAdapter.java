/*
 * Shows the navigation entries of the 9.9 page as grid cells with a title and an image, and opens
 * NineGatherGoodsListActivity for the tapped entry. IndexNinePresenter builds it from the
 * categories response. The entry's title and tag go to the opened page as the "intent_title" and
 * "intent_tag" extras, and NineGatherPresenterImpl.prepare reads the tag back from there.
 */
package com.selvobex.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.selvobex.shoppingguide.page.index.nine.bean.ResponseNineCategories;
import com.selvobex.shoppingguide.util.picload.PicLoadConfig;
import com.selvobex.shoppingguide.util.picload.PicLoader;

import java.util.List;

/**
 * 9.9 顶部导航: 点击打开该分类的合集列表
 */
public class NineNavigationAdapter extends RecyclerView.Adapter<NineNavigationAdapter.Holder> {
    /**
     * One shared load config for every cell, so all images show the same placeholder drawable
     * while they load.
     */
    private static final PicLoadConfig PLACEHOLDER = new PicLoadConfig(R.drawable.nine_nav_placeholder);
    private final Activity activity;
    /**
     * The caller's list itself, not a copy: its size is the item count and its order is the cell
     * order.
     */
    private final List<ResponseNineCategories.Navigation> list;

    public NineNavigationAdapter(Activity activity, List<ResponseNineCategories.Navigation> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.nine_item_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // item is final so the click listener created below captures this binding's entry. A
        // recycled holder gets a new listener on every bind, so a tap always opens the entry the
        // cell currently shows.
        final ResponseNineCategories.Navigation item = list.get(position);
        holder.title.setText(item.getTitle());
        PicLoader.load(activity, item.getImage(), PLACEHOLDER, holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NineGatherGoodsListActivity.class);
                intent.putExtra("intent_title", item.getTitle());
                intent.putExtra("intent_tag", item.getTag());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        /**
         * Looks up the image and title views once per inflated cell, so onBindViewHolder does not
         * repeat findViewById.
         */
        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.nine_img_navigation);
            title = (TextView) itemView.findViewById(R.id.nine_tv_navigation);
        }
    }
}
