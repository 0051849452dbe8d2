/*
 * An ImageView subclass for product pictures that adds no behavior; both constructors forward to
 * ImageView so it works from code or layout XML.
 */
package com.selvobex.shoppingguide.ui.widget.pic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 商品图片视图
 */
public class UImageView extends ImageView {

    public UImageView(Context context) {
        super(context);
    }

    public UImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
