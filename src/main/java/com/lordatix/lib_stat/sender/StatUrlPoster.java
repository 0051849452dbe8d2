/*
 * Posts one statistics payload per call to StatConfig.POST_URL as the form field data, logging the
 * URL first, and reports results to a StatListener. The shared RequestParams loses its old data
 * value on each send, and the static HttpClient.post delivers the response to the single handler.
 * The handler treats 200 with the body success as delivered and 206 as pending retry. On an error
 * body or a transport failure it calls HttpClient.save with stat_url_post.cache in the cache
 * directory, a file separate from the plain poster's.
 */
package com.lordatix.lib_stat.sender;

import cz.msebera.android.httpclient.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.lordatix.lib_stat.config.StatConfig;
import com.lordatix.lib_stat.http.HttpClient;
import com.lordatix.lib_stat.util.StatLogger;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * 数据上报器
 */

public class StatUrlPoster {

    protected int maxRetries = 3;
    protected boolean retryPending;
    private RequestParams params;
    private HashMap<String, String> headers;
    private HttpClient config;
    private String url = StatConfig.POST_URL;
    private Context context;
    private StatListener listener;
    private ResponseHandler responseHandler;
    private String cacheFile;

    public StatUrlPoster(Context context, StatListener listener) {
        this(context, null, listener);
    }

    public StatUrlPoster(Context context, HttpClient config, StatListener listener) {
        this.context = context;
        this.config = config;
        // retryPending starts true and is cleared only when a 200 response carries the body
        // success.
        this.retryPending = true;
        this.responseHandler = new ResponseHandler(true);
        this.listener = listener;
        init();
    }

    private void init() {
        headers = new HashMap<>();
        params = new RequestParams();
        cacheFile = new File(context.getCacheDir(), "stat_url_post.cache").getPath();
    }

    // 发送请求
    public String send(String... params) {
        // The URL is logged on every send, before the payload replaces the previous data field.
        StatLogger.log("request rul--->" + url);
        this.params.remove("data");
        // Only params[0] is posted, and an empty argument list throws here. The null return
        // carries no result, because success or failure is reported later.
        this.params.put("data", params[0]);
        HttpClient.post(url, this.params, responseHandler);
        return null;

    }

    void saveToCache() {
        HttpClient.save(cacheFile, true);
    }

    private class ResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
        public ResponseHandler(boolean responseOnUiThread) {
            super(responseOnUiThread);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            for (int i = 0, len = headers.length; i < len; i++) {
                StatLogger.log("post-log->response headers: " + headers[i].getValue());
            }
            StatLogger.log("post-log->response code: " + statusCode);

            // With a null body the handler stops here, with no listener call and no cache save.
            if (responseBody != null) {
                String response = new String(responseBody, Charset.forName("UTF-8"));
                StatLogger.log("post-log->responseBody: " + response);
                // Example: 200 with success calls onSendSuccess, and 206 sets retryPending only.
                // Another status with the body error writes to the cache. Any other body is
                // ignored, so the listener gets no callback.
                if (statusCode == 200 && response.equals("success")) {
                    retryPending = false;
                    if (listener != null) {
                        listener.onSendSuccess();
                    }
                } else if (statusCode == 206) {
                    retryPending = true;
                } else {
                    if (response.equals("error")) {
                        StatLogger.log("post-log->onFail");

                        // The listener is only tested for null here. It is not notified, and the
                        // cache save depends on a listener being present.
                        if (listener != null) {

                            saveToCache();
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            StatLogger.log("post-log->response code: " + statusCode);

            if (responseBody != null) {
                StatLogger.log("post-log->responseBody: " +
                        new String(responseBody, Charset.forName("UTF-8")));
            }

            if (listener != null) {
                listener.onSendFailure();
            }

            // After the listener's onSendFailure, the cache is saved whether or not there is a
            // listener.
            saveToCache();
        }
    }

}
