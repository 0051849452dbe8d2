/*
 * Binds the empty module's frame view into the holder through ButterKnife's Finder, and nulls it
 * on unbind.
 */
package com.selvobex.shoppingguide.page.index.home.adapter.vh.pick;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app364876.R;

/**
 * 首页模块--空模块布局
 */
public class HomeModulesEmptyVH$$ViewBinder<T extends HomeModulesEmptyVH> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View frame_empty_base;
        // Fails with this field description if the layout lacks the frame id.
        frame_empty_base = finder.findRequiredView(source, R.id.frame_empty_base,
                "field 'frame_empty_base'");
        target.frame_empty_base = finder.castView(frame_empty_base, R.id.frame_empty_base,
                "field 'frame_empty_base'");
    }

    @Override
    public void unbind(T target) {
        target.frame_empty_base = null;
    }
}
