/*
 * Hosts a pull-to-refresh goods list with manage, select-all, invalid-item, loading, network-error
 * and not-logged-in panels, whose widgets ButterKnife binds and the CollectView getters hand to a
 * CollectPresenterImpl. initView inflates fragment_index_collect and pads its top bar, and
 * onCreateView binds the fields. initData then wires refresh and starts the first load with
 * presenter.reset and loadData(70002). Each time the page becomes user-visible, and on each
 * pull-to-refresh, it calls loadData(70001). initPresenter must run before initData, since
 * initData uses the presenter without a null check.
 */
package com.selvobex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.favorite.CollectView;
import com.selvobex.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.selvobex.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.selvobex.shoppingguide.page.personal.login.UserLoginActivity;
import com.selvobex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.selvobex.shoppingguide.util.track.EventTracker;
import com.selvobex.shoppingguide.util.common.LoginChecker;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.common.ScreenUtil;
import base.goods.adapter.GoodsAdapter;

/**
 * Implements CollectView so the presenter can reach the bound views, and OnRefreshListener so a
 * pull on mSwipeToLoadLayout lands in onRefresh.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, CollectView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    /**
     * Invalid-items row; its checkbox, reminder and bracketed count are each returned through a
     * getInvalid getter further down.
     */
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    /**
     * Select-all row with the same shape as the invalid row, returned through the getAll and
     * getCollectAll getters.
     */
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    /**
     * Bound to the swipe_target id; the presenter reaches it through getGoodsListView.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;//去登陆

    /**
     * Created anew in initView each time the view is built.
     */
    protected GoodsAdapter adapter;
    private LinearLayout linearTopBase;
    private CollectPresenter presenter;

    /**
     * initData replaces this with an empty string before setting the title text, so the initial
     * value never reaches the screen.
     */
    private String title = "Title";//标题
    /**
     * Set to true after the first check whatever its result, so redirectToLoginIfNeeded opens the
     * login page at most once per fragment instance; logging out later does not trigger it again
     * for this instance.
     */
    private boolean loginChecked = false;

    /**
     * 检查登陆的状态，未登录时跳转到登录页
     */
    private void redirectToLoginIfNeeded() {
        // Check login status only once.
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent loginIntent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(loginIntent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    public IndexCollectFragment() {
    }

    /**
     * The tag goes into the arguments Bundle under the key "tag"; setArguments, rather than a
     * constructor parameter, keeps it when the system recreates the fragment through the empty
     * constructor above.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding the view returned by the base class fills every @Bind field, and fails if that
        // layout lacks any bound id.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Marks the view as ready before loadData reads isPrepared at the end of this method.
        isPrepared = true;
        // From here on, a pull-down gesture calls onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        /*标题*/
        title = "";
        tvGoodsListTitle.setText(title);
        /*第一次初始化-下载数据*/
        presenter.reset();
        presenter.loadData(70002);
        // This hook only changes the isDataLoaded flag; the fetch for this screen is the presenter
        // call above.
        loadData();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the CollectView the presenter works through, by way of the
        // getters below.
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        if (isDataLoaded && isPrepared) {
            try {
                isDataLoaded = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited; the layout must hold every id the view binder needs plus
        // index_collect_top_base.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        adapter = new GoodsAdapter();
        linearTopBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        // The top bar gets top padding equal to the status bar height and zero on the other sides,
        // so a height of 72 gives 72 pixels of top padding and keeps the bar's content below the
        // status bar.
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        linearTopBase.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Only when isUserVisible is set does this reload with 70001, run the one-time login check
        // and send a tracking event.
        if (isUserVisible) {
            presenter.loadData(70001);
            LogUtil.info("IndexPersonalFragment-onVisible->");
            // Runs after the load is requested, so the load starts even when the user is then sent
            // to log in.
            redirectToLoginIfNeeded();
            EventTracker.track(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isUserVisible) {
            LogUtil.info("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every @Bind field, so getters called after this return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Makes the same presenter call as onVisible, so the presenter cannot tell a
        // pull-to-refresh from the page becoming visible.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Like the other getters, this returns the field as it stands, so it is null before
     * onCreateView and after onDestroyView.
     */
    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public CheckBox getCollectAllCheckbox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    @Override
    public TextView getCollectAllLeftBracket() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getCollectAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getCollectAllRightBracket() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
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
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public LinearLayout getInvalidCheckboxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckbox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidLeftBracket() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getInvalidRightBracket() {
        return tv_collect_invalid_bracket2;
    }

    /**
     * Resuming only logs; reloads on returning to the page come from onVisible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible) {
        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCheckboxLayout() {
        return linear_all_cbx;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
