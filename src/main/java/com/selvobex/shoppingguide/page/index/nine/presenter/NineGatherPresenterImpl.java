/*
 * Runs the gather goods list that opens from a 9.9 navigation entry. prepare must run before
 * loadData: it reads the entry's tag from the launching intent, creates the adapter and layout
 * manager that loadData and the scroll listener use, and wires the back-to-top and reload buttons.
 * loadData posts the tag to nine/gather-goods and puts the returned goods and total into the list
 * and the position counter. A failure shows the network error layout, and its reload button runs a
 * first load again.
 */
package com.selvobex.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import base.goods.adapter.GoodsAdapter;

import com.lordatix.lib_net.base.ParamAssemble;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.index.nine.NineGatherView;
import com.selvobex.shoppingguide.page.index.nine.bean.ResponseNineGatherGoods;
import com.selvobex.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NineGatherPresenterImpl implements NineGatherPresenter {

    private final NineGatherView view;
    private final Activity activity;
    private GoodsAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read once in prepare; every later loadData sends this same value.
     */
    private String tag;

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
        this.activity = view.getActivity();
    }

    @Override
    public void prepare() {
        // NineNavigationAdapter sets this extra when an entry is tapped.
        tag = activity.getIntent().getStringExtra("intent_tag");
        final RecyclerView recycler = view.getGoodsRecycler();
        layoutManager = new LinearLayoutManager(activity);
        recycler.setLayoutManager(layoutManager);
        // Starts without data; loadData fills it through setData when a response arrives.
        adapter = new GoodsAdapter(activity, null);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑动中显示位置，停下显示回到顶部
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                // While the list moves, the position counter shows; when it stops, the back-to-top
                // control replaces it. So exactly one of the two is visible.
                view.getFloatBtnNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The floating layout appears once the first visible item is past position 0. The
                // counter is one-based: last visible index 9 shows 10.
                view.getFloatBtnLayout().setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                view.getFloatBtnNumCurrent().setText("" + (layoutManager.findLastVisibleItemPosition() + 1));
            }
        });
        view.getToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first item and hides the floating layout right away, since the list
                // is back at the top.
                recycler.scrollToPosition(0);
                view.getFloatBtnLayout().setVisibility(View.GONE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int type) {
        if (type == 70002) {
            // Only a first load shows the loading layout and its message; a refresh shows just the
            // swipe spinner.
            view.getLoadingMessageView().setText("正在加载...");
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getNetErrorLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("nine/gather-goods"));
        // Concatenating with "" makes the value a String even when the intent carried no tag.
        map.put("tag", ParamAssemble.urlEncode("" + tag));
        ApiClient.getService("https://mapi.shopguide.example/").requestNineGatherGoods(ParamAssemble.assembleRequestBody(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseNineGatherGoods>() {
                    @Override
                    public void accept(ResponseNineGatherGoods response) {
                        loadDone();
                        // The total follows a slash, so together with the current position the
                        // counter reads like 10/120.
                        adapter.setData(response.getData().getList());
                        view.getFloatBtnNumTotal().setText("/" + response.getData().getTotal());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // loadDone runs first, so the spinners stop before the error layout
                        // appears.
                        loadDone();
                        LogUtil.debug("NineGatherPresenterImpl-loadData-onError->" + Log.getStackTraceString(throwable));
                        view.getNetErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void loadDone() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
