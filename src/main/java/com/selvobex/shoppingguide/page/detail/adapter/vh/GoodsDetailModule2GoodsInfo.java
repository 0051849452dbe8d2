/*
 * Fills the goods information block of a product detail list item from a GoodsDetailBean: source
 * tag, name, prices, sales, points, feature tags, coupon, gift and editor recommendation. The
 * constructor binds the view fields through ButterKnife, then bindItem passes the bean to
 * bindGoodsInfo, which writes the views in order. bindGoodsInfo calls bindCoupon, which sets the
 * coupon button's text and, while the coupon is running, a click listener that hands off to the
 * click handler, tracking and the Taobao opening helpers. Because a holder can be reused, any view
 * a branch skips keeps what an earlier bind set.
 */
package com.selvobex.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;
import com.selvobex.shoppingguide.page.detail.listener.DetailClickHandler;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.intent.GoodsSourceUtil;
import com.selvobex.shoppingguide.util.intent.OpenTaobaoUtil;
import com.selvobex.shoppingguide.util.track.event.TrackUtil;
import com.selvobex.shoppingguide.util.common.CouponStatusUtil;
import com.selvobex.shoppingguide.util.common.NumberFormatUtil;
import com.selvobex.shoppingguide.util.TimeUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 *  详情模块2
 */

public class GoodsDetailModule2GoodsInfo extends RecyclerView.ViewHolder {
    /**
     * Passed to the click handler and the Taobao helpers when the coupon button is clicked, and
     * held for the holder's whole life.
     */
    private Activity activity;//上下文
    /**
     * Application context taken from the activity; it is used to inflate tag views and for
     * tracking.
     */
    private Context context;//上下文
    /**
     * Receives coupon clicks before tracking and link opening. It is not null-checked, so a
     * handler must be given.
     */
    private DetailClickHandler clickHandler;

    @Bind(R.id.linear_top_goods_from_tag)//来源标签容器
            LinearLayout linear_top_goods_from_tag;
    @Bind(R.id.tv_top_goods_from_tag)//来源标签
            TextView tv_top_goods_from_tag;
    @Bind(R.id.tv_top_goods_name)//商品名称
            TextView tv_top_goods_name;
    @Bind(R.id.tv_top_goods_price_tag)//商品价格标签
            TextView tv_top_goods_price_tag;
    @Bind(R.id.tv_top_goods_price)//商品卷后价
            TextView tv_top_goods_price;
    @Bind(R.id.tv_top_goods_original_price)//商品原价
            TextView tv_top_goods_original_price;
    @Bind(R.id.linear_goods_detail_point_base)//积分
            LinearLayout linear_goods_detail_point_base;
    @Bind(R.id.tv_goods_detail_point_no)//积分值
            TextView tv_goods_detail_point_no;
    @Bind(R.id.tv_top_sold_remind)//已售提示
            TextView tv_top_sold_remind;
    @Bind(R.id.tv_top_sales_volume)//销量
            TextView tv_top_sales_volume;
    @Bind(R.id.tv_top_sales_tenth)
            TextView tv_top_sales_tenth;
    @Bind(R.id.flow_layout_top_goods_tag)//商品特征标签
            TagFlowLayout flow_layout_top_goods_tag;
    @Bind(R.id.tv_top_goods_coupon)//商品券
            TextView tv_top_goods_coupon;
    @Bind(R.id.tv_top_goods_coupon_deadline)//商品券期限
            TextView tv_top_goods_coupon_deadline;
    @Bind(R.id.tv_top_get_coupon)//领券入口
            TextView tv_top_get_coupon;
    @Bind(R.id.relative_top_gift_base)//赠送
            RelativeLayout relative_top_gift_base;
    @Bind(R.id.tv_top_gift)//赠送值
            TextView tv_top_gift;
    @Bind(R.id.tv_top_editor)//小编推荐
            TextView tv_top_editor;

    public GoodsDetailModule2GoodsInfo(View itemView, Activity activity,
                                       DetailClickHandler clickHandler) {
        super(itemView);

        // Must run before any bind call. It fills every @Bind field from itemView, and itemView
        // must contain all eighteen ids.
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // The activity must not be null, since the application context is taken from it right
        // away.
        this.context = this.activity.getApplicationContext();

        this.clickHandler = clickHandler;
    }

    /**
     * 商品信息与小编推荐
     */
    private void bindGoodsInfo(final GoodsDetailBean bean) {
        // A null bean or an empty source tag ends the method before any view is touched. In both
        // cases the block keeps whatever an earlier bind showed, including the coupon button's
        // listener.
        if (bean == null || TextUtils.isEmpty(bean.getFromTag())) return;

        // Any exception from a getter or formatter stops the remaining steps and is only logged.
        // Views after the failing line then keep their earlier content.
        try {
            /*来源标签*/
            linear_top_goods_from_tag.setVisibility(View.VISIBLE);
            tv_top_goods_from_tag.setText(bean.getFromTag());
            /*商品名称*/
            tv_top_goods_name.setText(bean.getGoodsName());
            // An empty price tag leaves the label's existing text in place rather than clearing
            // it; the sold reminder below works the same way.
            if(!TextUtils.isEmpty(bean.getPriceTag())){
                tv_top_goods_price_tag.setText(bean.getPriceTag());
            }

            /*商品价格（卷后价）*/
            tv_top_goods_price.setText(NumberFormatUtil.format(bean.getPrice()));

            String soldRemind = bean.getSoldRemind();
            if (!TextUtils.isEmpty(soldRemind)) {
                tv_top_sold_remind.setText(soldRemind);
            }

            // Sales go through two formatting steps: formatSales turns the raw volume into a
            // string, and format is then applied to that string.
            String num = NumberFormatUtil.formatSales(bean.getSalesVolume());
            num = NumberFormatUtil.format(num);
            tv_top_sales_volume.setText(num);

            /*原价加删除线*/
            String originalPrice = "¥" + NumberFormatUtil.format(bean.getOriginalPrice());
            tv_top_goods_original_price.setText(originalPrice);
            // setFlags replaces all paint flags, so only strike-through and anti-aliasing remain
            // set. For example, an original price that formats as 99 shows as a struck-through
            // ¥99.
            tv_top_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            //积分：
            if (bean.getPoints() > 0) {
                linear_goods_detail_point_base.setVisibility(View.VISIBLE);
            } else {
                linear_goods_detail_point_base.setVisibility(View.INVISIBLE);
            }
            /*积分*/
            String score = "预计积分:+" + NumberFormatUtil.format(bean.getPoints() + "");
            tv_goods_detail_point_no.setText(score);

            /*商品标签*/
            List<String> tags = bean.getTags();
            // A null list skips setAdapter and leaves any adapter from an earlier item in place.
            // An empty list still installs an adapter, which has no tags.
            if (tags != null) {
                flow_layout_top_goods_tag
                        .setAdapter(new TagAdapter<String>(tags) {

                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                // attachToRoot is false because TagFlowLayout adds the returned
                                // view itself. The flow layout is passed only so the item's layout
                                // params are resolved against it.
                                View tagView = LayoutInflater.from(context).inflate(R.layout.item_flow_goods_detail_new_goods_tag,
                                        flow_layout_top_goods_tag, false);
                                TextView tvTag = (TextView) tagView
                                        .findViewById(R.id.tv_item_flow_goods_tag_new);
                                // Concatenating with an empty string makes a null tag show as the
                                // text null instead of failing.
                                tvTag.setText("" + s);
                                return tagView;
                            }
                        });
            }

            /*商品券*/
            tv_top_goods_coupon.setText(NumberFormatUtil.format(bean.getCouponValue()));

            //商品券期限
            tv_top_goods_coupon_deadline.setText(bean.getCouponDeadline());
            // Runs after the coupon value and deadline are set, and only updates the get-coupon
            // button.
            bindCoupon(bean);

            //赠送
            double gift = bean.getGift();
            // Only a positive gift shows the row and sets its text. Zero or a negative value hides
            // the row with GONE and leaves the old text in tv_top_gift.
            if (gift > 0) {
                relative_top_gift_base.setVisibility(View.VISIBLE);
                tv_top_gift.setText(NumberFormatUtil.format(gift + ""));
            } else {
                relative_top_gift_base.setVisibility(View.GONE);
            }

            /*小编推荐*/
            tv_top_editor.setText(bean.getEditorRecommend());
        } catch (Exception e) {
            LogUtil.error("DetailModule2GoodsInfo--bind-error-->" + Log.getStackTraceString(e));
        }
    }

    /**
     * Picks the button state from the coupon's start time, the current time and the end time.
     * CouponStatusUtil's result 0, 1 or 2 selects the not started, in progress or ended branch.
     * Any other result leaves the button text as it was, with no listener.
     */
    private void bindCoupon(final GoodsDetailBean bean) {
        long start = bean.getCouponStartTime();
        long now = TimeUtil.getCurrentTime();
        long end = bean.getCouponEndTime();
        // Only the in-progress branch sets a listener; the one of an earlier bind is cleared first.
        tv_top_get_coupon.setOnClickListener(null);
        switch (CouponStatusUtil.getStatus(start, now, end)) {
            case 0:/*未开始*/
                tv_top_get_coupon.setText("未开始");
                break;
            case 1:/*进行中*/
                tv_top_get_coupon.setText(bean.getCouponButtonText());

                tv_top_get_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bean is read when the button is clicked, not when the view is bound.
                        // goodsId and originType are held in finals so the login callback can use
                        // them later.
                        final String url = bean.getCouponUrl();
                        final String goodsId = bean.getGoodsId();
                        final int originType = GoodsSourceUtil.toOriginType(bean.getSource());
                        // A null coupon url ends the click before the handler, tracking or link
                        // opening run.
                        if (url == null) return;
                        clickHandler.onCouponClick(activity, bean.getGoodsId(),
                                bean.getSource(), bean.getCouponValue());
                        TrackUtil.trackCouponClick(context, bean.getGoodsId(),
                                bean.getCouponValue());
                        // When ensureTbLogin returns true, the coupon link and page are opened
                        // right away. onConfirm holds the same two calls for when the callback is
                        // invoked instead, so both paths must be changed together.
                        if(OpenTaobaoUtil.ensureTbLogin(activity,
                                new OpenTaobaoUtil.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                OpenTaobaoUtil.couponLink(originType, goodsId, activity);
                                OpenTaobaoUtil.openByUrl(activity, url, 30000);
                            }
                        })){
                            OpenTaobaoUtil.couponLink(originType, goodsId, activity);
                            OpenTaobaoUtil.openByUrl(activity, url, 30000);
                        }

                    }
                });
                break;
            case 2:/*已结束*/
                tv_top_get_coupon.setText("活动已结束");
                break;

        }
    }

    /**
     * 数据绑定
     *
     * @param goodsDetailBean 商品详情数据
     * @param visible         可见状态，仅用于日志
     */
    public void bindItem(final GoodsDetailBean goodsDetailBean, boolean visible) {
        // visible is only written to the debug log and does not change what is bound.
        LogUtil.debug("DetailModule2GoodsInfo--bindItem-visible-->" + visible);
        //商品信息
        bindGoodsInfo(goodsDetailBean);
    }
}
