/*
 * Drives one brand category page: a horizontal row of brands above a vertical goods list, both
 * filled from one request keyed by the page id. loadData() builds both adapters and the retry
 * handler, and it must run before loadData(int), because the reply callbacks write into those
 * adapters. Each reply first passes through loadDone, which stops the loading and refresh
 * indicators and drops the reply when the page's views are gone.
 */
package com.selvobex.shoppingguide.page.brand.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import base.goods.adapter.GoodsAdapter;

import com.lordatix.lib_net.base.ParamAssemble;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.brand.BrandFragmentView;
import com.selvobex.shoppingguide.page.brand.adapter.BrandRowAdapter;
import com.selvobex.shoppingguide.page.brand.bean.ResponseBrandList;
import com.selvobex.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 品牌分类页：顶部一排品牌，下面是这些品牌的商品
 */
public class BrandFragmentPresenterImpl implements BrandFragmentPresenter {

    private final BrandFragmentView view;
    private BrandRowAdapter brandAdapter;
    private GoodsAdapter goodsAdapter;

    public BrandFragmentPresenterImpl(BrandFragmentView view) {
        this.view = view;
    }

    // 准备品牌行、商品列表和重新加载
    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        brandAdapter = new BrandRowAdapter();
        // Horizontal and not reversed, so the brands scroll sideways in server order.
        view.getBrandRecycler().setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        view.getBrandRecycler().setAdapter(brandAdapter);
        // Created with null as its second argument; rows come only from setData when the reply
        // arrives.
        goodsAdapter = new GoodsAdapter(activity, null);
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
        view.getRecyclerView().setAdapter(goodsAdapter);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses the first-load type so the full loading layout shows again, not just
                // the refresh spinner.
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int type) {
        // Only a first load shows the loading layout; a pull refresh leaves it hidden, and
        // loadDone turns off the swipe spinner.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("brand/category-brands"));
        // The page id is sent as text under "cid"; for example, page id 12 becomes "12".
        map.put("cid", ParamAssemble.urlEncode("" + view.getPageId()));
        ApiClient.getService("http://guide-api.example/").requestBrandList(ParamAssemble.assembleRequestBody(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBrandList>() {
                    @Override
                    public void accept(ResponseBrandList response) {
                        // If the views are gone, the reply is dropped without touching the
                        // adapters.
                        if (!loadDone()) {
                            return;
                        }
                        brandAdapter.setData(response.getData().getBrands());
                        goodsAdapter.setData(response.getData().getGoods());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.debug("BrandFragmentPresenterImpl-" + view.getPageName() + "-onError->" + Log.getStackTraceString(throwable));
                        // The error layout is shown only while the page still has its views.
                        if (loadDone()) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    // 页面已关闭（视图已解绑）时返回 false
    private boolean loadDone() {
        // A null loading layout marks the page as unbound, and nothing else is touched then.
        if (view.getLoadingLayout() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        return true;
    }
}
