/*
 * Presents one rush-buy round's goods list. initAdapter installs an empty goods adapter, a scroll
 * listener and a retry handler, and loadData fetches the round's goods and swaps them into the
 * adapter. Every scroll passes the last visible index to setCurrentPosition, which redraws the
 * floating counter and the back-to-top button against the adapter's item count. initAdapter must
 * run before the first reply arrives, because the success path calls adapter.setData directly.
 */
package com.selvobex.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import base.goods.adapter.GoodsAdapter;

import com.lordatix.lib_net.base.ParamAssemble;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;
import com.selvobex.shoppingguide.page.index.ddq.IndexDdqListView;
import com.selvobex.shoppingguide.page.index.ddq.bean.ResponseDdqGoods;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.recycler.FloatBtnUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private final IndexDdqListView view;
    private GoodsAdapter adapter;
    /**
     * Last position passed to setCurrentPosition. It is reset to 0 after each successful load and
     * after a back-to-top tap.
     */
    private int currentPosition;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        currentPosition = position;
        // The total is 0 until initAdapter has created the adapter.
        int total = adapter == null ? 0 : adapter.getItemCount();
        FloatBtnUtil.show(view.getFloatBtnLayout(), view.getToTopLayout(), currentPosition, total, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回顶部, 同时展开父页面的 AppBar
                view.getRecyclerView().scrollToPosition(0);
                view.getAppBarLayout().setExpanded(true, true);
                // Resetting to 0 redraws the floating buttons for the top position and installs a
                // fresh click listener.
                setCurrentPosition(0);
            }
        });
    }

    @Override
    public void initAdapter() {
        adapter = new GoodsAdapter(view.getHostActivity(), new ArrayList<GoodsDetailBean>());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging and settling both count as scrolling; only the idle state ends it.
                FloatBtnUtil.scrolling(view.getFloatBtnNumLayout(), view.getToTopLayout(),
                        newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the last visible index. With items 0 to 9 on screen out of 40, the counter
                // is given 9 and 40.
                setCurrentPosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses 70004, the first-load type, so the full loading layout shows again.
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(final int type) {
        // Only 70004 shows the loading layout, while a 70001 refresh relies on the swipe layout's
        // own spinner. Both types hide the error layout.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("ddq/round-goods"));
        map.put("roundId", ParamAssemble.urlEncode(view.getRushBuyRound().getId()));
        ApiClient.getService("https://mapi.shopguide.example/")
                .requestDdqRoundGoods(ParamAssemble.assembleRequestBody(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseDdqGoods>() {
                    @Override
                    public void accept(ResponseDdqGoods result) {
                        List<GoodsDetailBean> goods = result.getData();
                        // loadDone clears both the loading layout and the swipe spinner, whichever
                        // one started this load.
                        loadDone();
                        adapter.setData(goods);
                        // The empty layout shows only for an empty list. The counter then restarts
                        // at position 0.
                        view.getEmptyBaseLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                        setCurrentPosition(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure leaves the adapter's previous goods in place and shows the
                        // reload layout.
                        LogUtil.error("IndexDdqListPresenterImpl--loadData-" + type + "-->" + throwable);
                        loadDone();
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void loadDone() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
