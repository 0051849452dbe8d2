package com.selvobex.shoppingguide.util.intent;

import android.content.pm.PackageManager;

import com.selvobex.shoppingguide.GuideApplication;

public class PackageUtils {

    /**
     * 是否安装了应用
     */
    public static boolean isInstalled(String uri) {
        boolean result = false;
        if (uri != null && !"".equals(uri)) {
            PackageManager pm = GuideApplication.getContext().getPackageManager();
            try {
                // GET_UNINSTALLED_PACKAGES also matches packages removed but with data kept, so
                // those count as installed.
                pm.getApplicationInfo(uri, PackageManager.GET_UNINSTALLED_PACKAGES);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {
                result = false;
            }
        }
        return result;
    }
}
