/*
 * Shows a web page inside the app: initView turns on JavaScript and installs a plain
 * WebViewClient, initData sets the title from intent_title and loads intent_webview_address, and
 * tapping the back area finishes the activity.
 */
package com.selvobex.shoppingguide.page.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.ui.activity.base.BaseActivity;

/**
 * 内部网页：标题栏 + WebView 打开 intent_webview_address
 */
public class WebViewActivity extends BaseActivity {

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_web_title)
    TextView tvWebTitle;
    @Bind(R.id.web_view)
    WebView webView;

    @Override
    protected void initBeforeView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // A default WebViewClient keeps link navigation inside this WebView instead of handing
        // links to an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing intent_title extra leaves the title text empty.
        tvWebTitle.setText(intent.getStringExtra("intent_title"));
        webView.loadUrl(intent.getStringExtra("intent_webview_address"));
    }

    @Override
    protected void bindListeners() {
        // The activity itself is the click listener; onClick only finishes on the back area's id.
        linearLeftBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
