/*
 * Robolectric tests of the personal center tab of the index screen, driven against the local
 * ApiServer. setUp builds the index activity through a controller, kept so login can pause and
 * resume it, and switches to the tab at indicator position 4. login goes from the tab's login
 * entry to the login page, submits a phone and returns once that page finishes. The two tests use
 * two server users, one not signed in today and one already signed. They check the texts,
 * visibilities and the pages that clicks start.
 */
package com.selvobex.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.server.ApiServer;
import com.selvobex.shoppingguide.TestUtil;
import com.selvobex.shoppingguide.page.index.aindex.IndexActivityFix;
import com.selvobex.shoppingguide.page.index.favorite.CollectHostActivity;
import com.selvobex.shoppingguide.page.personal.login.UserLoginActivity;
import com.selvobex.shoppingguide.page.point.SignInActivity;
import com.selvobex.shoppingguide.page.web.WebViewActivity;
import com.selvobex.shoppingguide.ui.widget.MyGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {

    /**
     * Kept so login can pause and resume the index around the login page.
     */
    private ActivityController<IndexActivityFix> index;
    private IndexActivityFix activity;

    @Before
    public void setUp() {
        ApiServer.start();
        // the app's index screen, switched to this tab with its bottom bar
        index = Robolectric.buildActivity(IndexActivityFix.class).setup();
        activity = index.get();
        activity.getIndicator().findViewHolderForAdapterPosition(4).itemView.performClick();
    }

    // 登录/注册 → 登录页：输入手机号登录，回到首页
    private void login(String phone) {
        activity.findViewById(R.id.tv_personal_login_register).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing before the login page and resuming after it mirrors leaving the index and coming
        // back to it; the tests then wait for the user data to appear.
        index.pause();
        UserLoginActivity page = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((TextView) page.findViewById(R.id.edit_login_phone)).setText(phone);
        page.findViewById(R.id.btn_login).performClick();
        // The login page finishes itself only after a successful login, so this waits for the
        // server's answer.
        TestUtil.waitFor(page::isFinishing);
        index.resume();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the click started nothing; it also takes the intent off the queue, so
     * calls in a row each see their own click.
     */
    private String opened(int id) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedOutThenLoggedInShowsUserPointsGridsAndOpensEntries() {
        assertEquals("登录/注册", text(R.id.tv_personal_login_register));
        // While logged out, the sign block leads to the login page.
        assertEquals(UserLoginActivity.class.getName(), opened(R.id.relative_sign_base));

        login("13800000001");
        MyGridView tools = activity.findViewById(R.id.grid_personal_center_tools);
        // Waits for the points number, since the user data loads after resume; the other texts are
        // checked once it shows.
        TestUtil.waitFor(() -> "120".equals(text(R.id.tv_personal_module_point_info_num)));
        assertEquals("小明", text(R.id.tv_personal_login_register));
        assertEquals("15", text(R.id.tv_personal_module_point_info_estimate_today));
        assertEquals("230", text(R.id.tv_personal_module_point_info_estimate_this_month));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_not_sign_remind).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_personal_sign_in).getVisibility());
        assertEquals(3, tools.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_personal_center_config_act_base).getVisibility());

        // After login the same sign block opens the sign-in page instead.
        assertEquals(SignInActivity.class.getName(), opened(R.id.relative_sign_base));
        assertEquals(CollectHostActivity.class.getName(), opened(R.id.linear_to_collect));
        // Clicks the second tool item with a null view, so the item listener must work from the
        // position alone.
        tools.performItemClick(null, 1, 1);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The tool item passes its web address in the "intent_webview_address" extra.
        assertEquals("http://api.example/web/feedback", web.getStringExtra("intent_webview_address"));
        assertEquals(WebViewActivity.class.getName(), opened(R.id.linear_to_my_order));
    }

    @Test
    public void signedUserShowsSignedState() {
        login("13900000002");
        // For a user who has signed in today, the signed layout shows and the not-signed reminder
        // hides.
        TestUtil.waitFor(() -> activity.findViewById(R.id.linear_personal_sign_in).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_not_sign_remind).getVisibility());
        assertEquals("今日已签到", text(R.id.tv_sign_remind));
        assertEquals("40", text(R.id.tv_personal_module_point_info_estimate_this_month));
    }
}
