/*
 * Stand-in for the Baidu mobile statistics SDK (com.baidu.mobstat.StatService): keeps what it
 * is told (started, debug flag, the pages resumed and paused) and sends nothing.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    private static final List<String> PAGES = new ArrayList<>();
    private static boolean started;
    private static boolean debugOn;

    public static void start(Context context) {
        started = true;
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static synchronized void onResume(Context context) {
        PAGES.add("resume:" + context.getClass().getSimpleName());
    }

    public static synchronized void onPause(Context context) {
        PAGES.add("pause:" + context.getClass().getSimpleName());
    }

    // the key the real SDK reads from the manifest's meta-data
    public static String getAppKey(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString("BaiduMobAd_STAT_ID");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getTestDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
