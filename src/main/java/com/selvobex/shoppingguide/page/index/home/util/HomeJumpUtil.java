package com.selvobex.shoppingguide.page.index.home.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selvobex.shoppingguide.page.brand.BrandActivity;
import com.selvobex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.selvobex.shoppingguide.page.web.WebViewActivity;
import com.selvobex.shoppingguide.util.common.LogUtil;

/**
 * 首页跳转链接:
 * http(s)://... → 网页; app://brand?title=..&tag=.. → 品牌页; app://nine?title=..&tag=.. → 9.9 列表
 */
public class HomeJumpUtil {

    public static void jump(Activity activity, String value) {
        LogUtil.debug("HomeJumpUtil--jump-->" + value);
        // A null activity, or a null or empty link, is ignored.
        if (activity == null || TextUtils.isEmpty(value)) {
            return;
        }
        Uri uri = Uri.parse(value);
        String scheme = uri.getScheme();
        Intent intent;
        // Web links pass the full original string to the web view.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("intent_webview_address", value);
        } else if ("app".equals(scheme) && "brand".equals(uri.getHost())) {
            intent = new Intent(activity, BrandActivity.class);
        } else if ("app".equals(scheme) && "nine".equals(uri.getHost())) {
            intent = new Intent(activity, NineGatherGoodsListActivity.class);
        } else {
            return;
        }
        if ("app".equals(scheme)) {
            intent.putExtra("intent_title", uri.getQueryParameter("title"));
            intent.putExtra("intent_tag", uri.getQueryParameter("tag"));
        }
        activity.startActivity(intent);
    }
}
