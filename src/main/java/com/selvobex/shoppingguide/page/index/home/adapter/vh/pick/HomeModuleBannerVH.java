/*
 * Binds one pick-page module into a paged goods carousel. bindData sets the title, then parses the
 * module's JSON string with Gson as cabinet-column data when the type is the cabinet column, and
 * as coupon-live data for every other type, including the web type. Each branch sets the banner
 * height, shows or hides the "more" link, and gives the banner its goods split into fixed-size
 * pages.
 */
package com.selvobex.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app364876.R;
import com.google.gson.Gson;
import com.selvobex.shoppingguide.model.IntentGoodsDetailBean;
import com.selvobex.shoppingguide.page.index.home.obj.HomePickData;
import com.selvobex.shoppingguide.page.index.home.obj.MCabinetColumnData;
import com.selvobex.shoppingguide.page.index.home.obj.MCouponLiveData;
import com.selvobex.shoppingguide.page.index.home.util.HomeJumpUtil;
import com.selvobex.shoppingguide.util.common.ScreenUtil;
import com.selvobex.shoppingguide.util.intent.IntentDetailUtils;
import com.selvobex.shoppingguide.util.list.split.ListPartition;

/**
 * 首页模块VH--商品轮播模块(柜台栏目 / 领券直播)
 */
public final class HomeModuleBannerVH extends RecyclerView.ViewHolder {

    private final Activity activity;
    private final TextView title;
    private final View more;
    private final ConvenientBanner banner;

    public HomeModuleBannerVH(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        title = (TextView) itemView.findViewById(R.id.tv_home_module_title);
        more = itemView.findViewById(R.id.tv_home_module_more);
        banner = (ConvenientBanner) itemView.findViewById(R.id.banner_home_module);
    }

    /**
     * Runs on every bind, so the JSON string is parsed again with a new Gson each time the holder
     * is reused.
     */
    public void bindData(HomePickData pickData) {
        title.setText(pickData.getModuleTitle());
        if (pickData.getModuleType() == HomePickData.TYPE_CABINET_COLUMN) {
            bindCabinet(new Gson().fromJson(pickData.getModuleDataJsonStr(), MCabinetColumnData.class));
        } else {
            bindCouponLive(new Gson().fromJson(pickData.getModuleDataJsonStr(), MCouponLiveData.class));
        }
    }

    /** 柜台栏目: 每页 2x2 商品, 点击栏目打开其跳转链接 **/
    private void bindCabinet(final MCabinetColumnData data) {
        // Wrap content is set again here because the coupon-live branch fixes the height, and a
        // reused holder would otherwise keep 190 dp.
        banner.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        more.setVisibility(View.VISIBLE);
        // HomeJumpUtil.jump returns without doing anything on an empty jump value, so the link is
        // inert when none is sent.
        more.setOnClickListener(v -> HomeJumpUtil.jump(activity, data.getDdq().getJump()));
        // Each banner page gets one group of up to four goods from partition, which fills the 2x2
        // page.
        banner.setPages((CBViewHolderCreator<CabinetGoodsBanner>) CabinetGoodsBanner::new,
                ListPartition.partition(data.getDdq().getGoodsList(), 4));
    }

    /** 领券直播: 每页 3 个商品, 点击商品打开详情 **/
    private void bindCouponLive(MCouponLiveData data) {
        // dpToPx turns the fixed 190 dp into pixels for the current screen, so the height matches
        // the three-goods strip.
        banner.getLayoutParams().height = ScreenUtil.dpToPx(190);
        more.setVisibility(View.GONE);
        // The creator builds a new holder for each page, and each holder gets its own click
        // listener. On a click, the listener copies id, title, image, price and coupon value into
        // the detail bean before it opens the detail page.
        banner.setPages((CBViewHolderCreator<CouponLiveBanner>) () -> {
            CouponLiveBanner holder = new CouponLiveBanner();
            holder.setOnItemClickListener((v, goods) -> {
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(goods.getGoodsId());
                bean.setGoodsName(goods.getGoodsTitle());
                bean.setImage(goods.getGoodsImgUrl());
                bean.setPrice(goods.getPrice());
                bean.setCoupon_value(goods.getCouponValue());
                IntentDetailUtils.toDetail(activity, bean);
            });
            return holder;
        }, ListPartition.partition(data.getGoodsList(), 3));
    }
}
