/*
 * Brand screen that shows a custom tab strip over a view pager and hands data loading to a
 * presenter, which reaches the views through the getters of BrandActivityView. initView creates
 * the presenter and initData uses it, so initView has to run first. initData inflates the tab
 * strip into the tab frame, reads the title extra and starts loading. onCreate looks up the pager
 * and floating-button views into static fields and, on Lollipop and later, makes the top area
 * taller by the status bar height.
 */
package com.selvobex.shoppingguide.page.brand;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.selvobex.shoppingguide.page.brand.presenter.BrandPresenter;
import com.selvobex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.selvobex.shoppingguide.ui.widget.HackyViewPager;
import com.selvobex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.selvobex.shoppingguide.util.common.ScreenUtil;
import com.selvobex.shoppingguide.util.intent.NetSettingUtil;
import com.selvobex.shoppingguide.util.statusbar.StatusBarUtil;
import com.selvobex.shoppingguide.util.track.EventTracker;

public class BrandActivity extends BaseFgActivity implements BrandActivityView {

    @Bind(R.id.linear_left_back) LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base) LinearLayout linear_brand_top_base;
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.img_top_bar) ImageView img_top_bar;

    @Bind(R.id.linear_net_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button btnErrorReload;

    /**
     * Static, so all instances share the pager found by the most recently created activity, and
     * getViewPager returns that shared view.
     */
    public static HackyViewPager viewPager;

    /**
     * Replaced in initData by the intent_title extra, which is null when the extra is missing.
     */
    private String title = "Title";
    private BrandPresenter presenter;

    @Bind(R.id.ll_title_bar) LinearLayout llTitleBar;
    @Bind(R.id.tab) FrameLayout tab;
    private CustomTabLayout tabLayout;

    private static TextView floatBtnNumCurrent, floatBtnNumTotal;
    private static LinearLayout floatBtnNumLayout, floatBtnToTopLayout;
    private static RelativeLayout floatBtnLayout;

    @Override protected void initBeforeView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initView() {
        presenter = new BrandActivityPresenter(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Passing tab as the parent with attachToRoot false gives the inflated view FrameLayout
        // layout params without attaching it, so addView attaches it exactly once.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        // Searches the subtree just added and casts the result, so the custom_smart_text_tab id
        // must belong to a CustomTabLayout in that layout.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSizes(15.0F, 15.0F);
        title = intent.getStringExtra("intent_title");
        // Uses the presenter made in initView; if initView had not run, presenter would still be
        // null here and this call would throw.
        presenter.loadData();
        // The activity itself is the listener, so taps reach onClick below, which closes the page.
        linear_left_back.setOnClickListener(this);

        setupNetSettingClick();
    }

    // 点击前往网络设置
    public void setupNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(BrandActivity.this);
            }
        });
    }

    public void finishPage() {
        finish();
    }

    @Override
    public BaseFgActivity getActivity() {
        return BrandActivity.this;
    }

    @Override protected void bindListeners() {

    }

    /**
     * Only the back layout is handled; clicks from any other view registered with this listener do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                finishPage();
                break;
        }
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
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups come after super.onCreate and depend on the layout being in place by then.
        // They are not part of the bound fields, so unbind leaves them set.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        floatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

        // 状态栏修改
        StatusBarUtil.setStatusBar(this, llTitleBar, true);
        // On API 21 and above the top layout and the top bar image each grow by the status bar
        // height. The casts require both views to sit in a RelativeLayout. The sum assumes a fixed
        // pixel height: a wrap_content value of -2 with a 24px bar would become a fixed 22px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            // For example, a 150px layout with a 24px status bar becomes 174px.
            layoutParams.height = layoutParams.height + statusBarHeight;
            linear_brand_top_base.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams topBarParams = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            topBarParams.height = statusBarHeight + topBarParams.height;
            img_top_bar.setLayoutParams(topBarParams);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, with an empty page name.
        EventTracker.onPageStart(getApplicationContext(), "");
    }
}
