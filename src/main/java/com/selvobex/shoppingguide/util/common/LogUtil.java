/*
 * Sends debug, info and error messages to the Android log under one shared tag.
 */
package com.selvobex.shoppingguide.util.common;

import android.util.Log;

/**
 * 应用日志，统一一个 tag
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void debug(String msg) {
        // Concatenation turns a null message into the text "null", so Log never gets null.
        Log.d(TAG, "" + msg);
    }

    public static void info(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void error(String msg) {
        Log.e(TAG, "" + msg);
    }
}
