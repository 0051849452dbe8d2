/*
 * Reads and writes plain text on the system clipboard through the application context.
 */
package com.selvobex.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.selvobex.shoppingguide.GuideApplication;

/**
 * 系统剪贴板（应用上下文），供“智能搜索”弹窗读取和清空
 */
public class ClipboardUtil {

    /**
     * Looked up on every call, so nothing is kept between calls.
     */
    private static ClipboardManager manager() {
        return (ClipboardManager) GuideApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * 剪贴板第一条的文字，没有时为 null
     */
    public static String getText() {
        ClipData clip = manager().getPrimaryClip();
        // Only the first item counts; a clip with no items or a non-text first item gives null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * 写入文字；null 即清空剪贴板
     */
    public static void setText(CharSequence text) {
        // null is written as an empty-text clip labelled "", so the next getText returns "" rather
        // than null.
        manager().setPrimaryClip(ClipData.newPlainText("", text == null ? "" : text));
    }

    /**
     * 页面暂停：剪贴板在每次 onResume 时直接读取，不需要保留状态
     */
    public static void onPagePause() {
    }

    /**
     * 页面恢复：同上，检查已在 BaseActivity.checkClipboardOnResume 中完成
     */
    public static void onPageResume() {
    }
}
