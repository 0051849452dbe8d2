/*
 * Answers login and authorization questions: login comes from a stored phone number that must also
 * match a user record, and three boolean switches live in one private preferences file.
 */
package com.selvobex.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lordatix.lib_base.app.AppInfoUtil;
import com.lordatix.lib_base.entity.user.UserInfoBiz;

/**
 * 登录、淘宝授权与百川 SDK 开关。
 * 登录 = 本地用户表里有已保存手机号的用户；其余三个开关存在 SharedPreferences 里
 * （默认：需要登录检查、未淘宝授权、不用百川 SDK 而走服务端授权页）
 */
public class LoginChecker {

    private static final String PREFS = "login_checker";
    private static final String KEY_TB_AUTHORIZED = "tb_authorized";
    private static final String KEY_NEED_LOGIN_CHECK = "need_login_check";
    private static final String KEY_ALIBC_ENABLED = "alibc_enabled";

    private static SharedPreferences prefs(Context context) {
        // Uses the application context, so any context passed in reads and writes the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        String phone = AppInfoUtil.getUserPhone(context);
        // No stored phone means logged out without querying the user table.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Logged in only if a user row matches the phone through the u_phone=? query.
        return new UserInfoBiz().findUserInfo("u_phone=?", phone) != null;
    }

    public static boolean isTbAuthorized(Context context) {
        return prefs(context).getBoolean(KEY_TB_AUTHORIZED, false);
    }

    public static void setTbAuthorized(Context context, boolean authorized) {
        // apply saves asynchronously; the new value is readable at once through the same
        // preferences.
        prefs(context).edit().putBoolean(KEY_TB_AUTHORIZED, authorized).apply();
    }

    public static boolean needLoginCheck(Context context) {
        // Defaults to true, so checks stay on until turned off.
        return prefs(context).getBoolean(KEY_NEED_LOGIN_CHECK, true);
    }

    public static void setNeedLoginCheck(Context context, boolean need) {
        prefs(context).edit().putBoolean(KEY_NEED_LOGIN_CHECK, need).apply();
    }

    public static boolean isAlibcEnabled(Context context) {
        // Defaults to false until enabled.
        return prefs(context).getBoolean(KEY_ALIBC_ENABLED, false);
    }

    public static void setAlibcEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_ALIBC_ENABLED, enabled).apply();
    }
}
