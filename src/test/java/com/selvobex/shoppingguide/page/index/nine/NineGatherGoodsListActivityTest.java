/*
 * Robolectric test of the gather goods list, opened with a title and a tag extra against the local
 * ApiServer. The single test runs in order: it checks list contents and sort, then a pull refresh,
 * then the error page with the server stopped, then recovery by the reload button, then leaving
 * with back. Each step depends on the page state the previous one left. requests counts server
 * requests whose "r" parameter is "nine/gather-goods", showing that a refresh reached the server.
 * tearDown only resets the data, so the test restarts a stopped server itself.
 */
package com.selvobex.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import base.goods.adapter.GoodsAdapter;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.server.ApiServer;
import com.selvobex.shoppingguide.TestUtil;
import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NineGatherGoodsListActivityTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.resetData();
    }

    /**
     * Only the two extras are set; the activity reads its title and tag from them.
     */
    static NineGatherGoodsListActivity open(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_title", "九块九凑单").putExtra("intent_tag", tag);
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    private static long requests() {
        // Counts every request received so far, so callers compare against a count taken before
        // the action.
        return ApiServer.received().stream().filter(r -> "nine/gather-goods".equals(r.param("r"))).count();
    }

    @Test
    public void listShowsTagGoodsRefreshReloadsAndNetErrorRecovers() {
        // 27 goods under the tag: the list shows them all in one answer
        JsonArray all = ApiServer.data().getAsJsonArray("goods");
        // Adds 22 copies with ids "90" to "921" under "nine_2"; with the five goods already under
        // that tag the list should hold 27. The goods array must have at least 22 entries.
        for (int i = 0; i < 22; i++) {
            // deepCopy keeps the source entries unchanged while the copy's id and tag are
            // overwritten.
            JsonObject copy = all.get(i).getAsJsonObject().deepCopy();
            copy.addProperty("id", "9" + i);
            copy.addProperty("nineTag", "nine_2");
            all.add(copy);
        }
        NineGatherGoodsListActivity page = open("nine_2");
        assertEquals("九块九凑单", page.tvGoodsListTitle.getText().toString());
        // Read right after setup, before the answer arrives, while the loading message still
        // shows.
        assertEquals("正在加载...", page.tvLoadingMessage.getText().toString());
        GoodsAdapter adapter = (GoodsAdapter) page.recyclerGoodsList.getAdapter();
        TestUtil.waitFor(() -> adapter.getItemCount() > 0);
        List<GoodsDetailBean> goods = adapter.getData();
        assertEquals(27, goods.size());
        for (int i = 0; i < goods.size(); i++) {
            assertEquals("nine_2", goods.get(i).getNineTag());
            // Goods must come sorted by sales volume, highest first, parsed as numbers; equal
            // volumes pass.
            assertTrue(i == 0 || Double.parseDouble(goods.get(i - 1).getSalesVolume()) >= Double.parseDouble(goods.get(i).getSalesVolume()));
        }
        View first = page.recyclerGoodsList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(goods.get(0).getGoodsName(), ((android.widget.TextView) first.findViewById(R.id.tv_goods_item_name)).getText().toString());
        // The floating counter's total part shows the list size after a slash.
        assertEquals("/27", page.tvFloatBtnNumTotal.getText().toString());
        assertEquals(View.GONE, page.linearLoading.getVisibility());

        // 下拉刷新
        long before = requests();
        page.mSwipeToLoadLayout.setRefreshing(true);
        TestUtil.waitFor(() -> !page.mSwipeToLoadLayout.isRefreshing());
        // One refresh sends exactly one new list request.
        assertEquals(before + 1, requests());

        // 断网：错误页，去设置网络
        ApiServer.stop();
        // finally restarts the server even if a check fails, since tearDown does not start it.
        try {
            page.mSwipeToLoadLayout.setRefreshing(true);
            TestUtil.waitFor(() -> page.linearErrorReload.getVisibility() == View.VISIBLE);
            page.tvNetErrorGoNetSetting.performClick();
            // The network-settings link starts an intent with the wireless settings action.
            assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        } finally {
            ApiServer.start();
        }
        page.btnErrorReload.performClick();
        TestUtil.waitFor(() -> page.linearErrorReload.getVisibility() == View.GONE && page.linearLoading.getVisibility() == View.GONE);
        // After recovery the list again holds all 27 goods.
        assertEquals(27, adapter.getItemCount());

        page.linearLeftBack.performClick();
        // The back control finishes the activity.
        assertTrue(page.isFinishing());
    }
}
