package com.selvobex.shoppingguide.page.web;

/**
 * 淘宝授权网页（标题 intent_title，地址 intent_webview_address），同内部网页
 */
public class WebViewTbAuthActivity extends WebViewActivity {
}
