/*
 * Checks the stat upload loop. Events written through HomeFromStatUtil or EventTracker land in the
 * StatAgentBI log list, and StatHelper.start posts them to ApiServer. The rows are deleted after a
 * successful answer. An "error" answer or a failed post keeps the rows, and nothing is posted when
 * there are no rows or the network is down. Outcomes are read from the server's received posts,
 * the log list and the StatLogger log lines.
 */
package com.lordatix.lib_stat.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lordatix.lib_stat.db.helper.StatAgentBI;
import com.lordatix.lib_stat.sender.StatSender;
import com.selvobex.server.ApiServer;
import com.selvobex.server.routes.StatRoutes;
import com.selvobex.shoppingguide.GuideApplication;
import com.selvobex.shoppingguide.TestUtil;
import com.selvobex.shoppingguide.util.stat.home.event.HomeFromStatUtil;
import com.selvobex.shoppingguide.util.track.EventTracker;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StatHelperTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = GuideApplication.getContext();
        // StatSender is a singleton: drop the one holding an earlier test's context
        Field instance = StatSender.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApiServer.start();
        StatRoutes.clearReceived();
    }

    /**
     * Stops the sender loop and restarts the server, which errorAnswerOrFailedPostKeepsLogs stops.
     */
    @After
    public void tearDown() {
        StatHelper.stop();
        ApiServer.start();
    }

    @Test
    public void recordedEventsAreSentAndDeletedAfterSuccess() {
        HomeFromStatUtil.onEvent(context, "click", "智能搜索弹窗", "", "normal", null);
        EventTracker.trackPage(context, "HomePage");
        assertEquals(2, StatAgentBI.getStatLogList().size());

        StatHelper.start();

        // The list empties only after the server accepted the post, so waiting for that also waits
        // for the upload; both events then appear in a single post.
        TestUtil.waitFor(() -> StatAgentBI.getStatLogList().isEmpty());
        List<String> posts = StatRoutes.received();
        assertEquals(1, posts.size());
        assertTrue(posts.get(0).contains("智能搜索弹窗"));
        assertTrue(posts.get(0).contains("HomePage"));
    }

    @Test
    public void errorAnswerOrFailedPostKeepsLogs() {
        // a log without a type: the server answers "error"
        HomeFromStatUtil.onEvent(context, null, "broken", "", "normal", null);
        StatHelper.start();
        // The row stays either way, so this log line is the only sign that the error answer was
        // handled; waiting on it avoids checking too early.
        TestUtil.waitFor(() -> logged("post-log->onFail"));
        assertEquals(1, StatRoutes.received().size());
        assertEquals(1, StatAgentBI.getStatLogList().size());
        StatHelper.stop();

        // no server: the post fails
        ApiServer.stop();
        EventTracker.track(context, "offline");
        StatHelper.start();
        // With no server, the logger reports response code 0. The earlier typeless row is still
        // kept, hence two rows.
        TestUtil.waitFor(() -> logged("post-log->response code: 0"));
        assertEquals(2, StatAgentBI.getStatLogList().size());
    }

    @Test
    public void nothingIsSentWithoutNetworkOrData() throws Exception {
        StatHelper.start();
        // Nothing should happen here, so there is no condition to wait for, and the test sleeps a
        // fixed 500 ms before checking.
        Thread.sleep(500);
        StatHelper.stop();

        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        EventTracker.track(context, "offline");
        StatHelper.start();
        Thread.sleep(500);

        assertTrue(StatRoutes.received().isEmpty());
        assertEquals(1, StatAgentBI.getStatLogList().size());
    }

    /**
     * Looks for an exact match among Robolectric's captured log lines for the StatLogger tag.
     */
    private static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("StatLogger").stream().anyMatch(item -> item.msg.equals(msg));
    }
}
