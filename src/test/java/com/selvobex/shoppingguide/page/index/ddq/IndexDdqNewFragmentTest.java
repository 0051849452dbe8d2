/*
 * Exercises the flash-sale tab of the index screen against ApiServer: the round indicator and
 * pager, a round's goods list, pull-to-refresh, the no-network path, touch handling and static
 * cleanup. openTab() builds the index activity, taps bottom tab 3 and stores that fragment in tab,
 * which every other helper reads, so it must run first. Expected values are derived from the
 * server's JSON: rounds() orders rounds by their startTime string, goodsOf() filters goods by
 * roundId, and shownGoods() reads ids from the adapter of the page the pager shows. Tests edit
 * that data before opening, and tearDown resets it.
 */
package com.selvobex.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import base.goods.adapter.GoodsAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvobex.server.ApiServer;
import com.selvobex.shoppingguide.TestUtil;
import com.selvobex.shoppingguide.page.index.aindex.IndexActivityFix;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The flash-sale (ddq) tab: rounds, a round's goods, refresh, no network. */
@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {
    /**
     * Set by openTab(); until then it is null and the helpers that read it fail.
     */
    private IndexDdqNewFragment tab;

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @After
    public void tearDown() {
        // Undoes data edits and restarts the server for tests that stopped it.
        ApiServer.resetData();
        ApiServer.start();
    }

    // the app's index screen, switched to this tab with its bottom bar
    private ActivityController<IndexActivityFix> openTab() {
        ActivityController<IndexActivityFix> controller = Robolectric.buildActivity(IndexActivityFix.class).setup();
        IndexActivityFix index = controller.get();
        // Position 3 of the bottom tabs is the flash-sale tab, and it matches fragment index 3.
        index.getIndicator().findViewHolderForAdapterPosition(3).itemView.performClick();
        tab = (IndexDdqNewFragment) index.getSupportFragmentManager().getFragments().get(3);
        return controller;
    }

    /** The data's rounds in time order. */
    private static List<JsonObject> rounds() {
        List<JsonObject> rounds = new ArrayList<>();
        for (JsonElement e : ApiServer.data().getAsJsonObject("ddq").getAsJsonArray("rounds")) {
            rounds.add(e.getAsJsonObject());
        }
        // Sorts by plain string comparison, which gives time order for zero-padded "HH:mm" values:
        // "09:00" comes before "10:00".
        rounds.sort(Comparator.comparing(r -> r.get("startTime").getAsString()));
        return rounds;
    }

    private static List<String> goodsOf(String roundId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : ApiServer.data().getAsJsonArray("goods")) {
            // Ids keep their order in the data, which is compared with the order of the shown
            // list.
            if (roundId.equals(e.getAsJsonObject().get("roundId").getAsString())) {
                ids.add(e.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    /** The list page the pager shows. */
    private IndexDdqNewListFragment shownPage() {
        int item = tab.getViewPager().getCurrentItem();
        // Looks the page up by the tag FragmentPagerAdapter gives its pages,
        // android:switcher:<pager id>:<position>. It returns null if that page has not been added.
        return (IndexDdqNewListFragment) tab.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + tab.getViewPager().getId() + ":" + item);
    }

    private List<String> shownGoods() {
        List<String> ids = new ArrayList<>();
        IndexDdqNewListFragment page = shownPage();
        // Returns an empty list while the page or its adapter is missing, so waitFor conditions
        // can poll without a NullPointerException.
        if (page != null && page.getRecyclerView() != null && page.getRecyclerView().getAdapter() != null) {
            GoodsAdapter adapter = (GoodsAdapter) page.getRecyclerView().getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) {
                ids.add(adapter.getData().get(i).getId());
            }
        }
        return ids;
    }

    private void tapRound(int index) {
        tab.getIndicator().findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    @Test
    public void showsRoundsOpenedOnCurrentRoundWithItsGoods() {
        // two rounds start at midnight, a third this minute: whatever the time, the third is current
        JsonArray data = ApiServer.data().getAsJsonObject("ddq").getAsJsonArray("rounds");
        // Two rounds start at midnight and the third at the current minute. At 14:37:52 it becomes
        // "14:37", because toString drops zero seconds; it is then the latest round already
        // started.
        data.get(0).getAsJsonObject().addProperty("startTime", "00:00");
        data.get(1).getAsJsonObject().addProperty("startTime", "00:00");
        JsonObject current = data.get(2).getAsJsonObject();
        current.addProperty("startTime", LocalTime.now().withSecond(0).withNano(0).toString());
        // Computed before opening, from the edited data, since the round id decides which goods
        // count.
        List<String> expected = goodsOf(current.get("id").getAsString());
        openTab();
        // Also waits for the page's loading layout to disappear, so the later assertions see the
        // settled page.
        TestUtil.waitFor(() -> tab.getViewPager().getAdapter() != null && shownGoods().equals(expected)
                && shownPage().getLoadingLayout().getVisibility() == View.GONE);

        // The indicator holds one item per round in the data.
        assertEquals(rounds().size(), tab.getIndicator().getAdapter().getItemCount());
        assertEquals(current.get("id").getAsString(), shownPage().getRushBuyRound().getId());
        // The pager opens on the edited round's position in time order, and the indicator selects
        // the same position.
        assertEquals(rounds().indexOf(current), tab.getViewPager().getCurrentItem());
        assertEquals(tab.getViewPager().getCurrentItem(), tab.getIndicator().getSelectedPosition());
        assertEquals(View.VISIBLE, tab.getTabBackground().getVisibility());
        assertEquals(View.GONE, tab.getLoadingLayout().getVisibility());
    }

    @Test
    public void tappingRoundsShowsTheirGoodsEmptyRoundAndRefresh() {
        List<JsonObject> rounds = rounds();
        openTab();
        TestUtil.waitFor(() -> tab.getViewPager().getAdapter() != null);
        int withGoods = -1, empty = -1;
        // Picks the first round with goods other than the one opened at start, so the tap changes
        // pages. It also picks the last round without goods.
        for (int i = 0; i < rounds.size(); i++) {
            boolean has = !goodsOf(rounds.get(i).get("id").getAsString()).isEmpty();
            if (has && withGoods < 0 && i != tab.getViewPager().getCurrentItem()) {
                withGoods = i;
            } else if (!has) {
                empty = i;
            }
        }
        assertTrue("data needs another round with goods and one without", withGoods >= 0 && empty >= 0);

        tapRound(withGoods);
        String roundId = rounds.get(withGoods).get("id").getAsString();
        List<String> expected = goodsOf(roundId);
        TestUtil.waitFor(() -> shownGoods().equals(expected));
        assertEquals(withGoods, tab.getViewPager().getCurrentItem());
        assertEquals(withGoods, tab.getIndicator().getSelectedPosition());
        IndexDdqNewListFragment page = shownPage();
        assertEquals(View.GONE, page.getEmptyBaseLayout().getVisibility());

        // refresh: the list follows the server's data
        for (JsonElement e : ApiServer.data().getAsJsonArray("goods")) {
            // Moving the round's first good to roundId "none" means that a refresh which reads the
            // server again drops it from the list.
            if (e.getAsJsonObject().get("id").getAsString().equals(expected.get(0))) {
                e.getAsJsonObject().addProperty("roundId", "none");
            }
        }
        page.getSwipeLayout().setRefreshing(true);
        // The list is expected to show the same ids minus the first.
        TestUtil.waitFor(() -> shownGoods().equals(expected.subList(1, expected.size())));
        TestUtil.waitFor(() -> !page.getSwipeLayout().isRefreshing());

        // A round without goods shows the empty layout once its adapter is set, and no goods.
        tapRound(empty);
        TestUtil.waitFor(() -> shownPage().getRecyclerView().getAdapter() != null
                && shownPage().getEmptyBaseLayout().getVisibility() == View.VISIBLE);
        assertTrue(shownGoods().isEmpty());
    }

    @Test
    public void serverDownShowsNetErrorAndReloadRecovers() {
        ApiServer.stop();
        openTab();
        TestUtil.waitFor(() -> tab.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.getLoadingLayout().getVisibility());
        // With the first load failed, the pager has no adapter and the loading layout is hidden.
        assertEquals(null, tab.getViewPager().getAdapter());

        ApiServer.start();
        tab.getErrorReloadButton().performClick();
        // Accepts goods or the empty layout, because the current round in the data may have no
        // goods.
        TestUtil.waitFor(() -> tab.getViewPager().getAdapter() != null && !shownGoods().isEmpty()
                || tab.getViewPager().getAdapter() != null && shownPage().getEmptyBaseLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.getErrorReloadLayout().getVisibility());
        assertEquals(rounds().size(), tab.getIndicator().getAdapter().getItemCount());
    }

    private static void touch(View.OnTouchListener listener, View v, int action, int y) {
        // obtain(downTime 0, eventTime 0, action, x 50, y, metaState 0). The listener is called
        // directly, so no dispatch or hit-testing runs.
        listener.onTouch(v, MotionEvent.obtain(0, 0, action, 50, y, 0));
    }

    @Test
    public void newGestureCountsFromWhereItStartsAndClosedScreenLeavesNoViews() {
        ActivityController<IndexActivityFix> index = openTab();
        TestUtil.waitFor(() -> tab.getViewPager().getAdapter() != null && shownPage() != null);
        View swipe = shownPage().getSwipeLayout();
        View.OnTouchListener listener = shadowOf(swipe).getOnTouchListener();
        // The first gesture pulls down 200 px, from y 100 to 300.
        touch(listener, swipe, MotionEvent.ACTION_DOWN, 100);
        touch(listener, swipe, MotionEvent.ACTION_MOVE, 300);
        // the app bar is scrolled away; a new gesture low on the screen pushes up
        IndexDdqNewFragment.scrollOffset = -100;
        // The new gesture moves up 20 px from its own start at 600. Refresh is expected to stay
        // enabled, because the movement is not measured from the first gesture's 300.
        touch(listener, swipe, MotionEvent.ACTION_DOWN, 600);
        touch(listener, swipe, MotionEvent.ACTION_MOVE, 580);
        // Restored before the assertion, since the static field outlives this activity.
        IndexDdqNewFragment.scrollOffset = 0;
        assertTrue(shownPage().getSwipeLayout().isRefreshEnabled());

        assertNotNull(IndexDdqNewFragment.getAppBarLayout());
        index.pause().stop().destroy();
        // Destroying the screen clears both static view references the fragment exposes.
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexDdqNewFragment.getFloatBtnLayout());
    }
}
