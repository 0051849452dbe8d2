/*
 * Builds a title-less dialog from one layout whose content depends on what the builder holds.
 * ConfirmDialogBuilder collects the goods, keyword, cancelable flag and two button listeners;
 * create shows the goods part when goods is set and the keyword part otherwise, sets the confirm
 * text to match, and wires both buttons. A button click only calls its listener with the dialog
 * and the matching button constant, so a listener that wants the dialog gone must dismiss it
 * itself.
 */
package com.selvobex.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.search.bean.SearchDialogGoodsBean;
import com.selvobex.shoppingguide.util.common.NumberFormatUtil;
import com.selvobex.shoppingguide.util.picload.PicLoadConfig;
import com.selvobex.shoppingguide.util.picload.PicLoader;

/**
 * 剪贴板弹窗：商品卡片，或"智能搜索"关键词卡片
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public static class ConfirmDialogBuilder {
        private final Context context;
        /**
         * Defaults to true, so back press cancels the dialog unless turned off.
         */
        private boolean cancelable = true;
        /**
         * False by default, so the cancel button stays hidden unless setNegativeButton is called
         * with true.
         */
        private boolean showNegative;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private SearchDialogGoodsBean goods;
        /**
         * Read only when goods is null, since goods takes priority in create.
         */
        private String keyword;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(boolean show, DialogInterface.OnClickListener listener) {
            this.showNegative = show;
            this.negativeListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setGoods(SearchDialogGoodsBean goods) {
            this.goods = goods;
            return this;
        }

        public ConfirmDialogBuilder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            // Has to be requested before content is set, which is why it comes before
            // setContentView below.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_confirm, null);
            TextView confirm = (TextView) view.findViewById(R.id.dialog_btn_confirm);
            // When both goods and keyword are set, the goods card wins and the keyword is not
            // shown.
            if (goods != null) {
                // 商品卡片
                view.findViewById(R.id.dialog_goods_base).setVisibility(View.VISIBLE);
                // The image comes from the goods URL through PicLoader with the DEFAULT config.
                PicLoader.load(context, goods.getImage(), PicLoadConfig.DEFAULT, (ImageView) view.findViewById(R.id.dialog_goods_image));
                ((TextView) view.findViewById(R.id.dialog_goods_title)).setText(goods.getTitle());
                ((TextView) view.findViewById(R.id.dialog_goods_price)).setText("¥" + NumberFormatUtil.format(goods.getPrice()));
                ((TextView) view.findViewById(R.id.dialog_goods_coupon)).setText("券 ¥" + NumberFormatUtil.format("" + goods.getCoupon_value()));
                confirm.setText("查看详情");
            } else {
                // 智能搜索
                view.findViewById(R.id.dialog_keyword_base).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.dialog_keyword)).setText(keyword);
                confirm.setText("立即搜索");
            }
            // The confirm button always gets a handler; with no positive listener a click does
            // nothing.
            bind(dialog, confirm, positiveListener, DialogInterface.BUTTON_POSITIVE);
            View cancel = view.findViewById(R.id.dialog_btn_cancel);
            // The handler below is bound even when the button is hidden, taking effect only if it
            // is shown.
            cancel.setVisibility(showNegative ? View.VISIBLE : View.GONE);
            bind(dialog, cancel, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            // Controls only back press and outside-tap cancelling; the buttons never dismiss the
            // dialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * Clicking never dismisses; the listener gets the dialog and which, for example
         * BUTTON_POSITIVE, which is -1, for the confirm button.
         */
        private void bind(final CommonDialog dialog, View button, final DialogInterface.OnClickListener listener, final int which) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
