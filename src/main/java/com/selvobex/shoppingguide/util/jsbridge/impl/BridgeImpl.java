/*
 * Holds the methods that web pages can call through the bridge.
 */
package com.selvobex.shoppingguide.util.jsbridge.impl;

import android.app.Activity;

import com.selvobex.shoppingguide.page.index.home.util.HomeJumpUtil;

import org.json.JSONObject;

/**
 * 网页可调用的方法 (名称 "bridge")
 */
public class BridgeImpl {

    /** 打开跳转链接 {"value": "..."} **/
    public static void openJump(Activity activity, JSONObject param) {
        // optString returns "" when value is missing.
        HomeJumpUtil.jump(activity, param.optString("value"));
    }
}
