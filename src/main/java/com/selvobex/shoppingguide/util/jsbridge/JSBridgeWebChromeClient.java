/*
 * Answers every JavaScript prompt with the bridge result as "true" or "false" text.
 */
package com.selvobex.shoppingguide.util.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的 prompt 调用交给 JSBridge
 */
public class JSBridgeWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.confirm(String.valueOf(JSBridge.callJava(message)));
        // Returning true means the WebView shows no prompt dialog.
        return true;
    }
}
