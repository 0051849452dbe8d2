/*
 * Fetches the brand categories and turns them into a tabbed pager, one BrandCategoryListFragment
 * per category. loadData hides the error layout, sends the request on an IO thread and handles the
 * reply on the main thread. Success calls showCategories, while failure logs and shows the error
 * layout, whose button calls loadData again. showCategories fills the title and top image, then
 * installs a pager adapter over the category list and links the tab layout to the pager.
 */
package com.selvobex.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dataoke.shoppingguide.app364876.R;
import com.lordatix.lib_net.base.ParamAssemble;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.brand.BrandActivityView;
import com.selvobex.shoppingguide.page.brand.BrandCategoryListFragment;
import com.selvobex.shoppingguide.page.brand.bean.ResponseBrandCategory;
import com.selvobex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.picload.PicLoadConfig;
import com.selvobex.shoppingguide.util.picload.PicLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 品牌页：取品牌分类，每个分类一页（BrandCategoryListFragment）和一个标签
 */
public class BrandActivityPresenter implements BrandPresenter {

    private final BrandActivityView view;
    private final BaseFgActivity activity;

    public BrandActivityPresenter(BrandActivityView view) {
        this.view = view;
        // Read once here; its intent supplies the title override and its fragment manager backs
        // the pager.
        this.activity = view.getActivity();
    }

    @Override
    public void loadData() {
        // Set on every call, so a retry replaces the handler rather than adding a second one.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Hidden before each request so a retry clears the previous failure; only the error
        // handler shows it again.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        // The route name goes in the "r" parameter; ParamAssemble builds the request body from the
        // map and the activity.
        map.put("r", ParamAssemble.urlEncode("brand/categories"));
        ApiClient.getService("http://guide-api.example/").requestBrandCategory(ParamAssemble.assembleRequestBody(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBrandCategory>() {
                    @Override
                    public void accept(ResponseBrandCategory response) {
                        showCategories(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.debug("BrandActivityPresenter-loadData-onError->" + Log.getStackTraceString(throwable));
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showCategories(ResponseBrandCategory.BrandCategoryData data) {
        // 标题优先用启动时给的
        String title = activity.getIntent().getStringExtra("intent_title");
        // Example: launched with extra "intent_title" = "大牌", the title is "大牌"; with the extra
        // missing or empty, the server title is used.
        view.getTitleView().setText(TextUtils.isEmpty(title) ? data.getTitle() : title);
        // The top image is loaded into the top bar view, with the brand_top_bar_bac drawable
        // passed in its load config.
        PicLoader.load(activity, data.getTopImage(), new PicLoadConfig(R.drawable.brand_top_bar_bac), view.getTopBarImage());

        final List<ResponseBrandCategory.BrandCategory> list = data.getList();
        view.getViewPager().setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets the category id, name, its pager position, the category image and
                // the fixed tag "brand".
                ResponseBrandCategory.BrandCategory category = list.get(position);
                return BrandCategoryListFragment.newInstance(category.getId(), category.getName(), position,
                        category.getImage(), "brand");
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return list.get(position).getName();
            }
        });
        // Called after setAdapter so the tabs are built from this adapter's count and page titles.
        view.getTabLayout().setupWithViewPager(view.getViewPager());
    }
}
