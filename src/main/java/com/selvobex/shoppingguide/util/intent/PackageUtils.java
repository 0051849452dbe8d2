/*
 * Reports whether a package is known to the system package manager, using the application context
 * so callers need no Context.
 */
package com.selvobex.shoppingguide.util.intent;

import android.content.pm.PackageManager;

import com.selvobex.shoppingguide.GuideApplication;

public class PackageUtils {

    /**
     * 是否安装了应用
     */
    public static boolean isInstalled(String packageName) {
        boolean result = false;
        // Null or empty names return false without a lookup; a missing package surfaces as
        // NameNotFoundException.
        if (packageName != null && !"".equals(packageName)) {
            PackageManager pm = GuideApplication.getContext().getPackageManager();
            try {
                pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {
                result = false;
            }
        }
        return result;
    }
}
