/*
 * Builds one page of the coupon-module goods carousel, as a holder used by the ConvenientBanner
 * library. createView inflates the page and keeps its grid. UpdateUI builds a fresh adapter for
 * that page's goods. Each cell shows a square picture, the title, a formatted price, the coupon
 * value, and either an "almost gone" notice or the number of coupons claimed today. Taps on a cell
 * are forwarded to the listener registered through setOnItemClickListener, which must be set
 * before the grid is shown, because the click handler calls it unconditionally.
 */
package com.selvobex.shoppingguide.page.index.home.adapter.vh.pick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.index.home.obj.MCouponLiveData;
import com.selvobex.shoppingguide.ui.widget.NoScrollGridView;
import com.selvobex.shoppingguide.ui.widget.pic.UImageView;
import com.selvobex.shoppingguide.util.common.ScreenUtil;
import com.selvobex.shoppingguide.util.common.NumberFormatUtil;
import com.selvobex.shoppingguide.util.picload.PicLoader;
import com.selvobex.shoppingguide.util.picload.PicLoadConfig;

import java.util.List;

/**
 * 领券模块--商品轮播页
 *
 */
public class CouponLiveBanner implements Holder<List<MCouponLiveData.CouponLiveGoods>> {
    private View rootView;
    NoScrollGridView gridView;
    private CouponLiveAdapter adapter;

    /**
     * Receives cell taps; it is read when a tap happens, not when the handler is attached, so it
     * can be set after UpdateUI as long as it is set before the first tap.
     */
    private OnGoodsClickListener itemClickListener;

    /**
     * Callback carrying the tapped cell view and the goods item bound to it.
     */
    public interface OnGoodsClickListener {
        void onGoodsClick(View v, MCouponLiveData.CouponLiveGoods goods);
    }


    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout
                .layout_index_home_pick_modules_coupon_live_goods_banner, null);
        gridView = (NoScrollGridView) rootView.findViewById(R.id.gird_index_home_pick_modules_coupon_live_goods);
        return rootView;// 初始化组件
    }

    @Override
    public void UpdateUI(Context context, int position, List<MCouponLiveData.CouponLiveGoods> goods) {
        // A new adapter is built per update, so each page reflects exactly the list given for its
        // position.
        adapter = new CouponLiveAdapter(context, goods);
        gridView.setAdapter(adapter);
        // Only horizontal spacing is set; the 15 dp value matches the two 15 dp gaps subtracted in
        // setImageSize.
        gridView.setHorizontalSpacing(ScreenUtil.dpToPx(15));
    }

    /*商品点击监听*/
    public void setOnItemClickListener(OnGoodsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 商品网格适配器
    class CouponLiveAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater = null;
        private List<MCouponLiveData.CouponLiveGoods> goods;

        /**
         * 构造函数
         */
        public CouponLiveAdapter(Context context, List<MCouponLiveData.CouponLiveGoods> goods) {
            this.context = context;
            this.goods = goods;
            inflater = LayoutInflater.from(context.getApplicationContext());
        }

        /**
         * 设置商品图片的宽高
         */
        private void setImageSize(ImageView img) {
            int goodsPicSize = ScreenUtil.getScreenWidth();
            // Screen width minus two 10 dp amounts, two more 10 dp amounts and two 15 dp gaps,
            // split into three equal cells. Example with a 1080-pixel screen, where dpToPx(10) is
            // 30 and dpToPx(15) is 45: 1080-60-60-90 = 870, and 870/3 = 290 in integer division.
            // Adding 0.5 gives 290.5, which rounds to 291.
            int widthImage = (int) Math.round((goodsPicSize - ScreenUtil.dpToPx(10) * 2 - ScreenUtil.dpToPx(10) * 2
                    - ScreenUtil.dpToPx(15) * 2) / 3 + 0.5);
            // FrameLayout parameters with both sides then set to the computed value, giving a
            // square picture.
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            imageParams.height = widthImage;
            imageParams.width = widthImage;
            img.setLayoutParams(imageParams);
        }

        public MCouponLiveData.CouponLiveGoods getGoods(int position) {
            return goods.get(position);
        }

        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return getGoods(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final CouponLiveViewHolder holder;
            // Without a recycled cell, inflate one, look up its six views and size the picture
            // once; otherwise reuse the holder stored in the tag.
            if (convertView == null) {
                holder = new CouponLiveViewHolder();
                convertView = inflater.inflate(R.layout
                        .layout_index_home_pick_modules_coupon_live_item_banner_goods, null);
                holder.picture = (UImageView) convertView.findViewById(R.id.img_coupon_live_goods_pic);
                holder.name = (TextView) convertView.findViewById(R.id.tv_coupon_live_goods_name);
                holder.price = (TextView) convertView.findViewById(R.id.tv_coupon_live_goods_price);
                holder.couponValue = (TextView) convertView.findViewById(R.id.tv_coupon_live_coupon_value);
                holder.saleBase = (LinearLayout) convertView.findViewById(R.id.linear_coupon_live_sale_base);
                holder.couponGet = (TextView) convertView.findViewById(R.id.tv_coupon_live_coupon_get);
                // 图片正方形
                setImageSize(holder.picture);
                convertView.setTag(holder);
            } else {
                holder = (CouponLiveViewHolder) convertView.getTag();
            }

            final MCouponLiveData.CouponLiveGoods couponGoods = goods.get(position);

            String goodsPic = couponGoods.getGoodsImgUrl();
            PicLoader.load(context, goodsPic, PicLoadConfig.DEFAULT, holder.picture);

            String goodsName = couponGoods.getGoodsTitle();
            holder.name.setText(goodsName);

            // The price goes through NumberFormatUtil.format before the currency sign is prefixed.
            String finalPrice = "¥" + NumberFormatUtil.format(couponGoods.getPrice());
            holder.price.setText(finalPrice);

            String couponValue = NumberFormatUtil.format(couponGoods.getCouponValue()) + "元券";
            holder.couponValue.setText(couponValue);

            // An isBeOver value of exactly 1 shows the fixed "almost gone" text on the plain
            // background. Any other value shows today's claimed count on the normal background.
            // Both branches set the text and the background, so recycled cells stay consistent.
            if (couponGoods.getIsBeOver() == 1) {
                holder.saleBase.setBackgroundResource(R.drawable.shape_index_home_pick_brand_sale_goods_tag_bac_none);
                holder.couponGet.setText("即将领完");
            } else {
                // The claimed count is turned into a string, parsed back with
                // NumberFormatUtil.parse and then formatted, before the surrounding text is added.
                String couponGetText = "今日已领" + NumberFormatUtil.format(NumberFormatUtil.parse(couponGoods.getCouponGet() + ""))
                        + "张券";
                holder.couponGet.setText(couponGetText);
                holder.saleBase.setBackgroundResource(R.drawable.shape_index_home_pick_brand_sale_goods_tag_bac);
            }

            // 添加item商品点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onGoodsClick(view, couponGoods);
                }
            });

            return convertView;
        }

        /**
         * Caches the six cell views looked up at inflation time.
         */
        private class CouponLiveViewHolder {
            UImageView picture;
            TextView name;
            TextView price;
            TextView couponValue;
            LinearLayout saleBase;
            TextView couponGet;

        }
    }
}
