/*
 * Shows the goods of one 9.9 tag in a two-column grid, loading lazily the first time the page is
 * both prepared and visible. The loading spinner, the float page-number button and the app bar
 * belong to the parent IndexNineNewFragment and are reached through its static members, so this
 * page works only while that parent is set up. Each load posts the tag to the gather-goods route
 * and replaces the adapter's data; a failure shows the reload layout.
 */
package com.selvobex.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import base.goods.adapter.GoodsAdapter;

import com.dataoke.shoppingguide.app364876.R;
import com.lordatix.lib_net.base.ParamAssemble;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;
import com.selvobex.shoppingguide.page.index.nine.bean.ResponseNineGatherGoods;
import com.selvobex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.recycler.FloatBtnUtil;
import com.selvobex.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 9.9 一个分类的商品页, 放在 IndexNineNewFragment 的 ViewPager 里
 */
public class NineGoodsListFragment extends BaseFragment {
    private RecyclerView recyclerGoods;
    private LinearLayout linearLoading;
    private LinearLayout linearErrorReload;
    private GridLayoutManager layoutManager;
    private GoodsAdapter adapter;

    /**
     * Every load reads the tag from these arguments, so the fragment must be created through this
     * factory.
     */
    public static NineGoodsListFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nine_fragment_goods_list, container, false);
        recyclerGoods = (RecyclerView) rootView.findViewById(R.id.nine_recycler_goods);
        linearLoading = (LinearLayout) rootView.findViewById(R.id.linear_loading);
        linearErrorReload = (LinearLayout) rootView.findViewById(R.id.linear_net_error_reload);
    }

    @Override
    protected void initData() {
        // Two columns; the float button follows this grid's last visible position.
        layoutManager = new GridLayoutManager(activity, 2);
        recyclerGoods.setLayoutManager(layoutManager);
        recyclerGoods.addItemDecoration(new SpaceItemDecoration(activity, 10024, 0));
        recyclerGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatBtnUtil.scrolling(IndexNineNewFragment.getFloatBtnNumLayout(), IndexNineNewFragment.getToTopLayout(),
                        newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                showFloatBtn(layoutManager.findLastVisibleItemPosition());
            }
        });
        rootView.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the first-load code, so the loading layout shows again.
                loadData(70004);
            }
        });
        // Views are marked ready before loadData, which does nothing until both isPrepared and
        // isUserVisible are true.
        isPrepared = true;
        loadData();
    }

    @Override
    protected void loadData() {
        // While the page is hidden, nothing happens here.
        if (isUserVisible && isPrepared) {
            // On the first visible call this creates the adapter and fetches; later calls only
            // update the float button for the current scroll position.
            if (adapter == null) {
                adapter = new GoodsAdapter(activity, new ArrayList<GoodsDetailBean>());
                recyclerGoods.setAdapter(adapter);
                loadData(70004);
            } else {
                showFloatBtn(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * @param type 70001 刷新 / 70004 首次懒加载
     */
    public void loadData(final int type) {
        // Only the first-load code shows the loading layout; code 70001 relies on the parent's
        // swipe-refresh spinner.
        if (type == 70004) {
            linearLoading.setVisibility(View.VISIBLE);
        }
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("nine/gather-goods"));
        map.put("tag", ParamAssemble.urlEncode(getArguments().getString("tag")));
        ApiClient.getService("https://mapi.shopguide.example/")
                .requestNineGatherGoods(ParamAssemble.assembleRequestBody(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseNineGatherGoods>() {
                    @Override
                    public void accept(ResponseNineGatherGoods result) {
                        // Clears the loading layout and the parent's refresh spinner before the
                        // new list replaces the old data.
                        loadDone();
                        adapter.setData(result.getData().getList());
                        // Redraws the float button for position 0 against the new item count.
                        showFloatBtn(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("NineGoodsListFragment--loadData-" + type + "-->" + throwable);
                        loadDone();
                        // Shown after any failed load, including a refresh while goods are already
                        // listed.
                        linearErrorReload.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void loadDone() {
        linearLoading.setVisibility(View.GONE);
        // Static field of the parent, so every child page stops the same refresh spinner.
        IndexNineNewFragment.swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * 9.9 页的浮动按钮: 页码, 返回顶部 (同时展开 AppBar)
     */
    private void showFloatBtn(int position) {
        // Passes the item count so the button can show the position against the total. A to-top
        // click scrolls this list to 0, expands the parent's app bar and redraws the button at
        // position 0.
        FloatBtnUtil.show(IndexNineNewFragment.getFloatBtnLayout(), IndexNineNewFragment.getToTopLayout(), position,
                adapter.getItemCount(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerGoods.scrollToPosition(0);
                        IndexNineNewFragment.appBarLayout.setExpanded(true, true);
                        showFloatBtn(0);
                    }
                });
    }
}
