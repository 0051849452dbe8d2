/*
 * Robolectric tests of the login page against the local ApiServer. A known phone logs in and
 * stores login state, phone and token. An empty phone is refused on the page without a request,
 * and an unknown phone is refused after the server's answer. logins counts requests whose "r"
 * parameter is "user/login".
 */
package com.selvobex.shoppingguide.page.personal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lordatix.lib_base.app.AppInfoUtil;
import com.selvobex.server.ApiServer;
import com.selvobex.shoppingguide.TestUtil;
import com.selvobex.shoppingguide.util.common.LoginChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    private UserLoginActivity page;
    /**
     * Application context used to read the stored login state after the page acts.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ApiServer.start();
        page = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
    }

    private long logins() {
        return ApiServer.received().stream().filter(r -> "user/login".equals(r.param("r"))).count();
    }

    @Test
    public void knownPhoneLogsIn() {
        page.editPhone.setText("13800000001");
        page.btnLogin.performClick();
        // The page finishes only after a successful login, so this waits for the answer.
        TestUtil.waitFor(page::isFinishing);
        assertTrue(LoginChecker.isLoggedIn(app));
        assertTrue(LoginChecker.isTbAuthorized(app));
        assertEquals("13800000001", AppInfoUtil.getUserPhone(app));
        assertEquals("tk10001a7f3", AppInfoUtil.getAuthToken(app));
    }

    @Test
    public void emptyOrUnknownPhoneIsRefusedWithToast() {
        long before = logins();
        page.btnLogin.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows the empty phone was refused before any request.
        assertEquals(before, logins());

        page.editPhone.setText("13000000000");
        page.btnLogin.performClick();
        // The failure toast comes after the server's answer, so it is polled.
        TestUtil.waitFor(() -> "登录失败，请检查手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertFalse(LoginChecker.isLoggedIn(app));
    }
}
