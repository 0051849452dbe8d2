/*
 * Adapter for the home pick module list. Each module's type selects one of three holders: a web
 * view, a banner shared by two types, or an empty placeholder for every other type. Binding sets
 * the staggered span for each module and hands the module data to its holder.
 */
package com.selvobex.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleBannerVH;
import com.selvobex.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleWebViewVH;
import com.selvobex.shoppingguide.page.index.home.adapter.vh.pick.HomeModulesEmptyVH;
import com.selvobex.shoppingguide.page.index.home.obj.HomePickData;

import java.util.List;

/**
 * 首页-精选 模块适配器
 */
public class HomeModulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type used for every module type outside the three handled ones; onCreateViewHolder
     * reaches it through the default branch.
     */
    private static final int TYPE_EMPTY = 0;

    private final Activity activity;
    private final List<HomePickData> modules;

    public HomeModulesAdapter(Activity activity, List<HomePickData> modules) {
        this.activity = activity;
        this.modules = modules;
    }

    @Override
    public int getItemViewType(int position) {
        int type = modules.get(position).getModuleType();
        // Known types are returned unchanged as view types. Any other module type collapses to
        // TYPE_EMPTY, so unknown modules all share one pool of empty holders.
        if (type == HomePickData.TYPE_WEB || type == HomePickData.TYPE_CABINET_COLUMN
                || type == HomePickData.TYPE_COUPON_LIVE) {
            return type;
        }
        return TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case HomePickData.TYPE_WEB:
                return new HomeModuleWebViewVH(inflater.inflate(R.layout.home_item_module_web, parent, false), activity);
            case HomePickData.TYPE_CABINET_COLUMN:
            case HomePickData.TYPE_COUPON_LIVE:
                return new HomeModuleBannerVH(inflater.inflate(R.layout.home_item_module_banner, parent, false), activity);
            default:
                return new HomeModulesEmptyVH(inflater.inflate(R.layout.home_item_module_empty, parent, false), activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomePickData data = modules.get(position);
        // 柜台栏目占半屏, 其他模块占满一行
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams())
                    .setFullSpan(data.getModuleType() != HomePickData.TYPE_CABINET_COLUMN);
        }
        // Web holders also receive the adapter position. Empty holders are collapsed rather than
        // bound to data.
        if (holder instanceof HomeModuleWebViewVH) {
            ((HomeModuleWebViewVH) holder).bindData(data, position);
        } else if (holder instanceof HomeModuleBannerVH) {
            ((HomeModuleBannerVH) holder).bindData(data);
        } else {
            ((HomeModulesEmptyVH) holder).collapse();
        }
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }
}
