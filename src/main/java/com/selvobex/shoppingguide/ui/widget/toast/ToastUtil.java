/*
 * Shows a short toast through the application context, so callers need no Context of their own.
 */
package com.selvobex.shoppingguide.ui.widget.toast;

import android.widget.Toast;

import com.selvobex.shoppingguide.GuideApplication;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(GuideApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
