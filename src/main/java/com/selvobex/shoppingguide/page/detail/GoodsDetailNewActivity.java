/*
 * Shows one product's details. It reads the product bean from the launching intent, sets up a
 * one-module list, requests the product by id and hands the reply to the adapter. A failed request
 * shows a toast and logs, leaving the list empty. The back layout closes the screen, and coupon
 * clicks reported by the list are only logged here.
 */
package com.selvobex.shoppingguide.page.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dataoke.shoppingguide.app364876.R;
import com.lordatix.lib_net.base.ParamAssemble;
import com.selvobex.shoppingguide.model.IntentGoodsDetailBean;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.detail.adapter.GoodsDetailAdapter;
import com.selvobex.shoppingguide.page.detail.bean.ResponseGoodsDetail;
import com.selvobex.shoppingguide.page.detail.listener.DetailClickHandler;
import com.selvobex.shoppingguide.ui.activity.base.BaseActivity;
import com.selvobex.shoppingguide.ui.widget.toast.ToastUtil;
import com.selvobex.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品详情：按 id 拉取商品，模块列表展示
 */
public class GoodsDetailNewActivity extends BaseActivity implements DetailClickHandler {

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.recycler_goods_detail)
    RecyclerView recyclerDetail;

    /**
     * Must arrive as a serializable extra under "intentBean"; its id is the only value the request
     * uses.
     */
    private IntentGoodsDetailBean intentBean;
    /**
     * Created in initView; the reply handler writes into it, so it has to exist before the
     * response arrives.
     */
    private GoodsDetailAdapter adapter;

    @Override
    protected void initBeforeView() {
        intentBean = (IntentGoodsDetailBean) intent.getSerializableExtra("intentBean");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail_new;
    }

    @Override
    public void initView() {
        recyclerDetail.setLayoutManager(new LinearLayoutManager(this));
        // The activity serves as both context and click handler, so coupon taps from the info
        // module come back to onCouponClick.
        adapter = new GoodsDetailAdapter(this, this);
        recyclerDetail.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    protected void bindListeners() {
        linearLeftBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back layout is checked; other ids do nothing.
        if (view.getId() == R.id.linear_left_back) {
            finish();
        }
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("goods/detail"));
        // The id is sent as text under "id", next to the route in "r"; for example, id 123 becomes
        // "123".
        map.put("id", ParamAssemble.urlEncode("" + intentBean.getId()));
        ApiClient.getService("https://mapi.shopguide.example/").requestGoodsDetail(ParamAssemble.assembleRequestBody(map, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseGoodsDetail>() {
                    @Override
                    public void accept(ResponseGoodsDetail response) {
                        // A null data field leaves the adapter at zero items.
                        adapter.setData(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only a toast and a log; the list keeps its current state.
                        ToastUtil.show("商品加载失败");
                        LogUtil.debug("GoodsDetailNewActivity-loadData-onError->" + Log.getStackTraceString(throwable));
                    }
                });
    }

    @Override
    public void onCouponClick(Activity activity, String goodsId, String source, String couponValue) {
        LogUtil.debug("GoodsDetailNewActivity-onCouponClick->" + goodsId + "&&" + source + "&&" + couponValue);
    }
}
