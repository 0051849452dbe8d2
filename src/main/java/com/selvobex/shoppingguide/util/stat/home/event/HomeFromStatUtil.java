/*
 * Writes statistics events and builds the dotted-underscore source strings that track where the
 * user came from.
 */
package com.selvobex.shoppingguide.util.stat.home.event;

import android.content.Context;
import android.text.TextUtils;

import com.lordatix.lib_base.json.JsonUtil;
import com.lordatix.lib_stat.db.helper.StatAgentBI;

import java.util.Properties;

/**
 * 事件统计与来源串（from / route）的拼接
 */
public class HomeFromStatUtil {

    public static void onEvent(Context context, String type, String name, String position, String style,
                               Properties extra) {
        // Extra properties are stored as JSON, and null stays null.
        StatAgentBI.insert(type, name, position, style, extra == null ? null : JsonUtil.toJson(extra));
    }

    // root 时从 name 重新开始，否则接在上一级来源后面
    public static String buildFromString(boolean root, String from, String name) {
        if (root || TextUtils.isEmpty(from)) {
            // For example, root false, from "home" and name "banner" give "home_banner"; an empty
            // from gives just "banner".
            return name;
        }
        return from + "_" + name;
    }

    // 记下本次来源
    public static void saveFromInfo(boolean root, String from, String name) {
        // Stored as an event of type "from" with the built string as its name.
        StatAgentBI.insert("from", buildFromString(root, from, name), null, null, null);
    }
}
