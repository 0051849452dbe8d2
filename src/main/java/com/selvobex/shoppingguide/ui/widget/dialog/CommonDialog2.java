/*
 * Builds a title-less prompt dialog showing an icon, title, message and up to three buttons.
 * Builder stores the values through chained setters, and create fills the views, sets the positive
 * button text and binds each button to its listener with a distinct DialogInterface constant.
 * Clicking a button calls its listener and does not dismiss the dialog.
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

/**
 * 提示弹窗：图标、标题、内容，确定/取消/关闭
 */
public class CommonDialog2 extends Dialog {

    public CommonDialog2(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable = true;
        /**
         * A drawable resource id, left at 0 when setIcon is never called.
         */
        private int icon;
        private String title;
        private String message;
        /**
         * Only the positive button's text is set by the builder; the negative and close buttons
         * keep their layout text.
         */
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener closeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setCloseListener(DialogInterface.OnClickListener listener) {
            this.closeListener = listener;
            return this;
        }

        public CommonDialog2 create() {
            final CommonDialog2 dialog = new CommonDialog2(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent; setContentView later places it in the dialog window.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_common2, null);
            ((ImageView) view.findViewById(R.id.dialog2_icon)).setImageResource(icon);
            ((TextView) view.findViewById(R.id.dialog2_title)).setText(title);
            ((TextView) view.findViewById(R.id.dialog2_message)).setText(message);
            ((TextView) view.findViewById(R.id.dialog2_positive)).setText(positiveText);
            // Each button is bound separately, so any combination of the three can be shown.
            bind(dialog, view.findViewById(R.id.dialog2_positive), positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, view.findViewById(R.id.dialog2_negative), negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // The close button reports BUTTON_NEUTRAL, so one listener shared by several buttons
            // can tell them apart by which.
            bind(dialog, view.findViewById(R.id.dialog2_close), closeListener, DialogInterface.BUTTON_NEUTRAL);
            dialog.setContentView(view);
            // Controls only back press and outside-tap cancelling; whether the close button exists
            // depends on closeListener.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        // 没有监听的按钮不显示
        private void bind(final CommonDialog2 dialog, View button, final DialogInterface.OnClickListener listener, final int which) {
            // For example, with only setPositiveListener called, the negative and close buttons
            // are GONE and the dialog shows a single button.
            if (listener == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must dismiss the dialog itself if the click should close it.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
