/*
 * One page of a brand category list, built with newInstance and loaded lazily: data is fetched
 * only once the page is both prepared and visible to the user, and only while its list has no
 * adapter. initView inflates the root view, onCreateView binds the fields to it, and initData
 * reads the arguments, shows the background image with Glide, marks the page prepared and tries
 * the first load. The presenter created in initPresenter does the loading and reaches the views
 * through the BrandFragmentView getters. Pull-to-refresh calls the presenter again with a
 * different code.
 */
package com.selvobex.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.brand.presenter.BrandFragmentPresenter;
import com.selvobex.shoppingguide.page.brand.presenter.BrandFragmentPresenterImpl;
import com.selvobex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selvobex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.intent.NetSettingUtil;
import com.selvobex.shoppingguide.util.stat.home.event.HomeFromStatUtil;

public class BrandCategoryListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, BrandFragmentView {

    private int pageIndex;
    private int pageId;
    private int pageCount = 0;
    private String pageName;
    private String pageStatId;
    String pageUrl;

    @Bind(R.id.img_brand_bac) ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac) RecyclerView recycler_brand_bac;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target) BetterRecyclerView recyclerList;

    // 网络异常
    @Bind(R.id.linear_net_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button btnErrorReload;
    @Bind(R.id.linear_loading) LinearLayout linearLoading;

    private BrandFragmentPresenter presenter;

    /**
     * The from-stat value is stored with putSerializable but read back with getString in initData,
     * which works because the stored object is a String.
     */
    public static BrandCategoryListFragment newInstance(int pageId, String pageName, int index, String pageUrl, String pageFromStat) {
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", index);
        args.putString("page_url", pageUrl);
        args.putSerializable("page_from_stat", pageFromStat);
        BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds to the view returned by super.onCreateView. initData reads bound fields such as
        // img_brand_bac and mSwipeToLoadLayout, so it needs this bind to have run first.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onItemClick(int position) {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isFirstVisible) {}
    }

    @Override
    protected void loadData() {
        LogUtil.debug("BrandCategoryListFragment-lazyLoad-isVisible-->" + isUserVisible);
        // Both flags must be true. isPrepared is set in initData and isUserVisible comes from the
        // base class, so a call made before both are true does nothing.
        if (isUserVisible && isPrepared) {
            try {
                // Loading happens only while the list has no adapter; onRefresh does not go
                // through this check.
                if (recyclerList.getAdapter() == null) {
                    if (activity != null) {
                        presenter.loadData();
                        // Two requests go out, one without an argument and one with 70004, while
                        // onRefresh uses 70001.
                        presenter.loadData(70004);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new BrandFragmentPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageStatId() {
        return pageStatId;
    }

    @Override
    public ImageView getBackgroundImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBrandRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void restoreState(Bundle savedFragmentState) {
        super.restoreState(savedFragmentState);
    }

    /**
     * 前往设置网络
     */
    public void setupNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fragment's context, which is null when the fragment is not attached.
                NetSettingUtil.openNetSetting(getContext());
            }
        });
    }

    @Override protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override protected void initData() {
        // 获取当前ID及名称
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        // Missing arguments give pageId -1 and pageIndex 1.
        pageIndex = getArguments().getInt("page_index", 1);
        // The position passed on is pageIndex plus one as text; for example, index 0 gives "1".
        pageStatId = HomeFromStatUtil.buildFromString(false, getArguments().getString("page_from_stat"),
                (pageIndex + 1) + "");
        pageUrl = getArguments().getString("page_url");

        // The placeholder drawable shows until the image at pageUrl has loaded.
        Glide.with(getContext())
                .load(pageUrl)
                .placeholder(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);

        // Set before loadData so its prepared check passes; the visibility check still applies.
        isPrepared = true;
        loadData();
        // From here on, a pull-down calls onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        setupNetSettingClick();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isFirstVisible) {
            LogUtil.debug("BrandCategoryListFragment--onVisible--pageName-->" + pageName);
            // When pageName is still null on first visibility, the id, name and index are read
            // again from the arguments; pageStatId and pageUrl are not.
            if (pageName == null) {
                // 获取当前ID及名称
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the eight bound fields after the base class has handled view destruction.
        ButterKnife.unbind(this);
    }

    @Override public void onFragmentShow() {
        super.onFragmentShow();
        // visibleFlag is static, so one value is shared by all instances and the last show or hide
        // wins. For example, showing page A and then hiding page B leaves it at 0.
        visibleFlag = 1;
    }

    @Override public void onFragmentHide() {
        super.onFragmentHide();
        visibleFlag = 0;
    }

    // 监测是否显示
    public static int visibleFlag = 0;

    // 下拉刷新
    @Override public void onRefresh() {
        // Loads with 70001 and, unlike loadData, does not check the adapter or visibility first.
        presenter.loadData(70001);
    }
}
