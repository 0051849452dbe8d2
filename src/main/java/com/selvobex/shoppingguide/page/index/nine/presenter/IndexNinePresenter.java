/*
 * Drives the 9.9 page. loadData requests the categories, then builds the four-column navigation
 * grid and one NineGoodsListFragment per tab in the view pager, with the tab names as page titles.
 * initTabs fills pages and titles together, so an index means the same tab in both; the pager
 * adapter, refresh and jumpToPage all read them. A jump asked for before any tabs exist is kept
 * and carried out after the next successful load.
 */
package com.selvobex.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.lordatix.lib_net.base.ParamAssemble;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.index.nine.IndexNineView;
import com.selvobex.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.selvobex.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.selvobex.shoppingguide.page.index.nine.bean.ResponseNineCategories;
import com.selvobex.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 9.9 页: 顶部导航, 分类页签与各分类的商品页
 */
public class IndexNinePresenter {
    private final IndexNineView view;
    private final List<NineGoodsListFragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * 页签加载前收到的跳转
     */
    private String pendingJump;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * @param type 70001 刷新 / 70002 首次加载
     */
    public void loadData(final int type) {
        // Only a first load shows the full loading layout. A refresh relies on the swipe layout's
        // own spinner, which loadDone then stops.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hides an error left by an earlier failure before the new request starts.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("nine/categories"));
        // The request runs on the io scheduler and both callbacks run on the main thread, because
        // they touch views.
        ApiClient.getService("https://mapi.shopguide.example/")
                .requestNineCategories(ParamAssemble.assembleRequestBody(map, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseNineCategories>() {
                    @Override
                    public void accept(ResponseNineCategories result) {
                        // Both callbacks call loadDone first, so the loading layout and the
                        // refresh spinner are cleared whatever follows.
                        loadDone();
                        initNavigation(result.getData().getNavigation());
                        initTabs(result.getData().getTabs());
                        // Tabs exist now, so a name stored by an earlier jumpToPage can be
                        // resolved to an index.
                        if (pendingJump != null) {
                            jumpToPage(pendingJump);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("IndexNinePresenter--loadData-" + type + "-->" + throwable);
                        loadDone();
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // Each failure sets the listener again, which replaces the earlier one.
                        // The retry always runs as a first load, so the loading layout shows
                        // again.
                        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(70002);
                            }
                        });
                    }
                });
    }

    private void loadDone() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private void initNavigation(List<ResponseNineCategories.Navigation> navigation) {
        view.getNavigationRecycler().setLayoutManager(new GridLayoutManager(view.getActivity(), 4));
        view.getNavigationRecycler().setAdapter(new NineNavigationAdapter(view.getActivity(), navigation));
    }

    private void initTabs(List<ResponseNineCategories.Tab> tabs) {
        // Clearing both lists before refilling keeps their indices paired and drops the tabs of an
        // earlier load.
        pages.clear();
        titles.clear();
        for (ResponseNineCategories.Tab tab : tabs) {
            pages.add(NineGoodsListFragment.newInstance(tab.getTag()));
            titles.add(tab.getName());
        }
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to follow
        // setAdapter.
        view.getTabLayout().setupWithViewPager(view.getViewPager());
    }

    /**
     * 下拉刷新: 重新加载当前分类的商品
     */
    public void refresh() {
        // With no pages yet, the categories themselves are reloaded. Otherwise only the fragment
        // at the current pager index reloads; for example, current item 2 calls loadData(70001) on
        // the third page.
        if (pages.isEmpty()) {
            loadData(70001);
            return;
        }
        pages.get(view.getViewPager().getCurrentItem()).loadData(70001);
    }

    /**
     * 推送跳转: 选中名称为 name 的分类页签
     */
    public void jumpToPage(String name) {
        // No titles means the categories have not loaded yet, so the name is stored and applied in
        // the success callback.
        if (titles.isEmpty()) {
            pendingJump = name;
            return;
        }
        pendingJump = null;
        // Matches the exact tab name; an unknown name leaves the current page unchanged. Passing
        // false switches pages without the scroll animation.
        int index = titles.indexOf(name);
        if (index >= 0) {
            view.getViewPager().setCurrentItem(index, false);
        }
    }
}
