/*
 * Clears the saved login only when a phone number is still stored but LoginChecker no longer
 * reports the user as logged in; otherwise nothing changes.
 */
package com.selvobex.shoppingguide.page.personal.register.util;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.lordatix.lib_base.app.AppInfoUtil;
import com.selvobex.shoppingguide.util.common.LoginChecker;

/**
 * 页面恢复时检查登录状态：保存的手机号在用户表里已没有用户（已在别处退出）时，清掉保存的登录信息。
 * 不拦截页面，也不弹窗
 */
public class LoginGuard {

    public static void check(Activity activity, FragmentManager fragmentManager) {
        // An empty or missing stored phone short-circuits the check, so nothing is cleared.
        if (!TextUtils.isEmpty(AppInfoUtil.getUserPhone(activity)) && !LoginChecker.isLoggedIn(activity)) {
            AppInfoUtil.clearLogin(activity);
        }
    }
}
