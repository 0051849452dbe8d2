/*
 * Checks the favourites page hosted in CollectHostActivity against ApiServer. It covers the
 * logged-out view and the login round trip, manage mode with select-invalid, select-all and
 * delete, and the no-network reload. open() saves user 10001 and a login before building the
 * activity, so the page loads that user's favourites. The server data is expected to hold four
 * favourites for 10001, one of them (1005) whose coupon has ended. A delete is verified against
 * the server's "favorites" entry for that id.
 */
package com.selvobex.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app364876.R;
import com.lordatix.lib_base.app.AppInfoUtil;
import com.lordatix.lib_base.entity.user.UserInfoBiz;
import com.lordatix.lib_base.entity.user.User_Info;
import com.selvobex.server.ApiServer;
import com.selvobex.shoppingguide.TestUtil;
import com.selvobex.shoppingguide.page.personal.login.UserLoginActivity;

import base.goods.adapter.GoodsAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    /**
     * Set by open() or by the first test; every view helper reads from it.
     */
    private CollectHostActivity activity;

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @After
    public void tearDown() {
        // Restarted before the data reset because the no-network test stops the server.
        ApiServer.start();
        ApiServer.resetData();
    }

    private void open() {
        User_Info user = new User_Info();
        user.setU_id("10001");
        user.setU_phone("13800000001");
        // Both the user record and the saved login are written; the page is expected to treat the
        // user as logged in only with both.
        new UserInfoBiz().saveUserInfo(user);
        AppInfoUtil.saveLogin(RuntimeEnvironment.getApplication(), "13800000001", "");
        activity = Robolectric.buildActivity(CollectHostActivity.class).setup().get();
    }

    private GoodsAdapter adapter() {
        // The swipe_target RecyclerView holds a GoodsAdapter, which reports the items and the
        // checked ones.
        return (GoodsAdapter) ((RecyclerView) activity.findViewById(R.id.swipe_target)).getAdapter();
    }

    private boolean checked(int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutShowsNotLoginViewLoginShowsFavouritesAndBackCloses() {
        // Built without open(), so no user is saved and the not-login view shows in place of
        // manage.
        ActivityController<CollectHostActivity> page = Robolectric.buildActivity(CollectHostActivity.class).setup();
        activity = page.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_collect_manage).getVisibility());
        // Drains any start recorded during launch so that the next call returns the login intent.
        shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.btn_to_login).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), intent.getComponent().getClassName());
        // 登录后回到收藏页：显示收藏
        page.pause();
        // Pausing the favourites page and then logging in through the captured intent lets the
        // later resume pick up the new login.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(R.id.edit_login_phone)).setText("13800000001");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes itself after a successful login.
        TestUtil.waitFor(login::isFinishing);
        page.resume();
        // Resuming reloads the list, and the four favourites appear.
        TestUtil.waitFor(() -> adapter().getItemCount() == 4);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_not_login).getVisibility());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void manageSelectInvalidSelectAllAndDelete() {
        open();
        TestUtil.waitFor(() -> adapter().getItemCount() == 4);
        activity.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertTrue(adapter().isManageMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_collect_delete).getVisibility());
        // The counters show four items in total, one of them invalid.
        assertEquals("4", text(R.id.tv_collect_all_num));
        assertEquals("1", text(R.id.tv_collect_invalid_num));

        // 选失效：只选中券已结束的 1005
        activity.findViewById(R.id.linear_invalid_cbx).performClick();
        // Select-invalid checks only the ended item 1005 and leaves the select-all box unchecked.
        assertEquals(1, adapter().getChecked().size());
        assertEquals("1005", adapter().getChecked().get(0).getId());
        assertTrue(checked(R.id.checkbox_collect_invalid));
        assertFalse(checked(R.id.checkbox_collect_all));

        // Select-all checks all four items and clears the invalid box.
        activity.findViewById(R.id.linear_all_cbx).performClick();
        assertEquals(4, adapter().getChecked().size());
        assertTrue(checked(R.id.checkbox_collect_all));
        assertFalse(checked(R.id.checkbox_collect_invalid));

        activity.findViewById(R.id.linear_collect_delete).performClick();
        TestUtil.waitFor(() -> adapter().getItemCount() == 0);
        // The delete also empties the user's list on the server.
        assertEquals(0, ApiServer.data().getAsJsonObject("favorites").getAsJsonArray("10001").size());
        assertEquals("0", text(R.id.tv_collect_all_num));

        // A second tap leaves manage mode and hides the delete bar.
        activity.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("管理", text(R.id.tv_collect_manage));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_collect_delete).getVisibility());
    }

    @Test
    public void noNetworkShowsReloadWhichLoadsAgain() {
        // Stopping the server before open() makes the first load fail; the reload button then
        // loads all four items.
        ApiServer.stop();
        open();
        TestUtil.waitFor(() -> activity.findViewById(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());
        ApiServer.start();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        TestUtil.waitFor(() -> adapter().getItemCount() == 4);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_net_error_reload).getVisibility());
    }
}
