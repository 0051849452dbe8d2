/*
 * Records page, tab and general events as rows in the statistics log, each tagged with a type.
 */
package com.selvobex.shoppingguide.util.track;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.lordatix.lib_stat.db.helper.StatAgentBI;

/**
 * 页面/标签/事件统计：记入统计日志表，页面开始同时告诉百度统计
 */
public class EventTracker {

    public static void track(Context context, String name) {
        StatAgentBI.insert("event", name, null, null, null);
    }

    public static void trackPage(Context context, String pageName) {
        StatAgentBI.insert("page", pageName, null, null, null);
    }

    public static void onPageStart(Context context, String pageName) {
        // Also reports the page resume to StatService before logging it.
        StatService.onResume(context);
        trackPage(context, pageName);
    }

    public static void trackTab(Context context, String index, String style, String name, String id) {
        // Stores index as the position and id in the extra slot.
        StatAgentBI.insert("tab", name, index, style, id);
    }
}
