/*
 * Records where the app was opened from as a "from" row in the stats table, with position, style
 * and extra set to null.
 */
package com.selvobex.shoppingguide.common.stat;

import com.lordatix.lib_stat.db.helper.StatAgentBI;

/**
 * 启动来源统计（"-1" 表示不是从推送打开）
 */
public class StatUtil {

    public static void reportFrom(String from) {
        StatAgentBI.insert("from", from, null, null, null);
    }
}
