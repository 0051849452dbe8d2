/*
 * Shows a list of goods in a RecyclerView and, in manage mode, lets the user pick several of them.
 * data holds the rows in display order and checked holds the picked subset; both lists belong to
 * the adapter, and callers' lists are copied into them. A tap on a row either toggles its pick
 * through setChecked or opens the goods detail through toDetail, depending on manageMode.
 * setChecked redraws every row and then runs the listener from setOnCheckChangeListener, so the
 * owner can refresh counts after each change.
 */
package base.goods.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.model.IntentGoodsDetailBean;
import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;
import com.selvobex.shoppingguide.util.common.NumberFormatUtil;
import com.selvobex.shoppingguide.util.intent.IntentDetailUtils;
import com.selvobex.shoppingguide.util.picload.PicLoadConfig;
import com.selvobex.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用商品列表；管理模式下每项带勾选框（收藏）
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsVH> {
    /**
     * Passed to IntentDetailUtils when a row is opened; it is null with the no-argument
     * constructor until setActivity is called.
     */
    private Activity activity;
    private final List<GoodsDetailBean> data = new ArrayList<>();
    /**
     * Picked goods, a subset of data; setData and leaving manage mode both empty it.
     */
    private final List<GoodsDetailBean> checked = new ArrayList<>();
    private boolean manageMode;
    /**
     * Runs after each pick change, once the rows are redrawn; may be null.
     */
    private Runnable onCheckChange;

    public GoodsAdapter() {
    }

    public GoodsAdapter(Activity activity, List<GoodsDetailBean> data) {
        this.activity = activity;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces all rows and drops every pick, since old picks may not be among the new rows.
     */
    public void setData(List<GoodsDetailBean> list) {
        data.clear();
        checked.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows. Unlike setData it keeps current picks, so choices made on earlier
     * pages survive loading more.
     */
    public void addData(List<GoodsDetailBean> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; a direct change to it needs a notify call before the
     * screen shows it.
     */
    public List<GoodsDetailBean> getData() {
        return data;
    }

    /**
     * Turning manage mode off discards picks so they don't reappear when it is next turned on; the
     * redraw shows or hides every checkbox.
     */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        if (!manageMode) {
            checked.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isManageMode() {
        return manageMode;
    }

    /**
     * A copy, so callers can keep or change it without touching the adapter's picks.
     */
    public List<GoodsDetailBean> getChecked() {
        return new ArrayList<>(checked);
    }

    /**
     * Removing first keeps each goods at most once in checked, so calling with true twice still
     * leaves one entry; with false it only removes.
     */
    public void setChecked(GoodsDetailBean goods, boolean isChecked) {
        checked.remove(goods);
        if (isChecked) {
            checked.add(goods);
        }
        notifyDataSetChanged();
        if (onCheckChange != null) {
            onCheckChange.run();
        }
    }

    public void setOnCheckChangeListener(Runnable listener) {
        this.onCheckChange = listener;
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsVH holder, int position) {
        // goods is final so the click listener below captures this row's item; the listener is
        // replaced on each bind, so a recycled view never acts on an old item.
        final GoodsDetailBean goods = data.get(position);
        PicLoader.load(holder.itemView.getContext(), goods.getImage(), PicLoadConfig.DEFAULT, holder.image);
        holder.name.setText(goods.getGoodsName());
        holder.price.setText("¥" + NumberFormatUtil.format(goods.getPrice()));
        holder.coupon.setText("券 ¥" + NumberFormatUtil.format(goods.getCouponValue()));
        holder.sales.setText("已售 " + NumberFormatUtil.formatSales(goods.getSalesVolume()));
        holder.check.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // Set on every bind because holders are reused; otherwise a recycled row could show
        // another row's tick.
        holder.check.setChecked(checked.contains(goods));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // manageMode is read at tap time, not at bind time. Example: in manage mode a
                // first tap on a row adds its goods to checked, and a second tap removes it.
                if (manageMode) {
                    setChecked(goods, !checked.contains(goods));
                } else {
                    toDetail(goods);
                }
            }
        });
    }

    /**
     * Copies only the fields the detail page receives; fromType, origin, intentFromStr and
     * eventRoute stay at their defaults.
     */
    private void toDetail(GoodsDetailBean goods) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getGoodsName());
        bean.setPrice(goods.getPrice());
        bean.setCoupon_value(goods.getCouponValue());
        bean.setGoodsType(goods.getGoodsType());
        bean.setTbGoodsId(goods.getTbGoodsId());
        IntentDetailUtils.toDetail(activity, bean);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per holder, so binding doesn't search the layout again.
     */
    static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;
        final TextView coupon;
        final TextView sales;
        final CheckBox check;

        GoodsVH(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_goods_item);
            name = (TextView) itemView.findViewById(R.id.tv_goods_item_name);
            price = (TextView) itemView.findViewById(R.id.tv_goods_item_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_item_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_item_sales);
            check = (CheckBox) itemView.findViewById(R.id.checkbox_goods_item);
        }
    }
}
