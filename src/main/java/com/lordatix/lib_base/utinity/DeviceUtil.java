/*
 * Reads the Android device id from secure settings through the given context's content resolver.
 */
package com.lordatix.lib_base.utinity;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceUtil {

    // 设备标识（ANDROID_ID），取不到时为 null
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
