/*
 * Drives one category tab of the home page. initListView must run before loadData, because it
 * creates the adapter that the load callbacks fill. Each request sends the category id and the
 * current sort key, and a sort change from the order view triggers a full first load. A success
 * replaces the adapter data and scrolls to the top; a failure shows the reload layout only when
 * nothing is listed yet. Scroll events drive the floating page-number and back-to-top buttons.
 */
package com.selvobex.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import base.goods.adapter.GoodsAdapter;

import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;
import com.selvobex.shoppingguide.page.index.home.CategoryHomeView;
import com.selvobex.shoppingguide.util.recycler.FloatBtnUtil;
import com.selvobex.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页-分类页 presenter: 分类商品, 排序
 */
public class CategoryHomePresenter implements HomePresenter {

    private final CategoryHomeView view;
    private GoodsAdapter adapter;
    /**
     * Holds the sort key, which is sent as the sort parameter on every request and changes only
     * when the order view reports a new order.
     */
    private String order = "";

    public CategoryHomePresenter(CategoryHomeView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        FloatBtnUtil.show(view.getRecyclerView(), view.getFloatBtn(), view.getFloatBtnToTop(), position);
    }

    @Override
    public void initListView() {
        adapter = new GoodsAdapter(view.getHostActivity(), new ArrayList<GoodsDetailBean>());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatBtnUtil.scrolling(view.getFloatBtnNum(), view.getFloatBtnToTop(),
                        newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The last visible grid position tells the float button how far down the list the
                // user is.
                updatePosition(view.getGridLayoutManager().findLastVisibleItemPosition());
            }
        });
        // Reload uses the first-load code, so the loading layout shows again.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
    }

    /** 排序: 由服务器排序 **/
    @Override
    public void initOrderView() {
        view.getOrderView().setOnOrderChangeListener(newOrder -> {
            order = newOrder;
            loadData(70002);
        });
    }

    /** 70002 首次加载(显示加载中), 70001 下拉刷新 **/
    @Override
    public void loadData(final int type) {
        // Only the first-load code shows the loading layout. A pull refresh relies on the refresh
        // layout's own spinner, which loadDone turns off.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        IndexHomePresenter.api()
                .requestHomeCategoryGoods(IndexHomePresenter.body(view.getHostActivity(), "home/category-goods",
                        "cid", view.getCategoryId(), "sort", order))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Both callbacks call loadDone first, so the loading layout and the refresh
                    // spinner clear on success and on failure alike.
                    if (loadDone()) {
                        adapter.setData(result.getData());
                        view.getRecyclerView().scrollToPosition(0);
                    }
                }, throwable -> {
                    LogUtil.debug("CategoryHomePresenter--loadData--" + type + "--error-->" + throwable);
                    // A failed refresh keeps the goods already on screen; the error layout only
                    // appears when the list is empty.
                    if (loadDone() && adapter.getItemCount() == 0) {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    /** 结束加载状态; 页面已销毁时返回 false **/
    private boolean loadDone() {
        // A null recycler view stops the callbacks before they touch any other view.
        if (view.getRecyclerView() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getRefreshLayout().setRefreshing(false);
        return true;
    }
}
