/*
 * Shows the home pick page: a two-column staggered list with pull-to-refresh and a network-error
 * layout, loaded by a PickHomePresenter that initPresenter creates and onDestroy releases.
 * initData reads the name, id and index from the arguments, sets up the list, marks the page
 * prepared and calls loadData, which acts only while the page is visible and prepared. Visibility
 * changes flip the static IndexHomeNewFragment.newsArrivalShown flag that isNewsArrivalShown
 * reports. Push intents pass their link to the presenter through the static
 * PickHomePresenter.jumpUrl, which a refresh clears. The banner, background, snap-line and
 * floating views come from static accessors on IndexHomeNewFragment.
 */
package com.selvobex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.index.aindex.IndexActivityFix;
import com.selvobex.shoppingguide.page.index.home.presenter.PickHomePresenter;
import com.selvobex.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.selvobex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.intent.NetSettingUtil;
import com.selvobex.shoppingguide.util.track.EventTracker;
import com.lordatix.lib_base.entity.IntentDataBean;

public class HomePickNewFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener,
        PickHomeView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;

    private StaggeredGridLayoutManager staggeredLayoutManager;
    private PickHomePresenter presenter;

    /**
     * loadData sets all three flags to true. onInvisible and onVisible change only showTop, so
     * otherBuyTimerStarted and dataLoaded stay true once loadData has run.
     */
    private boolean otherBuyTimerStarted = false;
    private boolean showTop = false;
    private String pageName;
    private String pageId;
    private int pageIndex;
    private boolean dataLoaded = false;

    /**
     * Stores the three values that initData and onVisible read back; the id and name are kept as
     * given, so either may be null.
     */
    public static HomePickNewFragment newInstance(String title, String positionId, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", title);
        bundle.putString("page_id", positionId);
        bundle.putInt("page_index", pageIndex);
        HomePickNewFragment newFragment = new HomePickNewFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears the fragment down.
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * 将推送带来的跳转链接交给presenter处理
     */
    @Override
    public void onNewIntent(Intent intent) {

        LogUtil.debug("HomePickNewFragment----->" + intent);

        LogUtil.debug("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        // A jump is handled only when the intent carries both the from-type text and an
        // IntentDataBean under intentBean; otherwise the intent is only logged.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");

        IntentDataBean intentBean = (IntentDataBean) intent
                .getSerializableExtra("intentBean");

        LogUtil.debug("HomePickNewFragment--onNewIntent-push-intent_from_type-->"
                + intentFromType);

        if (intentFromType != null && intentBean != null) {
            //jump type and value
            int jumpType = intentBean.getType();
            String jumpValue = intentBean.getUrl();

            LogUtil.debug("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.debug("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);

            // The URL is stored in the static jumpUrl before handleJump runs, so presenter code
            // can read it until a pull-to-refresh empties it. The bean's type is read and logged
            // but not passed on.
            PickHomePresenter.jumpUrl = jumpValue;
            presenter.handleJump(jumpValue);


        }


    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public StaggeredGridLayoutManager getStaggeredLayoutManager() {
        return staggeredLayoutManager;
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->"
                + showTop + "_" + otherBuyTimerStarted);

        super.onInvisible();
        // Clearing the shared flag tells the presenter, through isNewsArrivalShown, that the pick
        // page has left the screen; onVisible sets it back.
        IndexHomeNewFragment.newsArrivalShown = false;
        showTop = false;
        if (isInitialized) {
            if (activity != null) {

            }

        }
    }

    @Override
    protected void loadData() {
        // Nothing happens until initData has set isPrepared and the page is visible to the user.
        if (isUserVisible && isPrepared) {
            presenter.updatePosition(1);

            otherBuyTimerStarted = true;
            dataLoaded = true;
            showTop = true;

            // Without an adapter the presenter performs the first load. Otherwise only the scroll
            // position is refreshed, read from the staggered manager built in initData.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                // With two spans the manager fills the array with the last visible item of each
                // column, for example {9, 10}. Entry 1, the second column's value, goes to the
                // presenter and replaces the 1 set above.
                int[] positions = new int[2];
                positions = staggeredLayoutManager.findLastVisibleItemPositions(positions);
                presenter.updatePosition(positions[1]);
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new PickHomePresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View getBannerBackground() {
        return IndexHomeNewFragment.getBannerBackground();
    }

    @Override
    public View getNorBackground() {
        return IndexHomeNewFragment.getNorBackground();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }

    @Override
    public View getListView() {
        return recyclerNewsArrival;
    }


    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isNewsArrivalShown() {
        return IndexHomeNewFragment.newsArrivalShown;
    }


    @Override
    public LinearLayout getDragFloatAd() {
        return IndexHomeNewFragment.getDragFloatAd();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    public void setErrorClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
        // Reload hides the error layout, then runs the same no-argument presenter load that the
        // first load and pull-to-refresh use.
        btnErrorReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearErrorReload.setVisibility(View.GONE);
                presenter.loadData();
            }
        });
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    protected void initData() {

        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);

        // 如果Item够高尽量设置为true，如果ItemView的内容可变，不能使用
        recyclerNewsArrival.setHasFixedSize(true);
        // RecyclerView.LayoutManager有三种
        // LinearLayoutManager （基础样式，可横、纵向滑动）
        // GridLayoutManager（九宫格样式，可横、纵向滑动）
        // StaggeredGridLayoutManager（网状样式，可横、纵向滑动）
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two vertical columns. loadData reads this manager, so it must be set before the loadData
        // call below.
        recyclerNewsArrival.setLayoutManager(staggeredLayoutManager);

        // 设置Item之间间隔样式
        HomePickSpaceItemDecoration decoration = new HomePickSpaceItemDecoration(getActivity()
                .getApplicationContext(), 8);
        recyclerNewsArrival.addItemDecoration(decoration);


        // isPrepared must be true before loadData, or the guard there skips the first load.
        isPrepared = true;
        loadData();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        setErrorClickListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->"
                + showTop + "_" + otherBuyTimerStarted);

        IndexHomeNewFragment.newsArrivalShown = true;
        // Tracking and showTop wait for an attached activity; the shared flag above is set
        // regardless.
        if (activity != null) {
            showTop = true;
            // When pageId is null, the name, id and index are read again from the arguments before
            // the tracking calls.
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
            }
            EventTracker.trackPage(getContext(), pageName);
            EventTracker.trackTab(getContext(), pageIndex + "", "", pageName, pageId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * SwipeToLoadLayout下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // Steps run in this order: the host home fragment refreshes its presenter, the stored link
        // is emptied, the list reloads, and the activity is told the refresh started and finished.
        // Both activity calls are made right after loadData returns.
        IndexHomeNewFragment.refreshPresenter();
        // 重置头部的跳转链接
        PickHomePresenter.jumpUrl = "";
        presenter.loadData();

        // getActivity is cast to IndexActivityFix, so this fragment must be hosted by that
        // activity.
        IndexActivityFix activity = (IndexActivityFix) getActivity();
        activity.onHomeRefresh();
        activity.onHomeRefreshDone();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->"
                + showTop + "_" + otherBuyTimerStarted);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->"
                + showTop + "_" + otherBuyTimerStarted);
    }
}
