/*
 * Drives the home tab of the index screen. It covers category tabs, the keyword entry, pick-feed
 * modules, the category pop-up, entry buttons before and after login, network errors on the home,
 * pick and category pages, the web module's prompt bridge and the float ad. open() builds the
 * index activity and takes fragment 0 as home. waitForHome() blocks until there are seven category
 * tabs and the pick feed shows a module titled "咚咚抢", which later lookups assume. find() searches
 * the view tree for a shown TextView with exact text, and tap() clicks and returns the next
 * started activity, so each navigation is checked by its intent.
 */
package com.selvobex.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app364876.R;
import com.lordatix.lib_base.app.AppInfoUtil;
import com.lordatix.lib_base.entity.user.UserInfoBiz;
import com.lordatix.lib_base.entity.user.User_Info;
import com.selvobex.server.ApiServer;
import com.selvobex.server.routes.HomeRoutes;
import com.selvobex.shoppingguide.TestUtil;
import com.selvobex.shoppingguide.model.IntentGoodsDetailBean;
import com.selvobex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvobex.shoppingguide.page.brand.BrandActivity;
import com.selvobex.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.selvobex.shoppingguide.page.index.aindex.IndexActivityFix;
import com.selvobex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.selvobex.shoppingguide.page.personal.login.UserLoginActivity;
import com.selvobex.shoppingguide.page.personal.msg.MessageActivity;
import com.selvobex.shoppingguide.page.point.SignInActivity;
import com.selvobex.shoppingguide.page.search.GoodsSearchNewActivity;
import com.selvobex.shoppingguide.page.web.WebViewActivity;
import com.selvobex.shoppingguide.ui.widget.MyGridView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {

    private IndexActivityFix activity;
    private IndexHomeNewFragment home;

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.start();
    }

    // the app's index screen, which opens on this tab
    private void open() {
        IndexActivityFix index = Robolectric.buildActivity(IndexActivityFix.class).setup().get();
        activity = index;
        home = (IndexHomeNewFragment) index.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * An unchecked cast to whatever type the caller assigns. A wrong type throws
     * ClassCastException at the assignment.
     */
    private <T> T page(int i) {
        return (T) ((FragmentPagerAdapter) home.getViewPager().getAdapter()).getItem(i);
    }

    private void waitForHome() {
        TestUtil.waitFor(() -> home.getTabLayout().getTabCount() == 7);
        HomePickNewFragment pick = page(0);
        TestUtil.waitFor(() -> pick.getRecyclerView().getAdapter() != null
                && find(pick.getRecyclerView(), "咚咚抢") != null);
    }

    private static View find(View v, String text) {
        // Depth-first in child order: returns the first shown TextView whose text equals the
        // argument, or null. Hidden copies are skipped.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        // The instanceof check is part of the loop condition, so leaf views never enter the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Intent tap(View v) {
        v.performClick();
        // Returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent tap(int id) {
        return tap(home.getView().findViewById(id));
    }

    private static void login(String uid, String phone) {
        User_Info user = new User_Info();
        user.setU_id(uid);
        user.setU_phone(phone);
        new UserInfoBiz().saveUserInfo(user);
        // Saves both the user record and the login, as the favourites tests do.
        AppInfoUtil.saveLogin(RuntimeEnvironment.getApplication(), phone, "");
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeShowsKeywordEntriesCategoryTabsAndPickModules() {
        open();
        waitForHome();
        assertEquals("精选", home.getTabLayout().getTabTextAt(0));
        assertEquals("女装", home.getTabLayout().getTabTextAt(1));
        assertEquals("数码", home.getTabLayout().getTabTextAt(6));
        assertEquals("连衣裙", home.getSearchRecommendView().getText().toString());
        assertTrue(home.getNotSignView().isShown());
        assertFalse(home.getSignedView().isShown());
        assertFalse(home.getMsgPointView().isShown());

        View feed = ((HomePickNewFragment) page(0)).getRecyclerView();
        assertTrue(find(feed, "品牌特卖") != null);
        assertTrue(find(feed, "领券直播") != null);
        assertTrue(find(feed, "每日坚果混合果仁30包") != null);
        assertTrue(find(feed, "¥7.80") != null);
        // the cabinet banner is as tall as its 2 x 2 goods page
        View cabinet = ((View) find(feed, "咚咚抢").getParent().getParent()).findViewById(R.id.banner_home_module);
        View grid = cabinet.findViewById(R.id.gird_index_home_pick_modules_column_cabinet_goods);
        // A positive bottom within the parent's height means the 2 x 2 grid is laid out and not
        // cut off.
        assertTrue(grid.getBottom() > 0 && grid.getBottom() <= ((View) grid.getParent()).getHeight());
        // Searched from the window root, because the web view is looked up outside the home view.
        WebView web = home.getView().getRootView().findViewById(R.id.web_index_home_modules_web_view);
        // Robolectric records the HTML passed to loadDataWithBaseURL, and it must contain the
        // module content.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("今日推荐"));
    }

    @Test
    public void categoryTabShowsGoodsSortsAndPopUpPicksAPage() {
        open();
        waitForHome();
        tap(find(home.getTabLayout(), "女装"));
        HomeCategoryNewFragment category = page(1);
        // Tapping the second category tab loads three goods on page 1.
        TestUtil.waitFor(() -> category.getRecyclerView().getAdapter().getItemCount() == 3);
        assertEquals(1, home.getViewPager().getCurrentItem());
        assertTrue(find(category.getRecyclerView(), "雪纺碎花连衣裙女夏季") != null);

        View price = find(category.getOrderView(), "价格");
        price.performClick();
        TestUtil.waitFor(() -> category.getRecyclerView().getChildCount() > 0 && find(
                category.getRecyclerView().getChildAt(0), "纯棉短袖T恤女宽松百搭") != null);
        // Sorting by price selects that order tab and deselects "综合". The first row becomes
        // "纯棉短袖T恤女宽松百搭".
        assertTrue(price.isSelected());
        assertFalse(find(category.getOrderView(), "综合").isSelected());

        home.getView().findViewById(R.id.linear_index_home_category_pick_open).performClick();
        View pop = home.getView().findViewById(R.id.index_home_category_pop_base);
        MyGridView grid = home.getCategoryGrid();
        assertTrue(pop.isShown());
        assertEquals(7, grid.getAdapter().getCount());
        // Clicks grid item 3 with its own view, position 3 and id 3, which selects home page 3 and
        // closes the pop-up.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, home.getViewPager().getCurrentItem());
        assertFalse(pop.isShown());

        home.getView().findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(pop.isShown());
        // The static handleBackKey returns true when it closed the open pop-up, and false once
        // nothing is open.
        assertTrue(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(pop.isShown());
        assertFalse(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void entriesOpenTheirPagesLoginFirstGoodsOpensDetailJumpOpensPage() {
        open();
        waitForHome();
        // The search entry passes the current keyword as a Goods_Search_Hot_New.
        Intent search = tap(R.id.linear_index_home_search_base);
        assertEquals(GoodsSearchNewActivity.class.getName(), target(search));
        assertEquals("连衣裙", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
        // While logged out, the sign and message entries both open the login screen.
        assertEquals(UserLoginActivity.class.getName(), target(tap(R.id.relative_index_home_sign_base)));
        assertEquals(UserLoginActivity.class.getName(), target(tap(R.id.linear_index_home_msg_base)));

        login("10001", "13800000001");
        // Toggling the visibility hint makes home re-read the user, after which the message dot
        // appears.
        home.setUserVisibleHint(false);
        home.setUserVisibleHint(true);
        TestUtil.waitFor(() -> home.getMsgPointView().isShown());
        assertEquals(SignInActivity.class.getName(), target(tap(R.id.relative_index_home_sign_base)));
        assertEquals(MessageActivity.class.getName(), target(tap(R.id.linear_index_home_msg_base)));

        View feed = ((HomePickNewFragment) page(0)).getRecyclerView();
        // The item view, the title's parent, takes the click and opens detail with id 1008.
        Intent detail = tap((View) find(feed, "每日坚果混合果仁30包").getParent());
        assertEquals(GoodsDetailNewActivity.class.getName(), target(detail));
        assertEquals("1008", ((IntentGoodsDetailBean) detail.getSerializableExtra("intentBean")).getId());

        // The "更多 >" link is searched only inside its module's header, so each module's own link
        // is tapped.
        Intent nine = tap(find((View) find(feed, "咚咚抢").getParent(), "更多 >"));
        assertEquals(NineGatherGoodsListActivity.class.getName(), target(nine));
        assertEquals("居家百货", nine.getStringExtra("intent_title"));
        assertEquals("nine_2", nine.getStringExtra("intent_tag"));
        Intent brand = tap(find((View) find(feed, "品牌特卖").getParent(), "更多 >"));
        assertEquals(BrandActivity.class.getName(), target(brand));
    }

    @Test
    public void serverDownShowsNetErrorAndReloadRecovers() {
        ApiServer.stop();
        open();
        TestUtil.waitFor(() -> home.getErrorReloadView().isShown());
        ApiServer.start();
        home.getErrorReloadView().findViewById(R.id.btn_net_error_reload).performClick();
        waitForHome();
        assertFalse(home.getErrorReloadView().isShown());
    }

    @Test
    public void pickPageShowsNetErrorAndReloadRecovers() {
        // Replaces the pick-modules route with a 500 failure, so only the pick page shows its
        // error.
        ApiServer.route("home/pick-modules", request -> {
            throw new ApiServer.Fail(500, "busy");
        });
        try {
            open();
            HomePickNewFragment pick = page(0);
            TestUtil.waitFor(() -> pick.getErrorReloadLayout().isShown());
            // Registers the real home routes again so that the reload succeeds. The finally block
            // restores them even if the test fails.
            HomeRoutes.register();
            pick.getErrorReloadLayout().findViewById(R.id.btn_net_error_reload).performClick();
            waitForHome();
            assertFalse(pick.getErrorReloadLayout().isShown());
        } finally {
            HomeRoutes.register();
        }
    }

    @Test
    public void closingAnOlderIndexScreenLetsThisPickPageFinishRefreshing() {
        // An older index screen is created before the one that open() builds, so two screens share
        // the pick-page refresh.
        ActivityController<IndexActivityFix> older = Robolectric.buildActivity(IndexActivityFix.class).setup();
        open();
        waitForHome();
        HomePickNewFragment pick = page(0);
        TestScheduler io = new TestScheduler();
        // Every io scheduler becomes the TestScheduler, so the refresh request waits until
        // triggerActions. That is after the older screen is destroyed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            pick.getRefreshLayout().setRefreshing(true);
            older.pause().stop().destroy();
            io.triggerActions();
        } finally {
            // Restores RxJava's default schedulers even if an earlier step throws.
            RxJavaPlugins.reset();
        }
        TestUtil.waitFor(() -> !pick.getRefreshLayout().isRefreshing());
    }

    /** A prompt result as the WebView gives one (its receiver interface is hidden). */
    private static JsPromptResult prompt() {
        try {
            // JsResult's receiver interface is hidden, so it is loaded by name, implemented with a
            // Proxy whose methods return null, and passed to the constructor through reflection.
            Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
            Object r = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null);
            return (JsPromptResult) JsPromptResult.class.getConstructor(receiver).newInstance(r);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void webModuleBridgeOpensJumpLinksAndIgnoresOtherCalls() {
        open();
        waitForHome();
        WebView web = home.getView().getRootView().findViewById(R.id.web_index_home_modules_web_view);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        String open = "jsbridge://bridge/openJump?";
        chrome.onJsPrompt(web, "", open + Uri.encode("{\"value\":\"app://nine?title=美食&tag=nine_3\"}"), "",
                prompt());
        Intent nine = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), target(nine));
        assertEquals("nine_3", nine.getStringExtra("intent_tag"));
        chrome.onJsPrompt(web, "", open + Uri.encode("{\"value\":\"http://api.example/web/summer\"}"), "",
                prompt());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), target(page));
        assertEquals("http://api.example/web/summer", page.getStringExtra("intent_webview_address"));
        // An ftp link, an unknown bridge method and a plain "alert" start no activity.
        for (String other : new String[]{open + Uri.encode("{\"value\":\"ftp://x\"}"), "jsbridge://bridge/missing?{}", "alert"}) {
            chrome.onJsPrompt(web, "", other, "", prompt());
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void signedUserSeesSignedEntryAndClosedFloatAdStaysClosed() {
        // Logging in before open() makes the first load show the signed view.
        login("10002", "13900000002");
        open();
        TestUtil.waitFor(() -> home.getSignedView().isShown());
        assertFalse(home.getNotSignView().isShown());
        assertFalse(home.getMsgPointView().isShown());
        assertTrue(home.getDragFloatView().isShown());
        // 80dp above the bottom, clear of the list's float button
        float density = activity.getResources().getDisplayMetrics().density;
        // 80 dp in pixels, rounded: at density 1.5 it is 120 px.
        assertEquals(Math.round(80 * density), ((ViewGroup.MarginLayoutParams) home.getDragFloatView().getLayoutParams()).bottomMargin);
        home.getFloatCloseView().performClick();
        // Clearing the keyword and toggling the hint forces a reload. The returning keyword shows
        // it finished, and the closed float ad must stay hidden after it.
        home.getSearchRecommendView().setText("");
        home.setUserVisibleHint(false);
        home.setUserVisibleHint(true);
        TestUtil.waitFor(() -> home.getSearchRecommendView().getText().length() > 0);
        assertFalse(home.getDragFloatView().isShown());
    }

    @Test
    public void categoryPageShowsItsNetErrorReloadsAndRefreshes() {
        open();
        waitForHome();
        // Stopped after home has loaded, so only the "男装" category page fails and shows its error.
        ApiServer.stop();
        tap(find(home.getTabLayout(), "男装"));
        HomeCategoryNewFragment category = page(2);
        TestUtil.waitFor(() -> category.getErrorReloadLayout().isShown());
        assertFalse(category.getLoadingLayout().isShown());
        ApiServer.start();
        category.getErrorReloadButton().performClick();
        TestUtil.waitFor(() -> category.getRecyclerView().getAdapter().getItemCount() == 3);
        assertFalse(category.getErrorReloadLayout().isShown());

        ApiServer.clearReceived();
        category.getRefreshLayout().setRefreshing(true);
        TestUtil.waitFor(() -> !category.getRefreshLayout().isRefreshing());
        // The first request after clearing is the refresh, sent with category id "2".
        assertEquals("2", ApiServer.received().get(0).param("cid"));
    }
}
