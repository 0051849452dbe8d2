/*
 * Calls ApiClient services against ApiServer. A search dialog request is parsed into its bean and
 * checked again on the server side, and a goods request with a non-zero status reaches the
 * subscriber as an ApiException.
 */
package com.selvobex.shoppingguide.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lordatix.lib_net.base.ParamAssemble;
import com.lordatix.lib_net.exception.ApiException;
import com.selvobex.server.ApiServer;
import com.selvobex.shoppingguide.page.search.bean.ResponseSearchProDialog;
import com.selvobex.shoppingguide.page.search.bean.SearchDialogGoodsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Before
    public void setUp() {
        ApiServer.start();
        ApiServer.clearReceived();
    }

    /**
     * Builds a query map of the route and one parameter, both URL-encoded before assembly.
     */
    private static Map<String, Object> query(String r, String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode(r));
        map.put(key, ParamAssemble.urlEncode(value));
        return map;
    }

    @Test
    public void callReachesApiExampleAndGivesBean() {
        ResponseSearchProDialog answer = ApiClient.getService("http://guide-api.example/")
                .getSearchProDialog(ParamAssemble.assembleRequestBody(
                        query("list/unpack-kouling", "key_word", "【淘宝】补水保湿面膜20片 复制打开"), RuntimeEnvironment.getApplication()))
                .blockingFirst();
        assertEquals(1, answer.getData().getShow_window());
        SearchDialogGoodsBean goods = answer.getData().getGoods_info();
        assertEquals("1012", goods.getId());
        // coupon_value is a float, compared with zero tolerance.
        assertEquals(30f, goods.getCoupon_value(), 0f);

        // The server saw Host api.example and path /api, so the guide-api.example base URL was
        // rewritten and the urlname header did not arrive.
        ApiServer.Request request = ApiServer.received().get(0);
        assertEquals("api.example", request.headers.get("Host").get(0));
        assertEquals("/api", request.path);
        assertFalse(request.headers.containsKey("Urlname"));
    }

    @Test
    public void nonZeroStatusEndsInApiException() {
        // Goods id 999 makes the server answer status 1, and the error must carry that status.
        TestObserver<?> observer = ApiClient.getService("https://mapi.shopguide.example/")
                .requestNoCouponIntentData(ParamAssemble.assembleRequestBody(
                        query("ddq/goods-miu", "goodsid", "999"), RuntimeEnvironment.getApplication()))
                .test();
        // Waits at most 5 seconds for the terminal event before asserting.
        observer.awaitTerminalEvent(5, TimeUnit.SECONDS);
        observer.assertError(e -> e instanceof ApiException && ((ApiException) e).getStatus() == 1);
    }
}
