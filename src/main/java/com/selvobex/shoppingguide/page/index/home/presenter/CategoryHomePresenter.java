package com.selvobex.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lordatix.lib_base.entity.BaseResult;
import com.lordatix.lib_net.base.ParamAssemble;
import base.goods.adapter.GoodsAdapter;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;
import com.selvobex.shoppingguide.page.index.home.CategoryHomeView;
import com.selvobex.shoppingguide.page.index.home.util.HomeFloatBtnUtil;
import com.selvobex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.selvobex.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页-分类页 presenter: 分类商品, 排序
 */
public class CategoryHomePresenter implements HomePresenter {

    private final CategoryHomeView view;
    private GoodsAdapter adapter;
    private String order = "";

    public CategoryHomePresenter(CategoryHomeView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        HomeFloatBtnUtil.update(view.getRecyclerView(), view.getFloatBtn(), view.getFloatNumCurrent(),
                view.getFloatNumTotal(), view.getFloatBtnToTop(), position);
    }

    @Override
    public void initListView() {
        adapter = new GoodsAdapter(view.getHostActivity(), new ArrayList<GoodsDetailBean>());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                HomeFloatBtnUtil.onScrollState(view.getFloatBtnNum(), view.getFloatBtnToTop(),
                        newState == RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updatePosition(view.getGridLayoutManager().q());
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    @Override
    public void initOrderView() {
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String newOrder) {
                order = newOrder;
                loadData(70002);
            }
        });
    }

    /** 70002 首次加载(显示加载中), 70001 下拉刷新 **/
    @Override
    public void loadData(final int type) {
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("home/category-goods"));
        map.put("cid", ParamAssemble.urlEncode(view.getCategoryId()));
        map.put("sort", ParamAssemble.urlEncode(order));
        ApiClient.getApi("http://api.example/")
                .requestHomeCategoryGoods(ParamAssemble.assembleRequestBody(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<GoodsDetailBean>>>() {
                    @Override
                    public void accept(BaseResult<List<GoodsDetailBean>> result) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        loadDone();
                        adapter.setData(result.getData());
                        view.getRecyclerView().scrollToPosition(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.debug("CategoryHomePresenter--loadData--" + type + "--error-->" + throwable);
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        loadDone();
                        if (adapter.getItemCount() == 0) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void loadDone() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getRefreshLayout().setRefreshing(false);
    }
}
