/*
 * Lets web pages call Java: register maps a name to a class, and callJava parses a jsbridge URI
 * and reflectively runs a matching public static method with the stored Activity and a JSON
 * argument.
 */
package com.selvobex.shoppingguide.util.jsbridge;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.selvobex.shoppingguide.util.common.LogUtil;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * JS 桥: 网页以 prompt("jsbridge://名称/方法?{json}") 调用注册类的静态方法 方法(Activity, JSONObject)
 */
public class JSBridge {

    private static final Map<String, Class<?>> BRIDGES = new HashMap<>();
    /**
     * Only the last registered host is kept, and it is passed to every call whatever the bridge
     * name.
     */
    private static Activity activity;

    public static void register(Activity host, String name, Class<?> clazz) {
        activity = host;
        BRIDGES.put(name, clazz);
    }

    /** 调用成功返回 true **/
    public static boolean callJava(String message) {
        if (TextUtils.isEmpty(message) || !message.startsWith("jsbridge://")) {
            return false;
        }
        Uri uri = Uri.parse(message);
        Class<?> clazz = BRIDGES.get(uri.getHost());
        String methodName = uri.getPath() == null ? "" : uri.getPath().replace("/", "");
        try {
            JSONObject param = new JSONObject(TextUtils.isEmpty(uri.getQuery()) ? "{}" : uri.getQuery());
            // Needs an exact (Activity, JSONObject) signature on a public method.
            Method method = clazz.getMethod(methodName, Activity.class, JSONObject.class);
            if (!Modifier.isStatic(method.getModifiers())) {
                return false;
            }
            method.invoke(null, activity, param);
            return true;
        } catch (Exception e) {
            LogUtil.debug("JSBridge--callJava--fail-->" + message + " " + e);
            return false;
        }
    }
}
