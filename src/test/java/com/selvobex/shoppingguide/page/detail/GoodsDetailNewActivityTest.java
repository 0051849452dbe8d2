/*
 * Follows a goods item from the nine-gather list into GoodsDetailNewActivity and checks what the
 * detail page shows. It also checks how the coupon button's text follows the coupon's time window.
 * Finally it walks the coupon click flow: login prompt, Taobao authorisation prompt, coupon link
 * in a web page with a report to the server, then handing the link to the Taobao app once it is
 * installed. Data comes from ApiServer, and the helpers start pages, read texts and log in through
 * the login page.
 */
package com.selvobex.shoppingguide.page.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.server.ApiServer;
import com.selvobex.server.routes.CoreRoutes;
import com.selvobex.shoppingguide.TestUtil;
import com.selvobex.shoppingguide.model.IntentGoodsDetailBean;
import com.selvobex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.selvobex.shoppingguide.page.personal.login.UserLoginActivity;
import com.selvobex.shoppingguide.page.web.WebViewActivity;
import com.selvobex.shoppingguide.page.web.WebViewTbAuthActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailNewActivityTest {

    private static final String COUPON_URL = "https://uland.taobao.com/coupon/edetail?itemId=612000104729";

    @Before
    public void setUp() {
        ApiServer.start();
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist on return.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Only the goods id goes into the bean, and the rest comes from the server, so the helper
     * waits until the name view can be found.
     */
    static GoodsDetailNewActivity detail(String id) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailNewActivity.class).putExtra("intentBean", bean);
        GoodsDetailNewActivity page = start(GoodsDetailNewActivity.class, intent);
        TestUtil.waitFor(() -> page.findViewById(R.id.tv_top_goods_name) != null);
        return page;
    }

    /** Logs in through the login page. */
    static void login(String phone) {
        UserLoginActivity page = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((TextView) page.findViewById(R.id.edit_login_phone)).setText(phone);
        // The login page finishes once the login went through, so waiting for that ensures the
        // login is stored.
        page.findViewById(R.id.btn_login).performClick();
        TestUtil.waitFor(page::isFinishing);
    }

    @Test
    public void goodsItemOpensDetailWithNamePricesTagsAndCoupon() {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class).putExtra("intent_tag", "nine_1");
        NineGatherGoodsListActivity nine = start(NineGatherGoodsListActivity.class, list);
        RecyclerView goods = nine.findViewById(R.id.swipe_target);
        TestUtil.waitFor(() -> goods.getAdapter().getItemCount() > 0);
        // Clicking the first row starts the detail page; Robolectric records that intent instead
        // of launching it, so the test reads it back and starts it by hand.
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(nine).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), next.getComponent().getClassName());
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) next.getSerializableExtra("intentBean");
        assertEquals("1026", bean.getId());
        assertEquals("dtk", bean.getOrigin());

        GoodsDetailNewActivity page = start(GoodsDetailNewActivity.class, next);
        TestUtil.waitFor(() -> page.findViewById(R.id.tv_top_goods_name) != null);
        assertEquals("静音无线鼠标办公", text(page, R.id.tv_top_goods_name));
        assertEquals("9.9", text(page, R.id.tv_top_goods_price));
        // the goods' price tag, then the ¥ of its own
        assertEquals("券后价¥9.9", row(page.findViewById(R.id.tv_top_goods_price)).substring(0, 7));
        assertEquals("¥29.9", text(page, R.id.tv_top_goods_original_price));
        assertEquals("20", text(page, R.id.tv_top_goods_coupon));
        TagFlowLayout tags = page.findViewById(R.id.flow_layout_top_goods_tag);
        assertEquals(2, tags.getChildCount());
        assertEquals("运费险", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals("立即领券", text(page, R.id.tv_top_get_coupon));
    }

    /** The texts of a view's row, in order. */
    static String row(View view) {
        // Every child of the parent is cast to TextView, so any other child view throws
        // ClassCastException.
        ViewGroup parent = (ViewGroup) view.getParent();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < parent.getChildCount(); i++) {
            texts.append(((TextView) parent.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    @Test
    public void couponStateFollowsItsTimeWindow() {
        // Goods 1014's coupon window has not begun, and 1005's has ended.
        assertEquals("未开始", text(detail("1014"), R.id.tv_top_get_coupon));
        assertEquals("活动已结束", text(detail("1005"), R.id.tv_top_get_coupon));
    }

    @Test
    public void couponAsksLoginThenAuthorisationThenOpensTheLink() {
        GoodsDetailNewActivity page = detail("1001");
        assertEquals("赠送5", row(page.findViewById(R.id.tv_top_gift)));
        // 未登录：登录提示 → 登录页
        page.findViewById(R.id.tv_top_get_coupon).performClick();
        // getLatestDialog returns the dialog the click just opened.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("您还未登录，请先去登录吧！", ((TextView) prompt.findViewById(R.id.dialog2_title)).getText().toString());
        prompt.findViewById(R.id.dialog2_positive).performClick();
        // getNextStartedActivity also removes the intent from the queue, so each later step reads
        // only the activity it started itself.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // 已登录未授权：授权提示 → 服务端给的授权页
        login("13900000002");
        page.findViewById(R.id.tv_top_get_coupon).performClick();
        prompt = ShadowDialog.getLatestDialog();
        assertEquals("请先完成淘宝授权", ((TextView) prompt.findViewById(R.id.dialog2_title)).getText().toString());
        prompt.findViewById(R.id.dialog2_positive).performClick();
        // The auth page address comes from the server, so the intent arrives later; peek waits for
        // it without taking it off the queue.
        TestUtil.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent auth = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewTbAuthActivity.class.getName(), auth.getComponent().getClassName());
        WebViewTbAuthActivity authPage = start(WebViewTbAuthActivity.class, auth);
        // The web view loaded exactly the address the server returned for this user.
        assertEquals("http://api.example/auth?uid=10002", shadowOf((WebView) authPage.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("淘宝授权", text(authPage, R.id.tv_web_title));

        // 已授权：网页打开领券链接，并上报
        login("13800000001");
        // The report count is taken before the click, so the new report sits at index reports.
        int reports = CoreRoutes.couponLinks().size();
        page.findViewById(R.id.tv_top_get_coupon).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(COUPON_URL, web.getStringExtra("intent_webview_address"));
        // The report arrives after the click returns, so the test waits for the count to grow by
        // one.
        TestUtil.waitFor(() -> CoreRoutes.couponLinks().size() == reports + 1);
        assertEquals("612000104729", CoreRoutes.couponLinks().get(reports).get("goodsId"));

        // 装了淘宝：交给淘宝
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // With com.taobao.taobao installed, the same click starts an intent addressed to that
        // package, with the coupon URL as data, instead of the web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        page.findViewById(R.id.tv_top_get_coupon).performClick();
        Intent app = shadowOf(page).getNextStartedActivity();
        assertEquals("com.taobao.taobao", app.getPackage());
        assertEquals(COUPON_URL, app.getDataString());
    }
}
