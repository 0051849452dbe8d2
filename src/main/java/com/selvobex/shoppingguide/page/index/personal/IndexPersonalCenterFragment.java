/*
 * Shows the personal-center screen: a scrolling page whose widgets ButterKnife injects and whose
 * getters, declared by IndexPersonalCenterView, are exposed to a PersonalCenterPresenterImpl built
 * with this fragment. initView inflates the layout and sizes two top background views to the
 * screen height. onCreateView binds the fields, and initPresenter creates the presenter. initData
 * registers the settings click, calls presenter.setUp and attaches a scroll listener that updates
 * the title area. Each time the fragment is shown while user-visible, the presenter refreshes
 * user, sign and module state. onDestroyView unbinds every annotated field.
 */
package com.selvobex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.selvobex.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.selvobex.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.selvobex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.selvobex.shoppingguide.ui.widget.MyGridView;
import com.selvobex.shoppingguide.ui.widget.NotifyingScrollView;
import com.selvobex.shoppingguide.ui.widget.pic.UImageView;
import com.selvobex.shoppingguide.util.ScrollTitleUtil;
import com.selvobex.shoppingguide.util.common.ScreenUtil;
import com.selvobex.shoppingguide.util.track.EventTracker;

public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener,
        IndexPersonalCenterView {

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;

    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;

    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;

    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;

    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_today)
    TextView tv_personal_module_point_info_estimate_today;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;

    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;

    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    UImageView img_personal_center_config_act;

    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;

    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;

    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /**
     * These two views are found with findViewById in initView rather than bound, so
     * ButterKnife.unbind does not clear them. setTopBaseHeight gives both of them the same layout
     * params.
     */
    View topBase, topBase1;

    /**
     * Null until initPresenter runs. initData uses it without a check, while onFragmentShow guards
     * against null.
     */
    private PersonalCenterPresenter presenter;


    /**
     * Puts the tag into the arguments bundle under the key "tag". Nothing in this class reads it
     * back.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);

        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * This getter and the others below return the bound fields directly. They are null before
     * ButterKnife.bind and null again after onDestroyView unbinds, so callers must not use them
     * outside that window.
     */
    @Override
    public UImageView getConfigActImage() {
        return img_personal_center_config_act;
    }


    @Override
    public LinearLayout getTkToolsBase() {
        return linear_personal_center_tk_tools_base;
    }


    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }


    /**
     * Returns the activity field kept by the base class rather than asking the framework.
     * openUserSettings relies on that field being non-null.
     */
    @Override
    public Activity getActivity() {
        return activity;
    }


    // Binds the annotated views to the view created by the base class.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the view first. The annotated fields are looked up inside that
        // view, so none of them is set until bind runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onNewIntent(Intent intent) {

    }


    /**
     * Only the settings row is registered with this listener, in initData, so any other id falls
     * through to the empty default.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
                openUserSettings();
                break;
            default:
                break;
        }
    }


    @Override
    public void initPresenter() {
        // Passes this fragment as the presenter's view, which gives the presenter every accessor
        // in IndexPersonalCenterView.
        presenter = new PersonalCenterPresenterImpl(this);
    }


    @Override
    public TextView getPointInfoNum() {
        return tv_personal_module_point_info_num;
    }


    @Override
    public TextView getPointEstimateThisMonth() {
        return tv_personal_module_point_info_estimate_this_month;
    }


    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }


    @Override
    public LinearLayout getActivityBase() {
        return linear_personal_center_activity_base;
    }


    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }


    @Override
    public LinearLayout getToolsBase() {
        return linear_personal_center_tools_base;
    }


    @Override
    public ImageView getUserLogo() {
        return img_personal_user_logo;
    }


    @Override
    protected void initData() {
        // Needs the fields already bound and the presenter already created. A null here or in the
        // next steps throws.
        linear_personal_to_setting.setOnClickListener(this);

        presenter.setUp();

        setupScrollListener();

        // isPrepared is set only after setup is done. The loadData call that follows is the first
        // one that can pass its guard.
        isPrepared = true;
        loadData();
    }


    @Override
    protected void loadData() {
        // The body runs once. For example, a first call with isPrepared true sets isLoaded to
        // true, and every later call sees isLoaded and does nothing.
        if (!isLoaded && isPrepared) {
            try {
                isLoaded = true;
            } catch (Exception e) {

            }
        }
    }


    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills the base class's rootView. attachToRoot is false, so the container only supplies
        // layout parameters and the view is not added to it here.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);

        int screenHeight = ScreenUtil.getScreenHeight();
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        topBase1 = rootView.findViewById(R.id.index_personal_top_base1);
        // Example: if ScreenUtil reports 1920, both top views become 1920 tall and MATCH_PARENT
        // wide, whatever the layout file declared.
        setTopBaseHeight(screenHeight);
    }


    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();

        // The refresh and tracking run only when the base class marks the page as visible to the
        // user. If the presenter has not been created yet, only the tracking call runs.
        if (isUserVisible) {
            if (presenter != null) {
                presenter.refreshUserState();
                presenter.refreshSignState();
                presenter.refreshModules();
            }

            EventTracker.track(getContext(), "");
        }
    }


    @Override
    protected void onFragmentHide() {
        super.onFragmentHide();

        if (isUserVisible) {

        }
    }


    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }


    @Override
    public RelativeLayout getSignBase() {
        return relative_sign_base;
    }


    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs after super, so the base teardown still sees the bound views. Afterwards every
        // @Bind field is null, while topBase and topBase1 keep their references.
        ButterKnife.unbind(this);
    }


    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }


    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }


    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }


    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }


    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }


    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }


    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }


    @Override
    public TextView getPointEstimateToday() {
        return tv_personal_module_point_info_estimate_today;
    }


    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }


    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }


    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }


    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }


    @Override
    public void onStartFragment() {
        super.onStartFragment();

    }


    @Override
    public void onStopFragment() {
        super.onStopFragment();

        if (isUserVisible) {

        }
    }


    @Override
    public LinearLayout getConfigActBase() {
        return linear_personal_center_config_act_base;
    }


    /**
     * Returns false only for KEYCODE_BACK and true for every other key code. Example: KEYCODE_BACK
     * gives false and KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }


    private void setupScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldL, int oldT) {
                ScrollTitleUtil.updateOnScroll(getContext(), t,
                        oldT, topBase);

                ScrollTitleUtil.updateOnScroll(getContext(), t,
                        oldT, linear_personal_title_base);
            }
        });
    }


    private void setTopBaseHeight(int screenHeight) {
        // Both views share one LayoutParams instance, so a later change to either view's params
        // object also changes the other's.
        RelativeLayout.LayoutParams baseCenterImgBaseLp = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        baseCenterImgBaseLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        baseCenterImgBaseLp.height = screenHeight;
        topBase.setLayoutParams(baseCenterImgBaseLp);
        topBase1.setLayoutParams(baseCenterImgBaseLp);
    }


    private void openUserSettings() {
        // Goes through the overridden getActivity, so if the base class's activity field is null
        // this line throws before the settings screen starts.
        Intent it = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(it);
    }
}
