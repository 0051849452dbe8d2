/*
 * Logs stats messages at debug level under the fixed tag StatLogger, with no DEBUG check.
 */
package com.lordatix.lib_stat.util;

import android.util.Log;

/**
 * 统计库日志
 */
public class StatLogger {

    public static void log(String msg) {
        Log.d("StatLogger", msg);
    }
}
