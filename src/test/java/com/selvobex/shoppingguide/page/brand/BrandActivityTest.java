/*
 * Drives BrandActivity against ApiServer. The category list becomes one tab per category, and the
 * first category loads its brands and goods at once. Other categories load on first view and only
 * once, and pull-to-refresh loads again. A stopped server shows the error layout, at activity or
 * page level, until reload succeeds. The helpers find category pages, count goods and count
 * brand/category-brands requests per cid.
 */
package com.selvobex.shoppingguide.page.brand;

import static com.selvobex.shoppingguide.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.server.ApiServer;
import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;
import com.selvobex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import base.goods.adapter.GoodsAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    @Before
    public void setUp() {
        ApiServer.start();
        ApiServer.clearReceived();
    }

    /**
     * Restarts the server after the tests that stop it.
     */
    @After
    public void tearDown() {
        ApiServer.start();
    }

    private static BrandActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)
                .putExtra("intent_title", "大牌").putExtra("intent_tag", "brand");
        return Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
    }

    /**
     * Picks the index-th BrandCategoryListFragment in the fragment manager's list order, which the
     * tests treat as tab order.
     */
    private static BrandCategoryListFragment page(BrandActivity activity, int index) {
        List<Object> pages = new ArrayList<>();
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BrandCategoryListFragment) {
                pages.add(f);
            }
        }
        return (BrandCategoryListFragment) pages.get(index);
    }

    /**
     * Returns -1 when no adapter is set, so a page that never loaded (null adapter) is told apart
     * from one loaded with nothing (0).
     */
    private static int goodsCount(BrandCategoryListFragment page) {
        return page.getRecyclerView().getAdapter() == null ? -1 : page.getRecyclerView().getAdapter().getItemCount();
    }

    /**
     * Counts received requests for route brand/category-brands with the given cid; in these tests
     * cid "2" is the second tab's category.
     */
    private static long requests(String cid) {
        return ApiServer.received().stream()
                .filter(r -> "brand/category-brands".equals(r.param("r")) && cid.equals(r.param("cid"))).count();
    }

    /**
     * The tab strip is the layout's first child, and its index-th child is the tab view to click.
     */
    private static void tapTab(CustomTabLayout tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    }

    @Test
    public void showsOneTabPerCategoryAndFirstCategoryBrandsAndGoods() {
        BrandActivity activity = start();
        CustomTabLayout tabs = activity.getTabLayout();
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals(Arrays.asList("服饰", "食品", "美妆", "家居数码"), Arrays.asList(tabs.getTabTextAt(0),
                tabs.getTabTextAt(1), tabs.getTabTextAt(2), tabs.getTabTextAt(3)));
        assertEquals("大牌", activity.getTitleView().getText().toString());

        BrandCategoryListFragment first = page(activity, 0);
        // Six goods arrive, each from one of the four brands in the brand recycler.
        waitFor(() -> goodsCount(first) == 6);
        assertEquals(4, first.getBrandRecycler().getAdapter().getItemCount());
        for (GoodsDetailBean goods : ((GoodsAdapter) first.getRecyclerView().getAdapter()).getData()) {
            assertTrue(Arrays.asList("b1", "b2", "b3", "b4").contains(goods.getBrandId()));
        }
        // No request for cid "2" means the second tab has not loaded while unseen.
        assertEquals(0, requests("2"));
        // Glide 换掉了占位图（分类背景图）
        waitFor(() -> !(first.getBackgroundImage().getDrawable() instanceof GradientDrawable));

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabShowsItsCategoryLoadedOnceAndPullRefreshes() {
        BrandActivity activity = start();
        CustomTabLayout tabs = activity.getTabLayout();
        waitFor(() -> tabs.getTabCount() == 4);
        BrandCategoryListFragment food = page(activity, 1);
        // A null adapter shows this page has made no request yet.
        assertNull(food.getRecyclerView().getAdapter());

        tapTab(tabs, 1);
        waitFor(() -> goodsCount(food) == 6);
        assertEquals(1, activity.getViewPager().getCurrentItem());
        assertEquals(2, food.getBrandRecycler().getAdapter().getItemCount());
        // Leaving and returning to the tab must not fetch again, so the count stays at 1.
        tapTab(tabs, 0);
        tapTab(tabs, 1);
        assertEquals(1, requests("2"));

        pull(food.getSwipeLayout());
        // The drag alone starts refreshing; the refresh finishes after the second request is
        // answered.
        assertTrue(food.getSwipeLayout().isRefreshing());
        waitFor(() -> !food.getSwipeLayout().isRefreshing());
        assertEquals(2, requests("2"));
        assertEquals(6, goodsCount(food));
    }

    /**
     * Fakes a drag at the view's horizontal centre from y 10 down to y 400, which is 390 px in 100
     * ms.
     */
    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 400, 0));
    }

    @Test
    public void serverDownShowsNetErrorAndReloadRecovers() {
        ApiServer.stop();
        BrandActivity activity = start();
        waitFor(() -> activity.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // No categories arrived, so no tabs exist.
        assertEquals(0, activity.getTabLayout().getTabCount());

        ApiServer.start();
        activity.getErrorReloadButton().performClick();
        waitFor(() -> activity.getTabLayout().getTabCount() == 4);
        assertEquals(View.GONE, activity.getErrorReloadLayout().getVisibility());
        // Reload fetches the categories and then the first page's goods, as on a normal start.
        waitFor(() -> goodsCount(page(activity, 0)) == 6);
    }

    @Test
    public void categoryPageShowsNetErrorWhileDownAndReloads() {
        BrandActivity activity = start();
        waitFor(() -> activity.getTabLayout().getTabCount() == 4);
        BrandCategoryListFragment beauty = page(activity, 2);
        // Stopping the server after the tabs exist makes only the third page's first load fail.
        ApiServer.stop();
        tapTab(activity.getTabLayout(), 2);
        waitFor(() -> beauty.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, beauty.getLoadingLayout().getVisibility());
        // The count is 0 rather than -1 because the page set an adapter, which stayed empty after
        // the failure.
        assertEquals(0, goodsCount(beauty));

        ApiServer.start();
        beauty.getErrorReloadButton().performClick();
        waitFor(() -> goodsCount(beauty) == 4);
        assertEquals(View.GONE, beauty.getErrorReloadLayout().getVisibility());
    }
}
