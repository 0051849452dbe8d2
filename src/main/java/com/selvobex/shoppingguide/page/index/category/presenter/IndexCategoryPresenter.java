/*
 * Presenter for the category tab. loadData fetches the parent categories into the list and picks
 * the first one. pick fetches the chosen parent's children into the grid, and openSearch turns a
 * tapped child into a search keyword. Both fetches go through request, which adds the category id
 * only when one is given and runs on an IO thread. On the main thread it then either passes the
 * data on or shows the reload layout. categories and subCategories hold the last successful lists,
 * so pick and openSearch index into whatever was last shown.
 */
package com.selvobex.shoppingguide.page.index.category.presenter;

import android.view.View;
import android.widget.ArrayAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.dataoke.shoppingguide.app364876.R;
import com.lordatix.lib_net.base.ParamAssemble;
import com.selvobex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.index.category.IndexCategoryView;
import com.selvobex.shoppingguide.page.index.category.bean.ResponseCategory;
import com.selvobex.shoppingguide.page.index.category.bean.ResponseCategory.CategoryBean;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.intent.SearchIntentUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类标签页：左边一级分类，右边选中分类的二级分类，点二级分类去搜索
 */
public class IndexCategoryPresenter {

    private final IndexCategoryView view;
    /**
     * Set only by a successful loadData reply. pick reads it, so pick works only after that reply
     * has arrived.
     */
    private List<CategoryBean> categories;
    private List<CategoryBean> subCategories;

    public IndexCategoryPresenter(IndexCategoryView view) {
        this.view = view;
    }

    /**
     * @param type 70002 首次加载, 70001 出错后重新加载
     */
    public void loadData(int type) {
        LogUtil.debug("IndexCategoryPresenter-loadData-->" + type);
        request("index/categories", null, list -> {
            categories = list;
            view.getCategoryList().setAdapter(new ArrayAdapter<>(view.getActivity(), R.layout.index_item_category, list));
            // An empty parent list leaves the grid as it was and picks nothing.
            if (!list.isEmpty()) {
                pick(0);
            }
        });
    }

    public void pick(int position) {
        // The row is checked before the request is sent, so the highlight moves even when the
        // sub-category request then fails.
        view.getCategoryList().setItemChecked(position, true);
        request("index/sub-categories", categories.get(position).getId(), list -> {
            subCategories = list;
            view.getSubCategoryGrid().setAdapter(new ArrayAdapter<>(view.getActivity(), R.layout.index_item_sub_category, list));
        });
    }

    public void openSearch(int position) {
        Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
        keyword.setName(subCategories.get(position).getName());
        // The description reuses the name, so the search carries the same string twice.
        keyword.setDescribe(keyword.getName());
        SearchIntentUtils.goToSearch(view.getActivity(), "category", "index_category", keyword);
    }

    private void request(String route, String cid, Consumer<List<CategoryBean>> onData) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode(route));
        if (cid != null) {
            map.put("cid", ParamAssemble.urlEncode(cid));
        }
        ApiClient.getService("http://guide-api.example/")
                .requestCategories(ParamAssemble.assembleRequestBody(map, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success needs status 0 and non-null data. For example, status 0 with null
                    // data counts as a failure: the reload layout shows and onData is skipped,
                    // just as on a network error.
                    boolean ok = response.getStatus() == 0 && response.getData() != null;
                    view.getErrorReloadLayout().setVisibility(ok ? View.GONE : View.VISIBLE);
                    if (ok) {
                        onData.accept(response.getData());
                    }
                }, throwable -> {
                    LogUtil.error("IndexCategoryPresenter-" + route + "-->" + throwable);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                });
    }
}
