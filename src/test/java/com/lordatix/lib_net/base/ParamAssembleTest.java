/*
 * Checks that ParamAssemble adds the common parameters to the requests it builds and that
 * ApiServer receives them. The builders are a form RequestBody from assembleRequestBody, a field
 * map from assembleParams, and a JSON body from assembleJsonBody, of which only the content type
 * is checked. The device id comes from ANDROID_ID. The uid comes from the stored user row whose
 * phone matches the saved login, and it comes out empty with no login or no matching row.
 */
package com.lordatix.lib_net.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import com.lordatix.lib_base.app.AppInfoUtil;
import com.lordatix.lib_base.entity.user.UserInfoBiz;
import com.lordatix.lib_base.entity.user.User_Info;
import com.selvobex.server.ApiServer;
import com.selvobex.server.routes.CoreRoutes;
import com.selvobex.shoppingguide.network.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ParamAssembleTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ApiServer.start();
        // Emptying the received list lets received().get(0) and get(1) refer to this test's two
        // calls.
        ApiServer.clearReceived();
    }

    /**
     * Always stores the row for uid 10001 with phone 13800000001, then saves the given phone as
     * the login. Only that phone finds the row, which uidEmptyWithoutStoredUser relies on when it
     * logs in with 13900000002.
     */
    private void login(String phone) {
        User_Info user = new User_Info();
        user.setU_id("10001");
        user.setU_phone("13800000001");
        new UserInfoBiz().saveUserInfo(user);
        AppInfoUtil.saveLogin(context, phone, "tk10001a7f3");
    }

    @Test
    public void commonParamsReachServer() {
        login("13800000001");
        // The same value shows up as requestId in the request body and as deviceId in the
        // parameter map.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");

        Map<String, Object> query = new HashMap<>();
        // Values are URL-encoded before assembly, and the assertions below expect the decoded text
        // back on the server side.
        query.put("r", ParamAssemble.urlEncode("list/unpack-kouling"));
        query.put("key_word", ParamAssemble.urlEncode("连衣裙"));
        ApiClient.getService("http://guide-api.example/").getSearchProDialog(ParamAssemble.assembleRequestBody(query, context)).blockingFirst();
        Map<String, String> p = ApiServer.received().get(0).params;
        assertEquals("application/x-www-form-urlencoded;charset=utf-8", ApiServer.received().get(0).headers.get("Content-type").get(0));
        assertEquals("连衣裙", p.get("key_word"));
        assertEquals("dev-1", p.get("requestId"));
        assertEquals("364876", p.get("app_id"));
        assertEquals("1.0.0", p.get("app_version"));
        assertEquals("28", p.get("v"));
        assertEquals("10001", p.get("uid"));

        Map<String, String> form = new HashMap<>();
        form.put("r", "goods/coupon-link");
        form.put("type", "1");
        form.put("goodsId", "612000104729");
        // This second base URL also reaches ApiServer, so its parameters are in the second
        // received request.
        ApiClient.getService("https://mapi.shopguide.example/").requestCouponLink(ParamAssemble.assembleParams(form, context)).blockingFirst();
        p = ApiServer.received().get(1).params;
        assertEquals("tk10001a7f3", p.get("authToken"));
        assertEquals("dev-1", p.get("deviceId"));
        assertEquals("10001", p.get("uid"));
        List<Map<String, String>> reports = CoreRoutes.couponLinks();
        assertEquals("612000104729", reports.get(reports.size() - 1).get("goodsId"));
        assertEquals("application/json; charset=utf-8", ParamAssemble.assembleJsonBody(form, context).contentType().toString());
    }

    @Test
    public void uidEmptyWithoutStoredUser() {
        // no phone stored
        assertEquals("", ParamAssemble.assembleParams(new HashMap<>(), context).get("uid"));
        assertEquals("", ParamAssemble.assembleParams(new HashMap<>(), context).get("authToken"));
        // phone stored, but no user row for it
        login("13900000002");
        assertEquals(null, ParamAssemble.getUserInfo(context));
        assertEquals("", ParamAssemble.assembleParams(new HashMap<>(), context).get("uid"));
    }
}
