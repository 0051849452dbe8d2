/*
 * Writes debug logs only when AppConfig.DEBUG is true, so that constant switches all logging here.
 */
package com.lordatix.lib_base.log;

import android.util.Log;

import com.lordatix.lib_base.config.AppConfig;

/**
 * 基础库日志
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        if (AppConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
