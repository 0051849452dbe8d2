/*
 * Loads the pick tab's module list and shows it through HomeModulesAdapter. A static reference to
 * the most recently built presenter lets IndexHomePresenter ask for a retry after the categories
 * load. That retry happens only when this page has no content and no request is running. Each load
 * disposes the previous request first. The adapter stays null until the first success, and that
 * null value both marks the page as empty and gates the one-time setup of the scroll listener.
 */
package com.selvobex.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvobex.shoppingguide.page.index.home.PickHomeView;
import com.selvobex.shoppingguide.page.index.home.adapter.HomeModulesAdapter;
import com.selvobex.shoppingguide.util.recycler.FloatBtnUtil;
import com.selvobex.shoppingguide.page.index.home.util.HomeJumpUtil;
import com.selvobex.shoppingguide.util.common.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页-精选 presenter: 首页模块
 */
public class PickHomePresenter {

    /** 推送带来的跳转链接 **/
    public static String jumpUrl = "";
    /**
     * Every constructor call overwrites this, so it always refers to the latest pick presenter.
     */
    private static PickHomePresenter current;

    private final PickHomeView view;
    private HomeModulesAdapter adapter;
    private Disposable disposable;
    /**
     * Running sum of vertical scroll deltas; a value of 0 or less counts as being at the top.
     */
    private int scrollY;

    public PickHomePresenter(PickHomeView view) {
        this.view = view;
        current = this;
    }

    public void loadData() {
        // Cancels any request still in flight, so only one response can reach the views.
        release();
        disposable = IndexHomePresenter.api()
                .requestHomePickModules(IndexHomePresenter.body(view.getHostActivity(), "home/pick-modules"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view.getRecyclerView() == null) {
                        return;
                    }
                    // Stops the refresh spinner before the new list replaces the old one.
                    view.getRefreshLayout().setRefreshing(false);
                    // Only the first success adds the scroll listener; later loads keep using it.
                    if (adapter == null) {
                        initScroll();
                    }
                    // A new adapter per load replaces the whole module list.
                    adapter = new HomeModulesAdapter(view.getHostActivity(), result.getData());
                    view.getRecyclerView().setAdapter(adapter);
                }, throwable -> {
                    LogUtil.debug("PickHomePresenter--loadData--error-->" + throwable);
                    // A null refresh layout means the page is gone, so no views are touched.
                    if (view.getRefreshLayout() != null) {
                        view.getRefreshLayout().setRefreshing(false);
                        // 还没有内容时显示网络错误页(可重新加载)
                        view.getErrorReloadLayout().setVisibility(adapter == null ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /** 首页重新加载后, 补上之前加载失败的精选(正在加载的不重复) **/
    public static void reloadIfEmpty() {
        // Loads only when there is no content, the page still has its list, and no request is
        // pending. A disposable that is not yet disposed means a request is still running.
        if (current != null && current.adapter == null && current.view.getRecyclerView() != null
                && (current.disposable == null || current.disposable.isDisposed())) {
            current.loadData();
        }
    }

    private void initScroll() {
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatBtnUtil.scrolling(view.getFloatBtnNum(), view.getFloatBtnToTop(),
                        newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                // The array of two matches a two-column staggered layout, and slot 1 is the second
                // column's last visible item.
                updatePosition(view.getStaggeredLayoutManager().findLastVisibleItemPositions(new int[2])[1]);
                if (view.isNewsArrivalShown()) {
                    // 离开顶部后换成普通背景
                    boolean top = scrollY <= 0;
                    // At the top the banner background shows; once the list is scrolled, the plain
                    // background and the bottom line replace it.
                    view.getBannerBackground().setVisibility(top ? View.VISIBLE : View.GONE);
                    view.getNorBackground().setVisibility(top ? View.GONE : View.VISIBLE);
                    view.getSnapBottomLine().setVisibility(top ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /** 打开跳转链接: 网页, 品牌页, 9.9 列表 **/
    public void handleJump(String value) {
        HomeJumpUtil.jump(view.getHostActivity(), value);
    }

    public void updatePosition(int position) {
        FloatBtnUtil.show(view.getRecyclerView(), view.getFloatBtn(), view.getFloatBtnToTop(), position);
    }

    /**
     * Disposing stops any pending result from reaching the views; the null check covers calls made
     * before the first load.
     */
    public void release() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
