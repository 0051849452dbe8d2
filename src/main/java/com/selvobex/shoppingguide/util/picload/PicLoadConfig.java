/*
 * Carries the placeholder drawable to show while a picture loads.
 */
package com.selvobex.shoppingguide.util.picload;

import com.dataoke.shoppingguide.app364876.R;

/**
 * 图片加载选项：加载中显示的占位图
 */
public class PicLoadConfig {

    public static final PicLoadConfig DEFAULT = new PicLoadConfig(R.drawable.common_pic_placeholder);

    /**
     * Package-private, read by PicLoader.
     */
    final int placeholder;

    public PicLoadConfig(int placeholder) {
        this.placeholder = placeholder;
    }
}
