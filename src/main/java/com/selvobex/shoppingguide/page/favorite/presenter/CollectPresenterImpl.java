/*
 * Runs the favorites screen: listing, a manage mode with select-all and select-invalid, and
 * deletion of the checked items. reset wires the adapter and every button, and it must run before
 * loadData, since both read the activity and adapter it sets. Listing and deletion share one reply
 * handler that replaces the adapter data with the returned list. showCounts rebuilds the two
 * checkbox states and counts from the adapter after selection changes and loaded replies.
 */
package com.selvobex.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dataoke.shoppingguide.app364876.R;
import com.lordatix.lib_net.base.ParamAssemble;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;
import com.selvobex.shoppingguide.page.favorite.CollectView;
import com.selvobex.shoppingguide.page.favorite.bean.ResponseCollectGoods;
import com.selvobex.shoppingguide.page.personal.login.UserLoginActivity;
import com.selvobex.shoppingguide.ui.widget.toast.ToastUtil;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.common.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.goods.adapter.GoodsAdapter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 收藏：列表、管理（全选 / 选失效）、删除
 */
public class CollectPresenterImpl implements CollectPresenter {

    private static final String BASE_URL = "http://guide-api.example/";

    private final CollectView view;
    /**
     * Null until reset runs.
     */
    private Activity activity;
    private GoodsAdapter adapter;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void reset() {
        activity = view.getHostActivity();
        adapter = new GoodsAdapter(activity, new ArrayList<GoodsDetailBean>());
        // Any per-item check change recomputes the counts and checkbox states.
        adapter.setOnCheckChangeListener(this::showCounts);
        view.getGoodsListView().setLayoutManager(new LinearLayoutManager(activity));
        view.getGoodsListView().setAdapter(adapter);

        View root = view.getGoodsListView().getRootView();
        root.findViewById(R.id.linear_left_back).setOnClickListener(v -> activity.finish());
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(
                v -> activity.startActivity(new Intent(activity, UserLoginActivity.class)));
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
        // Toggles from the adapter's current mode; setManageMode then sets the label and bars
        // together with it.
        view.getCollectManageLayout().setOnClickListener(v -> setManageMode(!adapter.isManageMode()));
        // The click reads the checkbox state that showCounts last set, so tapping when all items
        // are checked unchecks them all.
        view.getAllCheckboxLayout().setOnClickListener(v -> checkAll(!view.getCollectAllCheckbox().isChecked()));
        view.getInvalidCheckboxLayout().setOnClickListener(v -> checkInvalid(!view.getInvalidCheckbox().isChecked()));
        view.getCollectDeleteLayout().setOnClickListener(v -> deleteChecked());
        // Starts out of manage mode with the bars hidden.
        setManageMode(false);
    }

    @Override
    public void loadData(int loadType) {
        boolean login = LoginChecker.isLoggedIn(activity);
        // Logged-out users see only the login prompt; the list and manage button are hidden.
        view.getNotLoginLayout().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getSwipeToLoadLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getCollectManageLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            setManageMode(false);
            // Turns manage mode off and empties the list, so no stale favorites stay after logout;
            // no request is sent.
            adapter.setData(new ArrayList<GoodsDetailBean>());
            return;
        }
        // Only type 70002 shows the loading layout with its message; other types send the request
        // without it.
        if (loadType == 70002) {
            view.getLoadingMessageText().setText("正在加载...");
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("collect/list"));
        request(ApiClient.getService(BASE_URL).getCollectGoods(ParamAssemble.assembleRequestBody(map, activity)));
    }

    private void deleteChecked() {
        List<GoodsDetailBean> checked = adapter.getChecked();
        // When nothing is checked, no request is sent, only a toast.
        if (checked.isEmpty()) {
            ToastUtil.show("请选择要删除的商品");
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (GoodsDetailBean goods : checked) {
            // Joins the ids with commas and no leading comma: ids 12, 15 and 20 give "12,15,20".
            ids.append(ids.length() > 0 ? "," : "").append(goods.getId());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("collect/delete"));
        map.put("ids", ParamAssemble.urlEncode(ids.toString()));
        request(ApiClient.getService(BASE_URL).deleteCollectGoods(ParamAssemble.assembleRequestBody(map, activity)));
    }

    // 列表和删除都返回用户当前的收藏
    private void request(Observable<ResponseCollectGoods> call) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success resets every indicator and shows the list again, since the error
                    // handler may have hidden it.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getErrorReloadLayout().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setVisibility(View.VISIBLE);
                    // A null list becomes an empty one, so the adapter and counts get a list here
                    // even when the server sends none.
                    adapter.setData(response.getData() == null
                            ? new ArrayList<GoodsDetailBean>() : response.getData());
                    showCounts();
                }, throwable -> {
                    LogUtil.error("CollectPresenterImpl-request-->" + throwable);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getLoadingLayout().setVisibility(View.GONE);
                    // The list is hidden and replaced by the error layout, whose button reloads
                    // with type 70002.
                    view.getSwipeToLoadLayout().setVisibility(View.GONE);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                });
    }

    private void setManageMode(boolean manage) {
        adapter.setManageMode(manage);
        view.getCollectManageText().setText(manage ? "完成" : "管理");
        // The all, invalid and delete bars appear only in manage mode.
        int bar = manage ? View.VISIBLE : View.GONE;
        view.getAllBaseLayout().setVisibility(bar);
        view.getInvalidBaseLayout().setVisibility(bar);
        view.getCollectDeleteLayout().setVisibility(bar);
        showCounts();
    }

    private void checkAll(boolean check) {
        for (GoodsDetailBean goods : adapter.getData()) {
            adapter.setChecked(goods, check);
        }
        showCounts();
    }

    private void checkInvalid(boolean check) {
        for (GoodsDetailBean goods : adapter.getData()) {
            // Valid items are unchecked, so checking invalid leaves only invalid items checked,
            // and unchecking clears every item.
            adapter.setChecked(goods, check && isInvalid(goods));
        }
        showCounts();
    }

    // 失效：券已结束
    private static boolean isInvalid(GoodsDetailBean goods) {
        // Example: an end time of 0 (absent) is below any current time, so such items count as
        // invalid.
        return goods.getCouponEndTime() < System.currentTimeMillis();
    }

    // 括号里是全部 / 失效商品的数量；勾选框跟随当前的选择
    private void showCounts() {
        List<GoodsDetailBean> all = adapter.getData();
        List<GoodsDetailBean> checked = adapter.getChecked();
        int invalid = 0;
        // Starts true only when something is checked, then drops to false at the first checked
        // valid item.
        boolean onlyInvalid = !checked.isEmpty();
        for (GoodsDetailBean goods : all) {
            if (isInvalid(goods)) {
                invalid++;
            }
        }
        for (GoodsDetailBean goods : checked) {
            onlyInvalid &= isInvalid(goods);
        }
        // Example with 5 items, 2 of them invalid: checking all 5 ticks the all box, but
        // onlyInvalid is false, so the invalid box stays off. Checking just the 2 invalid items
        // ticks only the invalid box. An empty list never ticks the all box.
        view.getCollectAllCheckbox().setChecked(!all.isEmpty() && checked.size() == all.size());
        view.getInvalidCheckbox().setChecked(onlyInvalid && checked.size() == invalid);
        view.getCollectAllNumText().setText(String.valueOf(all.size()));
        view.getInvalidNumText().setText(String.valueOf(invalid));
    }
}
