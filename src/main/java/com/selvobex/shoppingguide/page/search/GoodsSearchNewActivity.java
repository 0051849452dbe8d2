/*
 * Search page that puts the keyword passed in the intent into its edit box, shows the search text
 * when none was sent, and finishes when the back area is tapped.
 */
package com.selvobex.shoppingguide.page.search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvobex.shoppingguide.ui.activity.base.BaseActivity;

/**
 * 搜索页：搜索框显示传入的关键词（没有时为"搜索"）
 */
public class GoodsSearchNewActivity extends BaseActivity {

    /**
     * Assigned by the generated ViewBinder, so the field must stay visible to that class and not
     * become private.
     */
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.edit_search_keyword)
    EditText editKeyword;

    @Override
    protected void initBeforeView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search_new;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives null, which selects the default text on the next line.
        Goods_Search_Hot_New keyword = (Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from");
        editKeyword.setText(keyword != null ? keyword.getName() : "搜索");
    }

    @Override
    protected void bindListeners() {
        // The activity itself is the click listener; onClick reacts only to the back area's id.
        linearLeftBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
