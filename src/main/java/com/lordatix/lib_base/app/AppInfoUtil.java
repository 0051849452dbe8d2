/*
 * Gives the app id and version, and keeps the signed-in phone number and auth token in a private
 * SharedPreferences file. saveLogin writes both keys together, the getters return null until then,
 * and clearLogin wipes the whole file.
 */
package com.lordatix.lib_base.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * 应用信息与登录状态（手机号、authToken 存在 SharedPreferences）
 */
public class AppInfoUtil {

    private static final String APP_ID = "364876";
    private static final String PREFS = "app_login";

    /**
     * Ignores context and always returns the fixed id.
     */
    public static String getAppId(Context context) {
        return APP_ID;
    }

    /**
     * Falls back to an empty string if the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getUserPhone(Context context) {
        return prefs(context).getString("phone", null);
    }

    public static String getAuthToken(Context context) {
        return prefs(context).getString("authToken", null);
    }

    public static void saveLogin(Context context, String phone, String authToken) {
        prefs(context).edit().putString("phone", phone).putString("authToken", authToken).apply();
    }

    public static void clearLogin(Context context) {
        prefs(context).edit().clear().apply();
    }

    /**
     * Uses the application context, so any Context passed in opens the same file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
