/*
 * Page that holds the rush-buy rounds as a tab indicator over a ViewPager, with loading and error
 * layouts. It passes itself as IndexDdqView to IndexDdqPresenterImpl, which is asked to load only
 * when the page is visible, prepared and the pager still has no adapter. initView inflates the
 * layout and puts the float-button, coordinator and app-bar views into static fields, which
 * IndexDdqNewListFragment reads through the static getters. initData then copies the app bar's
 * offset into the static scrollOffset, which list pages read during downward drags. onDestroyView
 * clears the statics only while they still point at this instance's views.
 */
package com.selvobex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.selvobex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.selvobex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.selvobex.shoppingguide.ui.widget.HackyViewPager;
import com.selvobex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.track.EventTracker;

public class IndexDdqNewFragment extends BaseChildFragment
        implements IndexDdqView {
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    private static RelativeLayout floatBtnLayout;// 浮动按钮布局
    private static LinearLayout floatBtnNumLayout;// 浮动按钮页码布局
    private static LinearLayout toTopLayout;// 浮动按钮返回顶部布局
    private static TextView currentNumText;// 浮动按钮的页码
    /**
     * Found in initView and cleared in onDestroyView together with the other static views.
     */
    private static TextView totalNumText;

    private IndexDdqPresenter presenter;
    /**
     * Public so list pages can use them directly; IndexDdqNewListFragment calls setExpanded on
     * appBarLayout.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Latest app bar offset: 0 when fully expanded and negative as it collapses, so list pages
     * read a value below zero as a partly hidden header.
     */
    public static int scrollOffset = 0;

    /**
     * True for every key code except KEYCODE_BACK; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static IndexDdqNewFragment newInstance(String tag) {
        // The tag goes into the arguments Bundle under "tag", so it is kept when the fragment is
        // re-created.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment indexDdqNewFragment = new IndexDdqNewFragment();
        indexDdqNewFragment.setArguments(bundle);
        return indexDdqNewFragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        // Must run after initView, because appBarLayout is assigned only there; the listener keeps
        // scrollOffset current for the list pages' touch handling.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        // Set before loadData so that this first call can pass the isPrepared check, and loading
        // then waits only on visibility.
        isPrepared = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        // Runs only when the page is both visible to the user and past initData; otherwise nothing
        // loads and a later call has to try again.
        if (isUserVisible && isPrepared) {
            try {
                // Loads only while the pager has no adapter, so once one is set, later visibility
                // changes do not reload.
                if (viewpager.getAdapter() == null) {
                    if (viewpager != null) {
                        presenter.loadData();
                    }
                }

            } catch (Exception e) {
                // Any exception from the check or from the presenter is logged and swallowed, and
                // the page stays in its current state.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        // Each result is cast to its exact widget type, so changing one of these types in the
        // layout throws ClassCastException here. The static fields end up holding the views of
        // whichever instance ran initView last.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page view each time the page becomes visible, after the base handling.
        EventTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isUserVisible) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields through the binder's unbind; the static views are handled
        // separately below.
        ButterKnife.unbind(this);
        // 视图销毁后不再静态持有(已是另一实例的视图时不动)
        if (rootView != null && appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            floatBtnLayout = null;
            floatBtnNumLayout = null;
            toTopLayout = null;
            currentNumText = null;
            totalNumText = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public Activity getParentActivity() {
        return activity;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Returns the child manager, so fragments attached through it are nested in this fragment
        // and follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
