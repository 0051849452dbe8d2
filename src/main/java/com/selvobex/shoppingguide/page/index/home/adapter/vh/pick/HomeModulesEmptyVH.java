/*
 * Holds a list row for a home module with nothing to show. The row can be collapsed to zero height
 * and its frame hidden, so it takes up no space in the RecyclerView.
 */
package com.selvobex.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app364876.R;

/**
 * 首页模块--空模块布局
 */
public class HomeModulesEmptyVH extends RecyclerView.ViewHolder {
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;
    private Context context;
    private Activity activity;

    /**
     * 构造函数
     */
    public HomeModulesEmptyVH(View itemView, Activity activity) {
        super(itemView);
        // Binding happens before any call to collapse, which needs frame_empty_base to be set.
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }


    /**
     * 收缩布局
     */
    public void collapse() {
        // 让原布局看不到
        // 相当于设置了一条高度为0的分割线
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0);
        // The new RecyclerView parameters replace whatever the adapter had set, so the row stays
        // at height 0 until its parameters are set again.
        itemView.setLayoutParams(layoutParams);
        // The frame is also hidden, so its content cannot draw even if the row's height is later
        // changed.
        frame_empty_base.setVisibility(View.GONE);
    }


}
