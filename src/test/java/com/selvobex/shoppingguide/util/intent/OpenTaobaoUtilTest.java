/*
 * Robolectric tests that pass goods beans to IntentDetailUtils.toDetail and call OpenTaobaoUtil on
 * a bare Activity, then read the intents Robolectric recorded. The first test checks that goods
 * types 0, 1 and 3 set the bean's origin and open the new detail page, while type 2 later opens
 * the web page at the item's address. The second test walks ensureTbLogin through a declined
 * dialog, a disabled check and an Alibc logout, counting the callback runs.
 */
package com.selvobex.shoppingguide.util.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.server.ApiServer;
import com.selvobex.shoppingguide.TestUtil;
import com.selvobex.shoppingguide.model.IntentGoodsDetailBean;
import com.selvobex.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.selvobex.shoppingguide.page.web.WebViewActivity;
import com.selvobex.shoppingguide.util.common.LoginChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class OpenTaobaoUtilTest {

    private Activity page;

    @Before
    public void setUp() {
        ApiServer.start();
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a bean with a fixed id and the given type and item id, routes it, and returns it so a
     * test can read the origin that toDetail left on it.
     */
    private IntentGoodsDetailBean open(int type, String tbGoodsId) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId("1001");
        bean.setGoodsType(type);
        bean.setTbGoodsId(tbGoodsId);
        IntentDetailUtils.toDetail(page, bean);
        return bean;
    }

    @Test
    public void goodsTypeChoosesDetailPageOrTaobaoLink() {
        assertEquals("dtk", open(0, null).getOrigin());
        assertEquals("mm", open(1, null).getOrigin());
        assertNull(open(3, null).getOrigin());
        // getNextStartedActivity takes the recorded intents in start order, so this checks and
        // removes the three detail-page starts and leaves the queue empty for the type 2 case.
        for (int i = 0; i < 3; i++) {
            assertEquals(GoodsDetailNewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
        // 淘宝商品：ddq/goods-miu 给出的地址用网页打开
        open(2, "612001570935");
        // The web page starts only later, so the test polls until an intent is queued instead of
        // reading it at once.
        TestUtil.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://item.taobao.com/item.htm?id=612001570935", web.getStringExtra("intent_webview_address"));
    }

    @Test
    public void ensureTbLoginBranches() {
        AtomicInteger confirmed = new AtomicInteger();
        // 未登录：跳过登录仍继续
        assertFalse(OpenTaobaoUtil.ensureTbLogin(page, confirmed::incrementAndGet));
        // The false return leaves a dialog up; pressing its negative button still runs the
        // callback, so the count goes to 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog2_negative).performClick();
        assertEquals(1, confirmed.get());
        // 不需要检查
        LoginChecker.setNeedLoginCheck(page, false);
        assertTrue(OpenTaobaoUtil.ensureTbLogin(page, confirmed::incrementAndGet));
        // 百川登录：替身从不登录，不打开页面
        LoginChecker.setAlibcEnabled(page, true);
        OpenTaobaoUtil.tbLogout(page);
        assertNull(shadowOf(page).getNextStartedActivity());
        // Still 1: neither the true return above nor the logout ran the callback.
        assertEquals(1, confirmed.get());
    }
}
