/*
 * Builds request parameters and bodies that carry common fields: the device id as requestId, the
 * app id, the app version, a fixed v of 28, and the user id found by the stored phone number.
 * assembleRequestBody URL-encodes these fields into the caller's map and turns the whole map into
 * a form body through buildQueryString. assembleParams adds the same fields plus entity, client,
 * device and auth token entries. It returns a copy with empty values replaced by empty strings,
 * and assembleJsonBody serializes that copy with fastjson. Both methods change the map they are
 * given.
 */
package com.lordatix.lib_net.base;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.alibaba.fastjson.JSON;
import com.lordatix.lib_base.app.AppInfoUtil;
import com.lordatix.lib_base.entity.user.UserInfoBiz;
import com.lordatix.lib_base.entity.user.User_Info;
import com.lordatix.lib_base.log.LogUtil;
import com.lordatix.lib_base.utinity.DeviceUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ParamAssemble {

    /**
     * Only the common fields are encoded here. Values already in query are appended as they are,
     * so callers must encode them first.
     */
    public static RequestBody assembleRequestBody(Map<String, Object> query, Context context) {
        String requestId = "";

        if (TextUtils.isEmpty(DeviceUtil.getDeviceId(context)))
            requestId = "";
        else
            requestId = DeviceUtil.getDeviceId(context);

        LogUtil.log("ParamAssemble_getRequestBody--requestId-->", requestId);

        String u_id = "";
        User_Info userinfo = getUserInfo(context);

        if (userinfo != null) {
            u_id = userinfo.getU_id();
        }

        query.put("requestId", urlEncode(requestId));
        query.put("app_id", urlEncode(AppInfoUtil.getAppId(context)));
        query.put("app_version", urlEncode(AppInfoUtil.getAppVersion(context)));
        query.put("v", urlEncode("28"));
        query.put("uid", urlEncode(u_id + ""));

        MediaType MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
        return RequestBody.create(MEDIA_TYPE, ParamAssemble.buildQueryString(query));

    }

    public static User_Info getUserInfo(Context context) {
        UserInfoBiz userInfoBiz = new UserInfoBiz();
        // Looks the user up by a where-style clause built from the stored phone number. A null
        // result leaves uid as an empty string in both assemble methods.
        return userInfoBiz.findUserInfo("u_phone=" + AppInfoUtil.getUserPhone(context));
    }

    // urlEncode
    public static String urlEncode(String str) {
        // Any failure, including null input, returns this empty default instead of throwing, so a
        // missing app id or version is sent as an empty value.
        String ret = "";
        try {
            ret = URLEncoder.encode(str, "UTF-8");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Joins the entries as key=value pairs separated by '&', in the map's iteration order and with
     * no encoding. Example: {a=1, b=2} gives a=1&b=2. The map must not be empty, because the first
     * next() runs before any hasNext check. assembleRequestBody always adds five keys first, so
     * its maps are never empty.
     */
    public static <K, V> String buildQueryString(Map<K, V> params) {
        Iterator<Map.Entry<K, V>> iter = params.entrySet().iterator();
        StringBuilder result = new StringBuilder();
        while (true) {
            Map.Entry<K, V> entry = iter.next();
            final K key = entry.getKey();
            final V value = entry.getValue();
            result.append(key);
            result.append('=');
            result.append(value);
            if (!iter.hasNext()) {
                break;
            }
            result.append('&');
        }

        return result.toString();
    }

    public static Map<String, String> assembleParams(Map<String, String> params, Context context) {
        String requestId = "";
        if (TextUtils.isEmpty(DeviceUtil.getDeviceId(context)))
            requestId = "";
        else
            requestId = DeviceUtil.getDeviceId(context);

        String u_id = "";
        User_Info userinfo = getUserInfo(context.getApplicationContext());

        if (userinfo != null) {
            u_id = userinfo.getU_id();
        }

        //公共参数
        params.put("requestId", requestId == null ? "" : requestId);
        params.put("app_id", AppInfoUtil.getAppId(context));
        params.put("app_version", AppInfoUtil.getAppVersion(context));
        params.put("v", "28");
        params.put("uid", u_id + "");

        // appVersion duplicates app_version, and deviceId duplicates requestId, so the server
        // receives both spellings.
        params.put("appVersion", AppInfoUtil.getAppVersion(context));//已经在 <公共参数> 中使用 app_version 定义
        params.put("entityId", "1");
        params.put("client", "app");
        params.put("deviceId", requestId == null ? "" : requestId);
        String authToken = AppInfoUtil.getAuthToken(context.getApplicationContext());
        params.put("authToken", TextUtils.isEmpty(authToken) ? "" : authToken);

        //空值替换为空字符串
        Map<String, String> p = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry != null) {
                String key = entry.getKey();
                String value = entry.getValue();
                p.put(key, TextUtils.isEmpty(value) ? "" : value);
            }
        }
        return p;
    }

    public static RequestBody assembleJsonBody(Map<String, String> params, Context context) {
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(MEDIA_TYPE, JSON.toJSONString(ParamAssemble.assembleParams(params, context)));
    }

}
