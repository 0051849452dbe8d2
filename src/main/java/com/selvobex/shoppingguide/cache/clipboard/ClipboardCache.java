/*
 * Remembers the last clipboard text already handled, in a private preferences file under one key,
 * so the same text can be recognized next time. It reads GuideApplication's context on each call,
 * so it works only after the application has started.
 */
package com.selvobex.shoppingguide.cache.clipboard;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvobex.shoppingguide.GuideApplication;

/**
 * 已处理过的剪贴板文字，同一段文字只弹一次窗
 */
public class ClipboardCache {

    private static final String PREFS = "clipboard_cache";
    private static final String KEY_LAST_TEXT = "last_text";

    private static SharedPreferences prefs() {
        return GuideApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getLastText() {
        // Null if nothing was saved, or after clearLastText.
        return prefs().getString(KEY_LAST_TEXT, null);
    }

    public static void saveLastText(String text) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        prefs().edit().putString(KEY_LAST_TEXT, text).apply();
    }

    public static void clearLastText() {
        prefs().edit().remove(KEY_LAST_TEXT).apply();
    }
}
