/*
 * Routes a tapped goods item to its detail page by goodsType, optionally logging a click statistic
 * first. Types 0 and 1 stamp the bean's origin and open the in-app detail screen with the bean in
 * the intent. Type 2 asks the server for a goods URL and hands it to OpenTaobaoUtil to open. Any
 * other type opens the detail screen with the origin left as it was, and the tracking variants
 * only add a stat event in front of this routing.
 */
package com.selvobex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selvobex.shoppingguide.model.IntentGoodsDetailBean;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.selvobex.shoppingguide.page.search.bean.ResponseNoCouponIntentData;
import com.selvobex.shoppingguide.ui.widget.toast.ToastUtil;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.stat.home.event.HomeFromStatUtil;
import com.selvobex.shoppingguide.util.stat.home.event.StatEventBuilder;
import com.lordatix.lib_net.base.ParamAssemble;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IntentDetailUtils {

    /**
     * Entry point without tracking. Example: goodsType 1 sets origin "mm" and opens the detail
     * screen, while goodsType 2 uses only getTbGoodsId from the bean.
     */
    public static void goToDetail(Activity activity, IntentGoodsDetailBean bean) {
        int type = bean.getGoodsType();
        if (type == 0) {
            bean.setOrigin("dtk");
            startDetailActivity(activity, bean);
        } else if (type == 1) {
            bean.setOrigin("mm");
            startDetailActivity(activity, bean);
        } else if (type == 2) {//淘宝
            goTbDetail(activity, bean.getTbGoodsId());
        } else {
            startDetailActivity(activity, bean);
        }
    }

    /**
     * r and goodsid are URL-encoded into a request body, and the call runs on the io scheduler
     * with its result delivered on the main thread, where starting activities and showing toasts
     * is allowed. Only status 0 opens the returned URL with view type 30000 and then fires a
     * type-1 coupon-link request for the same id. A null response or any other status does nothing
     * visible, and a network error shows a toast.
     */
    private static void goTbDetail(Activity activity, String tbGoodsId) {
        LogUtil.debug("IntentDetailUtils---goTbDetail--tbGoodsId->" + tbGoodsId);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("ddq/goods-miu"));
        map.put("goodsid", ParamAssemble.urlEncode("" + tbGoodsId));
        ApiClient.getService("https://mapi.shopguide.example/").requestNoCouponIntentData(ParamAssemble.assembleRequestBody(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseNoCouponIntentData>() {
                    @Override
                    public void accept(ResponseNoCouponIntentData response) {
                        if (response != null && response.getStatus() == 0) {
                            String detailUrl = response.getData().getUrl();
                            LogUtil.debug("IntentDetailUtils---goTbDetail-url--->" + detailUrl);
                            OpenTaobaoUtil.openByUrl(activity, detailUrl, 30000);
                            OpenTaobaoUtil.couponLink(1, tbGoodsId, activity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.show("跳转失败");
                        throwable.printStackTrace();
                    }

                });

    }

    /**
     * Always builds its own click event with page name 商品列表 and the bean's current route, leaving
     * the target type at the builder's default, and does not rewrite the bean's route before
     * routing.
     */
    public static void toDetail(Activity activity, IntentGoodsDetailBean bean) {
        int type = bean.getGoodsType();
        LogUtil.debug("IntentDetailUtils---toDetail-goodsType--->" + type);
        StatEventBuilder builder = new StatEventBuilder();
        builder.setEventType("click");
        builder.setPageName("商品列表");
        builder.setEventRoute(bean.getEventRoute());
        Properties properties = new Properties();
        properties.put("gid", bean.getId());
        builder.setProperties(properties);
        HomeFromStatUtil.onEvent(activity, builder.getEventType(), builder.getPageName(), builder.getEventRoute(), builder.getTargetType(), builder.getProperties());

        if (type == 0) {
            bean.setOrigin("dtk");
            startDetailActivity(activity, bean);
        } else if (type == 1) {
            bean.setOrigin("mm");
            startDetailActivity(activity, bean);
        } else if (type == 2) {//淘宝
            goTbDetail(activity, bean.getTbGoodsId());
        } else {
            startDetailActivity(activity, bean);
        }
    }

    /**
     * With a null builder this is just goToDetail. Otherwise the caller's page name and route are
     * kept, event and target type are forced to click and goods, and the gid property replaces any
     * properties already on the builder.
     */
    public static void goToDetailWithTrack(Activity activity, IntentGoodsDetailBean bean, StatEventBuilder builder) {
        if (builder != null) {
            builder.setEventType("click");
            builder.setTargetType("goods");
            Properties p = new Properties();
            p.put("gid", bean.getId());
            builder.setProperties(p);
            HomeFromStatUtil.onEvent(activity, builder.getEventType(), builder.getPageName(), builder.getEventRoute(),
                    builder.getTargetType(), builder.getProperties());
            // Must run before goToDetail because that call puts the bean into the intent; the
            // detail screen then receives the route rebuilt from this click instead of the bean's
            // earlier one.
            bean.setEventRoute(HomeFromStatUtil.buildFromString(false, builder.getEventRoute(), builder.getPageName()));
        }

        goToDetail(activity, bean);

    }

    private static void startDetailActivity(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentBean", bean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
