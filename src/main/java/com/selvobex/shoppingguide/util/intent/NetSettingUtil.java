/*
 * Opens the system wireless settings screen from any context.
 */
package com.selvobex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 跳转系统网络设置
 */
public class NetSettingUtil {

    public static void openNetSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity)) {
            // A context that is not an Activity has no task to start in, so the activity needs a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
