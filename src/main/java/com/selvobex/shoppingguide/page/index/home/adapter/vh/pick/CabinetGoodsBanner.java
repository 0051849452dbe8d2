/*
 * Builds one page of a goods carousel for the cabinet column, as a holder used by the
 * ConvenientBanner library. createView inflates the page layout and keeps its grid; UpdateUI then
 * fills that grid for one page's list of goods, so createView must run first on the same holder.
 * The inner adapter inflates each cell, reuses recycled cells through a view-holder tag, and sizes
 * the picture as a square. It loads the picture and shows either the price tag or a struck-through
 * original price, chosen by the item's top flag.
 */
package com.selvobex.shoppingguide.page.index.home.adapter.vh.pick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.index.home.obj.MCabinetColumnData;
import com.selvobex.shoppingguide.ui.widget.NoScrollGridView;
import com.selvobex.shoppingguide.util.common.ScreenUtil;
import com.selvobex.shoppingguide.util.picload.PicLoader;
import com.selvobex.shoppingguide.util.picload.PicLoadConfig;

import java.util.List;

/**
 * 柜台栏目--商品轮播页
 *
 */
public class CabinetGoodsBanner implements Holder<List<MCabinetColumnData.CabinetDdq.CabinetDdqGoods>> {
    private View rootView;
    /**
     * Assigned only in createView; UpdateUI uses it without a check, so calling UpdateUI before
     * createView fails.
     */
    NoScrollGridView gridView;
    private CabinetGoodsAdapter adapter;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout
                .layout_index_home_pick_modules_column_cabinet_goods_banner, null);
        gridView = (NoScrollGridView) rootView.findViewById(R.id.gird_index_home_pick_modules_column_cabinet_goods);
        return rootView;// 初始化组件
    }

    @Override
    public void UpdateUI(Context context, int position, List<MCabinetColumnData.CabinetDdq.CabinetDdqGoods> goods) {
        // A new adapter is built for every page update instead of refreshing the old one, so the
        // grid always shows exactly the list passed for this position.
        adapter = new CabinetGoodsAdapter(context, goods);
        gridView.setAdapter(adapter);
        gridView.setAdapter(adapter);
        // Horizontal and vertical gaps are both 10 dp, the same value that setImageSize subtracts
        // when it works out the square picture size.
        gridView.setHorizontalSpacing(ScreenUtil.dpToPx(10));
        gridView.setVerticalSpacing(ScreenUtil.dpToPx(10));
    }

    /**
     * Grid adapter for one carousel page: one cell per entry in the list it was built with, and no
     * own state beyond that list and an inflater.
     */
    class CabinetGoodsAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater = null;
        private List<MCabinetColumnData.CabinetDdq.CabinetDdqGoods> goods;

        /**
         * 构造函数
         */
        public CabinetGoodsAdapter(Context context, List<MCabinetColumnData.CabinetDdq.CabinetDdqGoods> goods) {
            this.context = context;
            this.goods = goods;
            // The inflater comes from the application context, while the original context is kept
            // for the picture loader in getView.
            inflater = LayoutInflater.from(context.getApplicationContext());
        }

        /**
         * 设置商品图片的宽高
         */
        private void setImageSize(ImageView img) {
            // The calculation starts from the full screen width in pixels, so the result is
            // independent of the grid's measured width.
            int goodsPicSize = ScreenUtil.getScreenWidth();
            // Integer division keeps two images within the width left. For a 1080-pixel screen where
            // dpToPx(10) is 30 and dpToPx(9) is 27: (1080-60)/2 = 510, then 510-60-27 = 423, 423/2 = 211.
            int widthImage = (int) Math.round(((goodsPicSize - ScreenUtil.dpToPx(10) * 2) / 2 - ScreenUtil.dpToPx(10) * 2
                    - ScreenUtil.dpToPx(9) * 1) / 2);
            // Both dimensions start as MATCH_PARENT and are immediately replaced by the same
            // computed side, which is what makes the picture square.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageParams.height = widthImage;
            imageParams.width = widthImage;
            img.setLayoutParams(imageParams);
        }

        public MCabinetColumnData.CabinetDdq.CabinetDdqGoods getGoods(int position) {
            // Uses List.get, so a position outside 0..getCount()-1 throws
            // IndexOutOfBoundsException.
            return goods.get(position);
        }

        @Override
        public int getCount() {
            // The grid shows one cell per list entry; an empty list gives an empty page.
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return getGoods(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable if the list contents change.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Defers to BaseAdapter, which reports a single view type, so every recycled cell has
            // the same layout.
            return super.getItemViewType(position);
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final CabinetGoodsViewHolder holder;
            // A null convertView means no recycled cell is available: inflate a new one, look up
            // its views once and size the picture once.
            if (convertView == null) {
                holder = new CabinetGoodsViewHolder();
                // Inflated with a null parent (hence the InflateParams suppression), so the grid
                // supplies the cell's own layout parameters.
                convertView = inflater.inflate(R.layout.layout_index_home_pick_modules_column_cabinet_goods_banner_grid_item1, null);
                holder.picture = (ImageView) convertView.findViewById(R.id.img_column_cabinet_goods_pic);
                holder.price = (TextView) convertView.findViewById(R.id.tv_column_cabinet_goods_price);
                holder.priceTag = (LinearLayout) convertView.findViewById(R.id.linear_column_cabinet_goods_price_tag);
                holder.originalPrice = (TextView) convertView.findViewById(R.id.tv_column_cabinet_goods_price_original);
                // 图片正方形
                setImageSize(holder.picture);
                // Storing the holder in the tag lets recycled cells skip the view lookups and the
                // picture sizing.
                convertView.setTag(holder);
            } else {
                holder = (CabinetGoodsViewHolder) convertView.getTag();
            }

            final MCabinetColumnData.CabinetDdq.CabinetDdqGoods cabinetGoods = goods.get(position);

            String goodsPic = cabinetGoods.getGoodsImgUrl();
            PicLoader.load(context, goodsPic, PicLoadConfig.DEFAULT, holder.picture);

            int top = cabinetGoods.getTop();
            // A top value of exactly 1 shows the price tag and hides the original price; any other
            // value does the reverse. Both branches set both views, so a recycled cell never keeps
            // the previous item's visibility.
            if (top == 1) {
                holder.priceTag.setVisibility(View.VISIBLE);
                holder.originalPrice.setVisibility(View.GONE);
            } else {
                holder.priceTag.setVisibility(View.GONE);
                holder.originalPrice.setVisibility(View.VISIBLE);
            }

            // The price is appended as returned by the model, with no number formatting.
            String goodsPrice = "¥" + cabinetGoods.getPrice();
            holder.price.setText(goodsPrice);

            String priceOriginal = "¥" + cabinetGoods.getOriginalPrice();
            holder.originalPrice.setText(priceOriginal);
            TextPaint tp = holder.originalPrice.getPaint();
            // Sets the paint flags outright, replacing any others, to strike through and antialias
            // the original price; this runs on every bind, even when the view is hidden.
            tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            return convertView;
        }

        /**
         * Caches the four cell views looked up at inflation time.
         */
        private class CabinetGoodsViewHolder {
            ImageView picture;
            TextView price;
            LinearLayout priceTag;
            TextView originalPrice;

        }
    }
}
