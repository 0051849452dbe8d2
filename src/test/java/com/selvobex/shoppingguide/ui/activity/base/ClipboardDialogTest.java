/*
 * Robolectric tests of the clipboard prompt that pages show when they resume. The page sends the
 * clipboard text to the server as a "list/unpack-kouling" request, and the answer picks a goods
 * dialog or a keyword search dialog. The tests use three kinds of page: the gather goods list,
 * FgPage (a bare BaseFgActivity subclass) and WebViewActivity. They check each dialog and the page
 * its confirm opens, that the same text is asked once, that invalid text is never asked, that
 * cancel clears the clipboard, that a page left before the answer shows nothing, and the route for
 * goods without a coupon.
 */
package com.selvobex.shoppingguide.ui.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app364876.R;
import com.lordatix.lib_stat.db.helper.StatAgentBI;
import com.selvobex.server.ApiServer;
import com.selvobex.shoppingguide.TestUtil;
import com.selvobex.shoppingguide.cache.clipboard.ClipboardCache;
import com.selvobex.shoppingguide.model.IntentGoodsDetailBean;
import com.selvobex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvobex.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.selvobex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.selvobex.shoppingguide.page.search.GoodsSearchNewActivity;
import com.selvobex.shoppingguide.page.web.WebViewActivity;
import com.selvobex.shoppingguide.util.common.ClipboardUtil;
import com.selvobex.shoppingguide.util.common.LoginChecker;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClipboardDialogTest {

    /** A page built on BaseFgActivity. */
    public static class FgPage extends BaseFgActivity {
        /**
         * Empty overrides, so only BaseFgActivity's own behaviour, including the clipboard check,
         * runs.
         */
        @Override
        public void initData(Bundle savedInstanceState) {
        }

        @Override
        public int getLayoutId() {
            // Any existing layout will do for the page to inflate.
            return R.layout.activity_goods_search_new;
        }

        @Override
        protected void initBeforeView() {
        }

        @Override
        public void initView() {
        }

        @Override
        protected void bindListeners() {
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Before
    public void setUp() {
        ApiServer.start();
    }

    private static Activity nine() {
        // Only a tag is passed; no title is needed for the clipboard check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class).putExtra("intent_tag", "nine_1");
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    private static Dialog dialog() {
        // The dialog appears after the server answers, so this polls until the latest one is
        // showing.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static long asked() {
        // Counts every unpack request received so far; callers compare with a count taken before.
        return ApiServer.received().stream().filter(r -> "list/unpack-kouling".equals(r.param("r"))).count();
    }

    @Test
    public void pastedGoodsTitleShowsGoodsDialogAndConfirmOpensDetail() {
        // The pasted text wraps the title in a prefix and trailing words; the dialog shows the
        // bare title.
        ClipboardUtil.setText("【淘宝】补水保湿面膜20片 复制打开");
        Activity page = nine();
        Dialog dialog = dialog();
        assertEquals("补水保湿面膜20片", text(dialog, R.id.dialog_goods_title));
        assertEquals("¥9.9", text(dialog, R.id.dialog_goods_price));
        assertEquals("券 ¥30", text(dialog, R.id.dialog_goods_coupon));
        // Every unpack request must have reached the server over the secure channel.
        assertTrue(ApiServer.received().stream().filter(r -> "list/unpack-kouling".equals(r.param("r"))).allMatch(r -> r.secure));
        dialog.findViewById(R.id.dialog_btn_confirm).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), next.getComponent().getClassName());
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) next.getSerializableExtra("intentBean");
        assertEquals("1012", bean.getId());
        assertEquals(20011, bean.getFromType());
        // Confirming empties the clipboard, so the same goods are not offered again.
        assertEquals("", ClipboardUtil.getText());
    }

    @Test
    public void pastedKeywordShowsSmartSearchAndConfirmOpensSearchPage() {
        ClipboardUtil.setText("夏季连衣裙");
        FgPage page = Robolectric.buildActivity(FgPage.class).setup().get();
        Dialog dialog = dialog();
        assertEquals("夏季连衣裙", text(dialog, R.id.dialog_keyword));
        dialog.findViewById(R.id.dialog_btn_confirm).performClick();
        // Confirming the keyword dialog writes a stat row named after the smart search dialog.
        assertTrue(StatAgentBI.getStatLogList().stream().anyMatch(row -> "智能搜索弹窗".equals(row.get("name"))));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsSearchNewActivity.class.getName(), next.getComponent().getClassName());
        // The keyword travels in a Goods_Search_Hot_New extra and is filled into the search page's
        // edit field.
        assertEquals("夏季连衣裙", ((Goods_Search_Hot_New) next.getSerializableExtra("intent_search_data_from")).getName());
        GoodsSearchNewActivity search = Robolectric.buildActivity(GoodsSearchNewActivity.class, next).setup().get();
        assertEquals("夏季连衣裙", ((TextView) search.findViewById(R.id.edit_search_keyword)).getText().toString());
    }

    @Test
    public void sameTextAskedOnceInvalidNeverAndCancelClears() throws InterruptedException {
        ClipboardUtil.setText("……！！");
        // Counted before the page opens, so the single request expected below proves the
        // punctuation-only text sent none.
        long before = asked();
        ActivityController<FgPage> page = Robolectric.buildActivity(FgPage.class).setup();
        ClipboardUtil.setText("秋季外套");
        // Pause then resume runs the clipboard check again with the new text.
        page.pause().resume();
        Dialog dialog = dialog();
        assertEquals(before + 1, asked());
        // 同一段文字再次回到页面：弹窗关闭，不再询问
        page.pause().resume();
        assertFalse(dialog.isShowing());
        // Gives any stray request time to arrive before the count is checked again.
        Thread.sleep(300);
        assertEquals(before + 1, asked());

        ClipboardUtil.setText("冬季棉服");
        page.pause().resume();
        dialog = dialog();
        dialog.findViewById(R.id.dialog_btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel clears both the clipboard and the cached last text.
        assertEquals("", ClipboardUtil.getText());
        assertNull(ClipboardCache.getLastText());
    }

    @Test
    public void leavingBeforeTheAnswerShowsNoDialog() {
        long before = asked();
        TestScheduler io = new TestScheduler();
        // Work scheduled on the io scheduler now waits in the TestScheduler until triggerActions,
        // so both pages are destroyed before their requests could run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            ClipboardUtil.setText("补水保湿面膜20片");
            Robolectric.buildActivity(WebViewActivity.class).setup().pause().stop().destroy();
            ClipboardUtil.setText("夏季连衣裙");
            Robolectric.buildActivity(FgPage.class).setup().pause().stop().destroy();
            // Runs the queued io work only after both pages are gone.
            io.triggerActions();
        } finally {
            // Restores the default schedulers for later tests even if a step throws.
            RxJavaPlugins.reset();
        }
        // Runs anything posted to the main thread, so a late dialog would show before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // No request reached the server, and no dialog was ever shown.
        assertEquals(before, asked());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void goodsWithoutCouponOpensTaobaoLink() {
        // Turns off the login check, so confirming goes to the web page rather than the login
        // page.
        LoginChecker.setNeedLoginCheck(RuntimeEnvironment.getApplication(), false);
        ClipboardUtil.setText("哑光口红持久不脱色");
        Activity page = nine();
        dialog().findViewById(R.id.dialog_btn_confirm).performClick();
        // The web page is started after the click returns, so this polls for it.
        TestUtil.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://item.taobao.com/item.htm?id=612001570935", web.getStringExtra("intent_webview_address"));
    }
}
