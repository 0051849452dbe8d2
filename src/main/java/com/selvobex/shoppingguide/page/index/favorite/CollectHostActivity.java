/*
 * Hosts the favorites page. When created, it adds a new favorites fragment, tagged collect, into
 * the window's content container and commits the transaction.
 */
package com.selvobex.shoppingguide.page.index.favorite;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 收藏页的宿主（个人中心的“我的收藏”入口打开）
 */
public class CollectHostActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IndexCollectFragment.newInstance("collect"))
                .commit();
    }
}
