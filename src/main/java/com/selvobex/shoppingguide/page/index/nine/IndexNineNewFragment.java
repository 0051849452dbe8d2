/*
 * Hosts an index page whose views are handed to IndexNinePresenter through the IndexNineView
 * getters; the fragment forwards first load, pull-to-refresh and external jump requests to that
 * presenter. initView inflates the layout and stores the swipe, coordinator and app bar views in
 * static fields. initData then builds the tab strip, ties refresh to the app bar offset and
 * triggers the first load, so initView must run before it. The presenter, several views and the
 * offset are static, so every instance shares them, and the instance that initialised them last
 * determines their values.
 */
package com.selvobex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.selvobex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.selvobex.shoppingguide.ui.widget.HackyViewPager;
import com.selvobex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.selvobex.shoppingguide.util.common.ScreenUtil;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.intent.NetSettingUtil;
import com.selvobex.shoppingguide.util.track.EventTracker;
import com.lordatix.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, IndexNineView {

    /**
     * Static, so it points at the swipe layout of whichever instance last ran initView. Both
     * initData and the offset listener read it.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Presenter
     */
    private static IndexNinePresenter presenter;

    /**
     * UI
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout, toTopLayout;
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;

    /**
     * Last offset reported by the app bar: 0 when fully expanded and negative as it collapses. It
     * is static and is never reset in this class.
     */
    public static int verticalOffset = 0;

    /**
     * 顶部二级分类分类列表
     */
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;

    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * Not bound by ButterKnife, because it lives in a layout that initData inflates into
     * indicatorBase, so it stays null until initData has run.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * 无网络相关
     */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private LinearLayout topBaseLayout;

    private String jumpPage = "";
    /**
     * Set and cleared within the same onNewIntent call, so it is true only while that call runs.
     */
    private boolean pendingJump = false;

    /**
     * Returns false for the back key and true for every other key code; the event argument is not
     * consulted.
     */
    public static boolean canHandleKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return true;
        }
    }

    /**
     * This getter and the two after it return static views that initData sets, so they return null
     * before any instance has run initData.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    /**
     * Creates the fragment with the given tag stored in its arguments under the key "tag".
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type_value = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");

        LogUtil.debug("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type_value);
        // 如果是外部跳转进来
        if (intent_from_type_value != null && intentBean != null) {
            // Reached only when both the INTENT_FROM_TYPE extra and the intentBean extra are
            // present; if either is missing, the intent is only logged. The static presenter must
            // already exist, or the jump call throws a NullPointerException.
            jumpPage = intentBean.getUrl();
            pendingJump = true;
            LogUtil.debug("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpPage);
            if (pendingJump) {
                presenter.jumpToPage(jumpPage);
                pendingJump = false;
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    protected void initData() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // attachToRoot is false, so the inflated tab layout is added explicitly. The findViewById
        // on the next line works only because that add has already happened.
        indicatorBase.addView(inflater.inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSizes(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        // Refresh
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled, and only the offset listener below turns it on, so
        // pull-to-refresh works only while the app bar is fully expanded.
        swipeToLoadLayout.setRefreshEnabled(false);
        // float button
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        // 监听appbar的偏移量
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // Example: an offset of 0 (expanded) enables refresh, while an offset of -120
                // (partly collapsed) disables it, so a downward pull while the header is scrolled
                // away does not start a refresh.
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be set before loadData, which does nothing until both isPrepared and
        // isUserVisible are true.
        isPrepared = true;
        loadData();
        setNetErrorClickListener();
    }

    @Override
    public void initPresenter() {
        // Assigned to a static field, so creating the presenter in another instance replaces the
        // one used by every instance's onNewIntent, loadData and onRefresh.
        presenter = new IndexNinePresenter(this);
    }

    /**
     * 跳转网络设置
     */
    public void setNetErrorClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public Activity getActivity() {
        // Returns the activity field kept by the base class rather than the framework's own host
        // lookup.
        return activity;
    }

    @Override
    protected void loadData() {
        // Runs the first load only: both flags must hold and the view pager must still have no
        // adapter, so later visibility changes do nothing once an adapter is set. Any exception
        // from the request is caught and dropped.
        if (isUserVisible && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData reads rootView again for the float-button lookups, so this assignment must come
        // first.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        int topHeight = ScreenUtil.getStatusBarHeight();
        // A top padding equal to the status bar height keeps the header content below the status
        // bar.
        topBaseLayout.setPadding(0, topHeight, 0, 0);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);

    }

    @Override
    protected void trackPage() {
        super.trackPage();
        EventTracker.track(getContext(), "");
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isFirstVisible) {

        }
    }

    @Override
    public android.support.v4.app.FragmentManager getSupportFragmentManager() {
        // Returns the child fragment manager, so fragments managed through this view interface are
        // nested inside this fragment.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the seven @Bind fields through the generated binder, but leaves the static views
        // and presenter set.
        ButterKnife.unbind(this);
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is delegated to the static presenter, which must already have been
        // created by initPresenter.
        presenter.refresh();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorLayout() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
