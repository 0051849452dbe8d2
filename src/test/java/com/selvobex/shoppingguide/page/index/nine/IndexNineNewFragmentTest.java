/*
 * Robolectric tests that drive the 9.9 tab of the index screen against the local ApiServer and
 * compare what its views show with the server's data. Expected goods come from the server's
 * "goods" array filtered by "nineTag", and shown goods are read from the GoodsAdapter of the
 * ViewPager's current page. Both id lists are sorted, so only which goods appear is compared, not
 * their order. Loading is asynchronous, so each check first polls with TestUtil.waitFor. tearDown
 * resets the data and starts the server again, which undoes the goods edit in the refresh test and
 * the stop in the no-network test.
 */
package com.selvobex.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.goods.adapter.GoodsAdapter;

import com.dataoke.shoppingguide.app364876.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lordatix.lib_base.entity.IntentDataBean;
import com.selvobex.server.ApiServer;
import com.selvobex.shoppingguide.TestUtil;
import com.selvobex.shoppingguide.page.index.aindex.IndexActivityFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 9.9 tab: navigation, one tab per category with its goods, jumps, refresh, no network. */
@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {
    /**
     * Set by openTab so tests can read the intents the index activity started from its shadow.
     */
    private IndexActivityFix activity;
    private IndexNineNewFragment tab;

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @After
    public void tearDown() {
        // Restarting after the reset leaves a running server even when a test ended with it
        // stopped.
        ApiServer.resetData();
        ApiServer.start();
    }

    // the app's index screen, switched to this tab with its bottom bar
    private void openTab() {
        // setup() runs create, start and resume, so the indicator and the fragments exist before
        // the click.
        IndexActivityFix index = Robolectric.buildActivity(IndexActivityFix.class).setup().get();
        // Position 1 of the bottom indicator is this tab.
        index.getIndicator().findViewHolderForAdapterPosition(1).itemView.performClick();
        activity = index;
        // The cast relies on this tab being the second fragment in the manager's list; any other
        // fragment there makes it throw ClassCastException.
        tab = (IndexNineNewFragment) index.getSupportFragmentManager().getFragments().get(1);
    }

    private static JsonObject nine() {
        // Read fresh on each call, so it reflects any edit made to ApiServer.data() during a test.
        return ApiServer.data().getAsJsonObject("nine");
    }

    private static List<String> goodsOf(String tag) {
        List<String> ids = new ArrayList<>();
        // Every goods entry needs a "nineTag" string; a missing one makes get return null and the
        // call throw.
        for (JsonElement e : ApiServer.data().getAsJsonArray("goods")) {
            if (tag.equals(e.getAsJsonObject().get("nineTag").getAsString())) {
                ids.add(e.getAsJsonObject().get("id").getAsString());
            }
        }
        // Ids are strings, so the sort is lexicographic: "10" comes before "9".
        Collections.sort(ids);
        return ids;
    }

    /** Ids (sorted) of the goods the shown category page lists. */
    private List<String> shownGoods() {
        List<String> ids = new ArrayList<>();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
        // current page is found from the current item.
        NineGoodsListFragment page = (NineGoodsListFragment) tab.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + tab.getViewPager().getId() + ":" + tab.getViewPager().getCurrentItem());
        // A page not yet created, a view not yet inflated or an adapter not yet set all give an
        // empty list, so waitFor keeps polling instead of failing.
        View list = page == null || page.getView() == null ? null : page.getView().findViewById(
                R.id.nine_recycler_goods);
        if (list != null && ((RecyclerView) list).getAdapter() != null) {
            GoodsAdapter adapter = (GoodsAdapter) ((RecyclerView) list).getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) {
                ids.add(adapter.getData().get(i).getId());
            }
        }
        Collections.sort(ids);
        return ids;
    }

    private String tabTag(int i) {
        return nine().getAsJsonArray("tabs").get(i).getAsJsonObject().get("tag").getAsString();
    }

    @Test
    public void showsNavigationAndOneTabPerCategoryWithItsGoods() {
        openTab();
        List<String> expected = goodsOf(tabTag(0));
        // Waits until the first tab's page lists exactly the goods whose nineTag is the first
        // tab's tag.
        TestUtil.waitFor(() -> tab.getViewPager().getAdapter() != null && shownGoods().equals(expected));

        // One navigation item per entry of the server's "navigation" array.
        assertEquals(nine().getAsJsonArray("navigation").size(), tab.getNavigationRecycler().getAdapter().getItemCount());
        assertEquals(nine().getAsJsonArray("tabs").size(), tab.getTabLayout().getTabCount());
        for (int i = 0; i < tab.getTabLayout().getTabCount(); i++) {
            assertEquals(nine().getAsJsonArray("tabs").get(i).getAsJsonObject().get("name").getAsString(),
                    tab.getTabLayout().getTabTextAt(i));
        }
        assertEquals(0, tab.getTabLayout().getSelectedTabPosition());
        assertEquals(View.GONE, tab.getLoadingLayout().getVisibility());
    }

    @Test
    public void jumpNavigationTabsAndRefresh() {
        // a push of type 12 names the tab to select; it arrives before the tabs have loaded
        openTab();
        // The push carries the tab's name in "url", not its tag.
        String name = nine().getAsJsonArray("tabs").get(1).getAsJsonObject().get("name").getAsString();
        IntentDataBean bean = new Gson().fromJson("{\"type\":12,\"url\":\"" + name + "\"}", IntentDataBean.class);
        tab.onNewIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        List<String> second = goodsOf(tabTag(1));
        // Passes only once the pager exists and shows the second tab's goods, so the push is
        // applied after the tabs load.
        TestUtil.waitFor(() -> tab.getViewPager().getAdapter() != null && shownGoods().equals(second));
        assertEquals(1, tab.getTabLayout().getSelectedTabPosition());

        // a navigation entry opens the gather list with its title and tag, which lists its goods
        JsonObject entry = nine().getAsJsonArray("navigation").get(0).getAsJsonObject();
        tab.getNavigationRecycler().findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call sees
        // only newer starts.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(entry.get("title").getAsString(), started.getStringExtra("intent_title"));
        assertEquals(entry.get("tag").getAsString(), started.getStringExtra("intent_tag"));
        // The gather activity is built from the very intent the click produced, checking that its
        // extras are enough to load it.
        NineGatherGoodsListActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class, started).setup().get();
        int count = goodsOf(entry.get("tag").getAsString()).size();
        TestUtil.waitFor(() -> gather.getGoodsRecycler().getAdapter().getItemCount() == count);
        assertEquals(entry.get("title").getAsString(), ((TextView) gather.findViewById(R.id.tv_goods_list_title)).getText().toString());

        // tapping a tab shows that category's goods
        ((ViewGroup) tab.getTabLayout().getChildAt(0)).getChildAt(2).performClick();
        // Child 2 of the tab strip is the third tab's view, so its tag's goods are expected.
        List<String> third = goodsOf(tabTag(2));
        TestUtil.waitFor(() -> shownGoods().equals(third));
        assertEquals(2, tab.getTabLayout().getSelectedTabPosition());

        // pull to refresh (enabled while the app bar is expanded) reloads the shown page
        for (JsonElement e : ApiServer.data().getAsJsonArray("goods")) {
            // Clearing the nineTag of the smallest id drops that goods from the third tab on
            // reload, so the expected list is third without its first element, still sorted.
            if (e.getAsJsonObject().get("id").getAsString().equals(third.get(0))) {
                e.getAsJsonObject().addProperty("nineTag", "");
            }
        }
        assertTrue(tab.getSwipeToLoadLayout().isRefreshEnabled());
        // setRefreshing(true) fires the refresh listener as a pull would.
        tab.getSwipeToLoadLayout().setRefreshing(true);
        // Also waits for refreshing to end, so the new list is the result of that refresh.
        TestUtil.waitFor(() -> shownGoods().equals(third.subList(1, third.size()))
                && !tab.getSwipeToLoadLayout().isRefreshing());
    }

    @Test
    public void serverDownShowsNetErrorAndReloadRecovers() {
        // Stopped before the tab opens, so its first load fails.
        ApiServer.stop();
        openTab();
        TestUtil.waitFor(() -> tab.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.getLoadingLayout().getVisibility());

        ApiServer.start();
        // The server is back before the reload, so the retry succeeds.
        tab.getReloadButton().performClick();
        TestUtil.waitFor(() -> tab.getViewPager().getAdapter() != null && !shownGoods().isEmpty());
        assertEquals(View.GONE, tab.getErrorReloadLayout().getVisibility());
        // The retry also reloads the navigation, not just the goods page.
        assertEquals(nine().getAsJsonArray("navigation").size(), tab.getNavigationRecycler().getAdapter().getItemCount());
    }
}
