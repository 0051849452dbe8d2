/*
 * Shows one home-screen category as a two-column goods grid with pull-to-refresh, an order bar, a
 * loading layout and a network-error layout, while the CategoryHomePresenter created in
 * initPresenter does the loading. initData reads the category name, id, page index and source tag
 * from the arguments, builds the grid, marks the page prepared and calls loadData, which acts only
 * once the page is both visible and prepared. The presenter reaches the views through the
 * CategoryHomeView getters. The snap lines and floating buttons come from static accessors on
 * IndexHomeNewFragment, so every instance returns the same shared views.
 */
package com.selvobex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.index.home.presenter.CategoryHomePresenter;
import com.selvobex.shoppingguide.page.index.home.presenter.HomePresenter;
import com.selvobex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selvobex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.selvobex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.intent.NetSettingUtil;
import com.selvobex.shoppingguide.util.track.EventTracker;
import com.selvobex.shoppingguide.util.stat.home.event.HomeFromStatUtil;
import com.selvobex.shoppingguide.util.recycler.SpaceItemDecoration;

public class HomeCategoryNewFragment extends BaseFragment implements
        OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        CategoryHomeView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    private GridLayoutManager gridLayoutManager;

    private HomePresenter presenter;
    IndexHomeNewFragment indexHomeFragment = new IndexHomeNewFragment();
    /**
     * These stay empty strings when the arguments carry empty text, because initData overwrites
     * them only with non-empty values.
     */
    private String categoryId = "";
    private String categoryName = "";
    private int pageIndex = 1;
    private String fromStat = "";

    /**
     * Packs the arguments that initData reads. The int position is stored as text under page_id
     * and becomes the category id, so position 12 gives "12". A null name turns into the text
     * "null" through the string concatenation, which passes the later isEmpty check.
     */
    public static HomeCategoryNewFragment newInstance(String name, int position, int index, String fromStat) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", name + "");
        bundle.putString("page_id", position + "");
        bundle.putInt("page_index", index);
        bundle.putString("page_from_stat", fromStat);
        HomeCategoryNewFragment categoryParFragment = new HomeCategoryNewFragment();
        categoryParFragment.setArguments(bundle);
        return categoryParFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are null until this runs and are cleared again in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onItemClick(int position) {
    }


    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {

        }
    }

    @Override
    protected void loadData() {
        // Runs only when the page is both visible to the user and prepared by initData. initData
        // calls it once right after setting isPrepared, so if the page was not visible then, a
        // later call is needed.
        if (isUserVisible && isPrepared) {
            presenter.updatePosition(1);
            // A missing adapter marks the first load: the presenter sets up the list and order bar
            // and then loads with 70002, while pull-to-refresh uses 70001. Once the adapter
            // exists, the position is replaced by the grid's last visible item, and the list is
            // reused without reloading.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initListView();
                presenter.initOrderView();

                presenter.loadData(70002);


            } else {
                presenter.updatePosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryHomePresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getFromStat() {
        return fromStat;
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
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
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
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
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
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Only the network-settings text gets a listener here; the reload button is handed out through
     * getErrorReloadButton.
     */
    public void setErrorClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initData() {
        String positionId = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(positionId)) {
            categoryId = positionId;
        }
        String positionName = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(positionName)) {
            categoryName = positionName;
        }
        pageIndex = getArguments().getInt("page_index", 1);

        LogUtil.debug("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.debug("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);

        // The index is added to 1 before it becomes text, because the expression evaluates left to
        // right, so page_index 0 yields "1", not "01".
        fromStat = HomeFromStatUtil.buildFromString(false, getArguments().getString("page_from_stat", ""),
                pageIndex + 1 + "");

        // 如果Item够高尽量设置为true，如果ItemView的内容可变，不能使用
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns. This manager must exist before the loadData call below, whose second branch
        // asks it for the last visible position.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        // 设置Item之间间隔样式
        SpaceItemDecoration decoration = new SpaceItemDecoration(getActivity()
                .getApplicationContext(), 10024, 0);
        recyclerGoodsList.addItemDecoration(decoration);

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Setting isPrepared before loadData is what lets the first load pass the guard.
        isPrepared = true;
        loadData();

        setErrorClickListener();


    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // When the id is null, the name, id, index and source tag are rebuilt from the arguments
        // as in initData, but without the empty checks.
        if (categoryId == null) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = HomeFromStatUtil.buildFromString(false, getArguments().getString("page_from_stat", ""),
                    pageIndex + 1 + "");
        }
        // Each time the page becomes visible it reports a page view and a tab event, with the tab
        // index passed as text.
        EventTracker.trackPage(getContext(), categoryName);
        EventTracker.trackTab(getContext(), pageIndex + "", "", categoryName, categoryId);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base view teardown; a presenter call that touches them
        // afterwards sees null.
        ButterKnife.unbind(this);
    }


    /**
     * SwipeToLoadLayout下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // Refresh goes straight to the presenter with its own code and does not reset the adapter
        // or the position first.
        presenter.loadData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
