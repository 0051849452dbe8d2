/*
 * Shows a home-page module that renders HTML inside a list row. bindData reads the module's JSON
 * into an MWebData, then setWebInfo sizes the container and the web view from the module's width
 * and height scaled to the screen width. It then calls loadData, which configures the web view's
 * settings, registers the JS bridge on the activity, blocks in-page navigation and loads the HTML.
 * The views come from ButterKnife binding in the constructor, so they exist before any bind.
 */
package com.selvobex.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.page.index.home.obj.HomePickData;
import com.selvobex.shoppingguide.page.index.home.obj.MWebData;
import com.selvobex.shoppingguide.util.common.ScreenUtil;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.web.UserAgentUtil;
import com.selvobex.shoppingguide.util.jsbridge.JSBridge;
import com.selvobex.shoppingguide.util.jsbridge.JSBridgeWebChromeClient;
import com.selvobex.shoppingguide.util.jsbridge.impl.BridgeImpl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import im.delight.android.webview.AdvancedWebView;

/**
 * 首页模块VH--网页模块
 */
public final class HomeModuleWebViewVH extends RecyclerView.ViewHolder {
    /**
     * Container row whose height is set to match the web view's.
     */
    @Bind(R.id.linear_index_home_modules_web_view_base)
    LinearLayout linear_index_home_modules_web_view_base;
    @Bind(R.id.web_index_home_modules_web_view)
    AdvancedWebView web_index_home_modules_web_view;
    /**
     * The activity is kept for registering the JS bridge in loadData.
     */
    private Activity activity;
    private Context context;
    private WebSettings settings;

    private HomePickData pickData;
    private String title;
    private String moduleDataJson;
    private MWebData webData;

    /**
     * Read once in the constructor; later binds keep using this width.
     */
    int screenWidth;

    /**
     * 构造函数
     */
    public HomeModuleWebViewVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.activity = activity;
        this.context = this.activity.getApplicationContext();
        screenWidth = ScreenUtil.getScreenWidth();
    }

    //-----------设置web页面布局

    private void setWebInfo() {
        // Skipped when webData is null, which happens when the JSON parses to null; the row then
        // keeps its previous layout and content.
        if (webData != null) {
            int modulesWidth = webData.getWidth();
            int modulesHeight = webData.getHeight();
            // Scales the module's design height to the screen width. Example: a 1080-pixel screen
            // and a 750 by 300 module give a scale of about 1.44, and 1.44*300 + 0.5 ≈ 432.5,
            // which rounds to 433.
            float scale = screenWidth / (modulesWidth * 1.0f);
            int webHeight = (int) Math.round((double) scale * modulesHeight + 0.5);
            LogUtil.debug("HomeModuleWebViewVH--setWebInfo--moduleWidth-->" + modulesWidth);
            LogUtil.debug("HomeModuleWebViewVH--setWebInfo--moduleHeight-->" + modulesHeight);
            // A height of 0 means no fixed height, so the row wraps its content instead of
            // collapsing to 0.
            if (modulesHeight == 0) {
                webHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // The casts require both views to sit in LinearLayout parents. Both get the same
            // height so the container neither clips the web view nor leaves a gap.
            LinearLayout.LayoutParams webParamsBase = (LinearLayout.LayoutParams) linear_index_home_modules_web_view_base
                    .getLayoutParams();
            webParamsBase.width = ViewGroup.LayoutParams.MATCH_PARENT;
            webParamsBase.height = webHeight;
            linear_index_home_modules_web_view_base.setLayoutParams(webParamsBase);

            LinearLayout.LayoutParams webParams = (LinearLayout.LayoutParams) web_index_home_modules_web_view
                    .getLayoutParams();
            webParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            webParams.height = webHeight;
            web_index_home_modules_web_view.setLayoutParams(webParams);
            web_index_home_modules_web_view.setBackgroundColor(Color.TRANSPARENT); // 背景透明

            String webHtml = webData.getWebHtml();
            loadData(webHtml);// 加载htmlData
        }
    }

    /**
     * 加载html数据到布局中
     */
    private void loadData(String htmlData) {

        LogUtil.debug("HomeModuleWebViewVH--loadData--htmlData-->" + htmlData);

        // Settings are fetched and adjusted again on every bind before the HTML is loaded.
        settings = web_index_home_modules_web_view.getSettings();
        // 手机网页版本修订
        String newUA = settings.getUserAgentString();
        // The existing user-agent string is passed through UserAgentUtil.buildUserAgent and
        // written back before any content loads.
        newUA = UserAgentUtil.buildUserAgent(newUA);
        settings.setUserAgentString(newUA);

        // JavaScript is enabled because the page talks to the app through the registered bridge.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);// 设置是否允许WebView使用缩放的功能,我们设为false
        settings.setBuiltInZoomControls(false); // 关闭内置缩放控件
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(false);
        // The web view cannot take focus, so it does not grab focus inside the list.
        web_index_home_modules_web_view.setFocusable(false);

        //注册桥接方法
        JSBridge.register(activity, "bridge", BridgeImpl.class);

        web_index_home_modules_web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every navigation from the page, so links never replace
                // the loaded module HTML.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

        // The JSBridgeWebChromeClient base is kept for the bridge; the progress callback
        // deliberately does nothing.
        web_index_home_modules_web_view.setWebChromeClient(new JSBridgeWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        web_index_home_modules_web_view.loadHtml(htmlData);
    }

    /**
     * 绑定数据
     */
    public void bindData(HomePickData pickData, int position) {
        // Parsing failures are caught and ignored, and setWebInfo runs regardless. If fromJson
        // throws, webData holds the blank MWebData created just before it.
        this.pickData = pickData;
        try {
            title = this.pickData.getModuleTitle();
            moduleDataJson = this.pickData.getModuleDataJsonStr();
            Gson gson = new Gson();
            webData = new MWebData();
            webData = gson.fromJson(moduleDataJson, new TypeToken<MWebData>() {
            }.getType());
        } catch (Exception ex) {

        }
        setWebInfo();

    }
}
