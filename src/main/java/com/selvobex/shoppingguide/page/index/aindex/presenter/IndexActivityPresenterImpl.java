/*
 * Drives the main tabbed screen: it sets up five tab pages in a pager with a tab indicator, tints
 * the status bar for each page, and fetches a home config that may show a launch ad and a tools
 * dialog. The config request runs on an IO thread, and its result is handled on the main thread,
 * where showAd and showUserDialog load pictures into views owned by the activity view. initAd and
 * initUserDialog hide those bases, so they should run before the config response arrives.
 * initViewPager fills the list that getPage reads, so it must run before getPage.
 */
package com.selvobex.shoppingguide.page.index.aindex.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.dataoke.shoppingguide.app364876.R;
import com.lordatix.lib_net.base.ParamAssemble;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.index.aindex.IndexActivityView;
import com.selvobex.shoppingguide.page.index.aindex.bean.ResponseIndexConfig;
import com.selvobex.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.selvobex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.selvobex.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.selvobex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.selvobex.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.selvobex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.picload.PicLoadConfig;
import com.selvobex.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexActivityPresenterImpl implements IndexActivityPresenter {

    // 顺序即页码：0 首页, 1 九块九, 2 分类, 3 咚咚抢, 4 个人中心
    private static final List<String> TAB_NAMES = Arrays.asList("首页", "9.9包邮", "分类", "咚咚抢", "我的");
    /**
     * Icons pair with TAB_NAMES by index, and both lists follow the same page order as the
     * fragments added in initViewPager.
     */
    private static final List<Integer> TAB_ICONS = Arrays.asList(R.drawable.index_tab_home,
            R.drawable.index_tab_nine, R.drawable.index_tab_category, R.drawable.index_tab_ddq,
            R.drawable.index_tab_personal);

    private final IndexActivityView view;
    /**
     * Shared by the pager adapter and getPage. Only initViewPager fills it, and each call appends
     * five more pages, so it must run only once.
     */
    private final List<BaseChildFragment> pages = new ArrayList<>();

    public IndexActivityPresenterImpl(IndexActivityView view) {
        this.view = view;
    }

    /**
     * 启动时拉取首页配置：有广告（未展示过）显示广告，有工具弹窗显示弹窗
     */
    @Override
    public void init() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("index/config"));
        ApiClient.getService("http://guide-api.example/")
                .requestIndexConfig(ParamAssemble.assembleRequestBody(map, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Any one of three conditions drops the whole response silently: a non-zero
                    // status, a missing data object, or no launch intent on the view. In each case
                    // neither the ad nor the dialog appears.
                    if (response.getStatus() != 0 || response.getData() == null || view.getLaunchIntent() == null) {
                        return;
                    }
                    showAd(response.getData().getAd());
                    showUserDialog(response.getData().getToolsDialog());
                }, throwable -> LogUtil.error("IndexActivityPresenter-init-->" + throwable));
    }

    @Override
    public void initViewPager() {
        pages.add(IndexHomeNewFragment.newInstance("home"));
        pages.add(IndexNineNewFragment.newInstance("nine"));
        pages.add(IndexCategoryPro2Fg.newInstance("category"));
        pages.add(IndexDdqNewFragment.newInstance("ddq"));
        pages.add(IndexPersonalCenterFragment.newInstance("personal"));
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
    }

    @Override
    public BaseChildFragment getPage(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to 4, and for any position
        // before initViewPager has run.
        return pages.get(position);
    }

    @Override
    public void initTabs() {
        view.getIndicator().setTabs(TAB_NAMES, TAB_ICONS);
        // 点击标签直接切换，不带动画
        view.getIndicator().setViewPager(view.getViewPager(), false);
    }

    @Override
    public void initAd() {
        // Hides the ad base at start. If this ran after a config response had already made the ad
        // visible, it would hide that ad again.
        view.getAdBase().setVisibility(View.GONE);
        view.getAdClose().setOnClickListener(v -> view.getAdBase().setVisibility(View.GONE));
    }

    @Override
    public void initUserDialog() {
        view.getUserDialogBase().setVisibility(View.GONE);
        view.getUserDialogClose().setOnClickListener(v -> view.getUserDialogBase().setVisibility(View.GONE));
    }

    /**
     * 状态栏随标签页变：首页、九块九、分类页自己留出状态栏高度，画到状态栏下面；
     * 咚咚抢、个人中心不留，状态栏用底色
     */
    @Override
    public void initStatusBar() {
        view.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tintStatusBar(position);
            }
        });
        // Tints once now for the current page, because onPageSelected fires only on later page
        // changes.
        tintStatusBar(view.getViewPager().getCurrentItem());
    }

    private void tintStatusBar(int position) {
        Window window = view.getActivity().getWindow();
        // Position 2 gives true, which sets the fullscreen-layout and stable flags and a
        // transparent bar. Position 3 gives false, which clears the flags to 0 and paints the bar
        // with color_primary_statusbar.
        boolean underBar = position <= 2;
        window.getDecorView().setSystemUiVisibility(underBar
                ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0);
        window.setStatusBarColor(underBar ? Color.TRANSPARENT
                : view.getActivity().getResources().getColor(R.color.color_primary_statusbar));
    }

    // 同一张广告只展示一次
    private void showAd(ResponseIndexConfig.PicBean ad) {
        SharedPreferences sp = view.getActivity().getSharedPreferences("index_ad", Context.MODE_PRIVATE);
        // The stored key holds only the last image shown. With ads A, A, B, A over four launches,
        // A shows, A is skipped, B shows, then A shows again. A null ad or null image never
        // overwrites the key.
        if (ad == null || ad.getImage() == null || ad.getImage().equals(sp.getString("shown", ""))) {
            return;
        }
        // The image is recorded before it is loaded, so a picture that fails to load still counts
        // as shown.
        sp.edit().putString("shown", ad.getImage()).apply();
        PicLoader.load(view.getActivity(), ad.getImage(), PicLoadConfig.DEFAULT, view.getAdReminder());
        view.getAdBase().setVisibility(View.VISIBLE);
    }

    private void showUserDialog(ResponseIndexConfig.PicBean dialog) {
        if (dialog == null || dialog.getImage() == null) {
            return;
        }
        // Unlike the ad, the dialog keeps no shown-once record, so it appears on every launch
        // whose response passes the checks.
        PicLoader.load(view.getActivity(), dialog.getImage(), PicLoadConfig.DEFAULT, view.getUserDialogContent());
        view.getUserDialogBase().setVisibility(View.VISIBLE);
    }
}
