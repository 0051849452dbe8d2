/*
 * Drives the app's index screen under Robolectric against the local ApiServer. It checks tab
 * switching, routing of push intents, back-key handling, home refresh logging, the launch ad and
 * tools dialog, and the category tab. Every test starts the activity through launch(), whose
 * setup() runs the whole start-up lifecycle, and reads pages by their position in the support
 * fragment manager. It relies on the five pages being added in tab order. The server is started
 * before each test, then restarted and its data reset afterwards, so a test that stops it or edits
 * its JSON leaves the next test a fresh state.
 */
package com.selvobex.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app364876.R;
import com.google.gson.Gson;
import com.lordatix.lib_base.entity.IntentDataBean;
import com.selvobex.server.ApiServer;
import com.selvobex.shoppingguide.TestUtil;
import com.selvobex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvobex.shoppingguide.page.brand.BrandActivity;
import com.selvobex.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.selvobex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.selvobex.shoppingguide.page.index.home.HomePickNewFragment;
import com.selvobex.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.selvobex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.selvobex.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.selvobex.shoppingguide.page.search.GoodsSearchNewActivity;
import com.selvobex.shoppingguide.page.web.WebViewActivity;
import com.selvobex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityFixTest {

    /**
     * Page classes in tab order: entry i is the exact class expected at tab i and at fragment i,
     * so a subclass would not match.
     */
    private static final Class<?>[] PAGES = {IndexHomeNewFragment.class, IndexNineNewFragment.class,
            IndexCategoryPro2Fg.class, IndexDdqNewFragment.class, IndexPersonalCenterFragment.class};

    @Before
    public void startServer() {
        // Must run before the activity is built, because setup() already lets the pages start
        // their first loads.
        ApiServer.start();
    }

    @After
    public void resetServer() {
        // Restarted first because some tests stop the server; resetData then undoes data edits
        // such as the removed toolsDialog in the launch-ad test.
        ApiServer.start();
        ApiServer.resetData();
    }

    /**
     * Callers pass null for a plain start or a push() intent for a start with routing extras;
     * setup() moves the activity through create, start, resume and visible.
     */
    static ActivityController<IndexActivityFix> launch(Intent intent) {
        return Robolectric.buildActivity(IndexActivityFix.class, intent).setup();
    }

    /** A push: INTENT_FROM_TYPE plus an intentBean of this type and page name / address. */
    static Intent push(int type, String url) {
        // Gson fills only type and url, and leaves every other field at its default. For example,
        // push(3, "Nine") parses {"type":3,"url":"Nine"}.
        IntentDataBean bean = new Gson().fromJson("{\"type\":" + type + ",\"url\":\"" + url + "\"}", IntentDataBean.class);
        // The routing tests expect a push to be recognised by these two extras together: the
        // "push" source marker and the bean under "intentBean".
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    static Fragment page(IndexActivityFix a, int i) {
        // get(i) assumes the fragment list is in tab order and throws IndexOutOfBoundsException if
        // fewer pages exist yet.
        return a.getSupportFragmentManager().getFragments().get(i);
    }

    static boolean back(IndexActivityFix a) {
        // Calls onKeyDown directly instead of dispatching the event, so the return value shows
        // whether the activity consumed the back key.
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startsOnHomeAndEachTabOpensItsPage() {
        IndexActivityFix a = launch(null).get();
        assertEquals(0, a.getViewPager().getCurrentItem());
        String[] names = {"首页", "9.9包邮", "分类", "咚咚抢", "我的"};
        // Walks from tab 4 down to 0, so every click moves the selection, including the last one
        // back to the starting tab 0.
        for (int i = 4; i >= 0; i--) {
            // findViewHolderForAdapterPosition returns null for a position that is not laid out,
            // so all five bottom tabs must be bound at once.
            TextView tab = (TextView) a.getIndicator().findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], tab.getText().toString());
            tab.performClick();
            assertEquals(i, a.getViewPager().getCurrentItem());
            assertTrue(tab.isSelected());
            assertEquals(PAGES[i], page(a, i).getClass());
            // isShown holds only when the page view and all its ancestors are visible and
            // attached.
            assertTrue(page(a, i).getView().isShown());
            // home, 9.9 and category draw under the status bar, ddq and personal tint it
            assertEquals(i > 2, a.getWindow().getStatusBarColor() != Color.TRANSPARENT);
        }
    }

    @Test
    public void pushesOpenTheirTabOrHandTheJumpOn() {
        // Launching with page name "OwnPage" is expected to open tab 4.
        ActivityController<IndexActivityFix> c = launch(push(3, "OwnPage"));
        IndexActivityFix a = c.get();
        assertEquals(4, a.getViewPager().getCurrentItem());
        // names and tabs pair by index: "Nine" gives 1, "CategoryPage" gives 2, "DdqList" and
        // "Ddq" give 3, and "HomePage" and "Unknown" give 0.
        String[] names = {"Nine", "CategoryPage", "DdqList", "HomePage", "Ddq", "Unknown"};
        int[] tabs = {1, 2, 3, 0, 3, 0};
        for (int i = 0; i < names.length; i++) {
            // newIntent delivers each push to the running instance, so the routing is checked on a
            // live screen and not on a fresh launch.
            c.newIntent(push(3, names[i]));
            // The page name is the assertion message, so a failure names the entry that routed
            // wrongly.
            assertEquals(names[i], tabs[i], a.getViewPager().getCurrentItem());
        }
        // 3 without a page name: the home tab
        c.newIntent(push(3, "Nine"));
        // The loop ended on tab 0 and the "Nine" push just moved to tab 1, so landing on 0 here
        // comes from the bean that has no url.
        c.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push")
                .putExtra("intentBean", new Gson().fromJson("{\"type\":3}", IntentDataBean.class)));
        assertEquals(0, a.getViewPager().getCurrentItem());
        // 12: the 9.9 tab (loaded when opened above) selects its category tab of that name
        CustomTabLayout nineTabs = ((IndexNineNewFragment) page(a, 1)).getTabLayout();
        // waitFor polls until the condition holds. More than two tabs means the 9.9 page has
        // loaded its categories from the server, and a type-12 push needs them to find the tab by
        // name.
        TestUtil.waitFor(() -> nineTabs.getTabCount() > 2);
        c.newIntent(push(12, "美食"));
        assertEquals(1, a.getViewPager().getCurrentItem());
        assertEquals("美食", nineTabs.getTabTextAt(nineTabs.getSelectedTabPosition()));
        // 6: the home tab opens the address in the web page
        c.newIntent(push(6, "http://api.example/web/summer"));
        assertEquals(0, a.getViewPager().getCurrentItem());
        // getNextStartedActivity removes the recorded start it returns, so each started activity
        // is checked once.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.example/web/summer", web.getStringExtra("intent_webview_address"));
        // 13: the home tab hands the jump to its pick page
        IndexHomeNewFragment home = (IndexHomeNewFragment) page(a, 0);
        // Type 13 needs the home pager's adapter, which exists only after the home page has
        // loaded.
        TestUtil.waitFor(() -> home.getViewPager().getAdapter() != null);
        c.newIntent(push(13, "app://brand?title=品牌&tag=b1"));
        assertEquals(0, home.getViewPager().getCurrentItem());
        assertEquals(BrandActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesHomeClosesTheCategoryPopUpThenAsksThenExits() throws Exception {
        ActivityController<IndexActivityFix> c = launch(null);
        IndexActivityFix a = c.get();
        IndexHomeNewFragment homePage = (IndexHomeNewFragment) page(a, 0);
        // Waiting for a keyword means the home page has loaded, so its keyword rotation is running
        // when the screen is closed at the end.
        TestUtil.waitFor(() -> homePage.getSearchRecommendView().getText().length() > 0);
        // For each tab from 1 to 4, back is consumed and returns to tab 0 without a toast.
        for (int i = 1; i < 5; i++) {
            a.getViewPager().setCurrentItem(i, false);
            assertTrue(back(a));
            assertEquals(0, a.getViewPager().getCurrentItem());
        }
        View home = page(a, 0).getView();
        home.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(home.findViewById(R.id.index_home_category_pop_base).isShown());
        // With the pop-up open, back closes it and is consumed.
        assertTrue(back(a));
        // Advances the paused main looper by 500 ms so work posted while the pop-up closes runs
        // before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(home.findViewById(R.id.index_home_category_pop_base).isShown());
        // No toast yet: closing the pop-up used that back press.
        assertNull(ShadowToast.getTextOfLatestToast());
        // With nothing to close on tab 0, back asks for a second press.
        back(a);
        assertEquals("再按一次就退出", ShadowToast.getTextOfLatestToast());
        // more than 2 s later it only asks again
        Thread.sleep(2100);
        // Cleared after the 2.1 s real-time sleep, so the assertion sees only the toast from the
        // next press, which no longer counts as the second.
        ShadowToast.reset();
        back(a);
        assertEquals("再按一次就退出", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A second press within 2 s of the last prompt finishes the activity.
        back(a);
        assertTrue(a.isFinishing());
        // the closed screen's keyword rotation stops
        c.pause().stop().destroy();
        // Runs 6 s of delayed main-looper work after destroy. The test fails if a rotation
        // callback left scheduled throws on the destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    @Test
    public void pickPullToRefreshReloadsTheFeedAndCallsTheIndexBack() {
        IndexActivityFix a = launch(null).get();
        IndexHomeNewFragment home = (IndexHomeNewFragment) page(a, 0);
        TestUtil.waitFor(() -> home.getViewPager().getAdapter() != null);
        // Position 0 of the home pager's adapter is the pick page.
        HomePickNewFragment pick = (HomePickNewFragment) ((FragmentPagerAdapter) home.getViewPager().getAdapter()).getItem(0);
        TestUtil.waitFor(() -> pick.getRecyclerView().getAdapter() != null);
        // Recorded requests and logs are cleared so that only traffic and messages from this
        // refresh are matched.
        ApiServer.clearReceived();
        ShadowLog.clear();
        pick.getRefreshLayout().setRefreshing(true);
        TestUtil.waitFor(() -> !pick.getRefreshLayout().isRefreshing());
        // A request whose "r" parameter is "home/pick-modules" shows that the feed was fetched
        // again.
        assertTrue(ApiServer.received().stream().anyMatch(r -> "home/pick-modules".equals(r.param("r"))));
        StringBuilder logs = new StringBuilder();
        ShadowLog.getLogsForTag("ShoppingGuide").forEach(l -> logs.append(l.msg).append('\n'));
        // The two messages must be adjacent and in this order: the index is told that the refresh
        // started, then that it finished.
        assertTrue(logs.toString().contains("IndexActivity-onHomeRefresh---->\nIndexActivity-onHomeRefreshDone---->"));
    }

    @Test
    public void launchAdShowsOnceToolsDialogWhenServed() {
        IndexActivityFix a = launch(null).get();
        // On the first launch the server serves both an ad and a toolsDialog, and both are shown
        // together.
        TestUtil.waitFor(() -> a.getAdBase().isShown() && a.getUserDialogBase().isShown());
        a.getAdClose().performClick();
        assertFalse(a.getAdBase().isShown());
        a.getUserDialogClose().performClick();
        assertFalse(a.getUserDialogBase().isShown());
        // the same ad is not shown again; the tools dialog is, while the server has one
        IndexActivityFix again = launch(null).get();
        TestUtil.waitFor(() -> again.getUserDialogBase().isShown());
        assertFalse(again.getAdBase().isShown());
        // Removing toolsDialog hides the dialog; the new image makes the ad count as unseen, so
        // the third launch shows it.
        ApiServer.data().getAsJsonObject("index").remove("toolsDialog");
        ApiServer.data().getAsJsonObject("index").getAsJsonObject("ad").addProperty("image", "http://img.example/img/00ff00.png");
        IndexActivityFix third = launch(null).get();
        TestUtil.waitFor(() -> third.getAdBase().isShown());
        assertFalse(third.getUserDialogBase().isShown());
    }

    @Test
    public void categoryTabShowsSubCategoriesAndOpensSearch() {
        // A type-3 push with "CategoryPage" opens tab 2 directly.
        IndexActivityFix a = launch(push(3, "CategoryPage")).get();
        IndexCategoryPro2Fg page = (IndexCategoryPro2Fg) page(a, 2);
        ListView list = page.getCategoryList();
        GridView grid = page.getSubCategoryGrid();
        // The data has six categories, and the first of them has three sub-categories.
        TestUtil.waitFor(() -> list.getCount() == 6 && grid.getCount() == 3);
        assertEquals("连衣裙", grid.getItemAtPosition(0).toString());
        // Selects the category at position 2 (id 2), whose sub-category list starts with "零食".
        list.performItemClick(null, 2, 2);
        TestUtil.waitFor(() -> "零食".equals(grid.getItemAtPosition(0).toString()));
        // Tapping sub-category 1 starts the search screen with that name in a Goods_Search_Hot_New
        // extra.
        grid.performItemClick(null, 1, 1);
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsSearchNewActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("坚果", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void categoryTabReloadsAfterANetworkError() {
        // The server is stopped before launch so that the page's first load fails and shows the
        // reload layout.
        ApiServer.stop();
        IndexActivityFix a = launch(push(3, "CategoryPage")).get();
        IndexCategoryPro2Fg page = (IndexCategoryPro2Fg) page(a, 2);
        TestUtil.waitFor(() -> page.getErrorReloadLayout().isShown());
        ApiServer.start();
        // After the server is back, the reload button loads the six categories and hides the error
        // layout.
        page.getView().findViewById(R.id.btn_net_error_reload).performClick();
        TestUtil.waitFor(() -> page.getCategoryList().getCount() == 6 && !page.getErrorReloadLayout().isShown());
    }
}
