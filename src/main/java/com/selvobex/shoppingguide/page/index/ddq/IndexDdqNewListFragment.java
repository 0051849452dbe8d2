/*
 * One page of goods for a single rush-buy round, shown as a vertical list with pull-to-refresh and
 * with loading, error and empty layouts. newInstance packs the round bean and tab index into the
 * arguments, and initView reads them back. initData sets up the recycler and calls loadData, which
 * on the first pass has IndexDdqListPresenterImpl build the adapter and fetch, and on later passes
 * only passes on the last visible position. Views owned by the parent page come from
 * IndexDdqNewFragment's statics, and a touch listener reads its scrollOffset to decide between
 * expanding the app bar and allowing pull-to-refresh.
 */
package com.selvobex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.model.RushBuyRoundBean;
import com.selvobex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.selvobex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.selvobex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selvobex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.selvobex.shoppingguide.util.track.EventTracker;

public class IndexDdqNewListFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexDdqListView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private LinearLayoutManager layoutManager;
    private IndexDdqListPresenter presenter;
    /**
     * 当前轮次的 tab 页数据
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    /**
     * 当前轮次的 tab 页的页签索引
     */
    private int pageIndex;

    /**
     * Shared by all instances: set to 1 after any list page pauses and to 0 after any page
     * resumes, so it reflects the latest of those events across pages.
     */
    public static int isVisible = 0;

    /**
     * Screen coordinates of the previous touch event, kept so each move can be compared with the
     * one before it.
     */
    int touchX = 0, touchY = 0;


    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRoundBean, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", rushBuyRoundBean);
        // pageIndex is boxed to an Integer by putSerializable; getInt in initView still reads it,
        // because the Bundle holds that same Integer.
        bundle.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment indexDdqNewListFragment = new IndexDdqNewListFragment();
        indexDdqNewListFragment.setArguments(bundle);
        return indexDdqNewListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the seven @Bind fields from the returned view; onDestroyView undoes this with
        // ButterKnife.unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isUserVisible) {
            if (rushBuyRound.getRound_show() != null) {
            }
        }
    }

    private int loadCount = 0;

    @Override
    protected void loadData() {
        // 预加载
        if (isUserVisible && isPrepared) {
            // Position 1 is set first. If the list already has an adapter it is replaced below by
            // the last visible item, so the presenter always has a position before any load.
            // Example: on the first visit it gets 1 and a full load; on a return visit with rows 0
            // to 12 laid out, it gets 12 and no fetch.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an attached activity nothing loads and the adapter stays null, so the
                // next call tries again.
                if (activity != null) {
                    // 获取数据并刷新界面
                    presenter.initAdapter();
                    // Code 70004 for this first load; onRefresh passes 70001 instead.
                    presenter.loadData(70004);
                }
            } else {
                // findLastVisibleItemPosition gives -1 (NO_POSITION) when no item is laid out.
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Float button, coordinator and app bar come from the parent page's statics, so they are
        // null before its initView and after its onDestroyView clears them.
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexDdqNewFragment.getToTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // The argument keys must match newInstance. Without "page_obj" the bean is null and the
        // next line throws NullPointerException.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = rushBuyRound.getRound_show();
        // getInt returns 0 when "page_index" is absent.
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initData() {
        // Tells the recycler that adapter changes do not alter its own size, so it can skip
        // measuring itself again.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // Set only after the layout manager exists, because loadData may call
        // findLastVisibleItemPosition on it.
        isPrepared = true;
        loadData();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // The listener returns false, so the swipe layout still handles every event itself and the
        // listener only watches drags.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = x;
                        touchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The delta is taken from the previous event, and then the reference moves
                        // to this point. Each move is therefore compared with the last one, not
                        // with the down point: down at y=500 and a move to 520 give offsetY 20,
                        // and a next move to 530 gives 10.
                        int offsetX = x - touchX;
                        int offsetY = y - touchY;
                        touchX = x;
                        touchY = y;
                        // A positive offsetY is a downward drag. With the app bar partly collapsed
                        // (scrollOffset below 0) it is expanded with animation and refresh is
                        // turned off for that drag. Once it is fully open (0), refresh is turned
                        // back on, so pull-to-refresh starts only with the header showing.
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }

                return false;
            }
        });

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isUserVisible) {
            // Reads the arguments again only if the bean is null, with the same keys as initView.
            if (rushBuyRound == null) {
                rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = rushBuyRound.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            EventTracker.trackPage(getContext(), "" + roundShow);
            // The tab is reported 1-based: pageIndex 0 becomes "1".
            EventTracker.trackTab(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with code 70001; the position set in loadData is left as it was.
        presenter.loadData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume to flip the shared flag described at its declaration.
        isVisible = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = 0;
    }


    /**
     * Round label taken from the bean in initView and used by onInvisible for tracking.
     */
    private String roundShow;
}
