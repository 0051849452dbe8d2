/*
 * Posts stats requests through one shared async client and remembers the parameters of the latest
 * post, so save can write them to a file.
 */
package com.lordatix.lib_stat.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lordatix.lib_stat.util.StatLogger;

import java.io.FileWriter;
import java.io.IOException;

/**
 * 统计上报的 http 客户端（android-async-http）
 */
public class HttpClient {

    private static final AsyncHttpClient CLIENT = new AsyncHttpClient();
    /**
     * Overwritten by each post, so save writes whatever was sent last.
     */
    private static RequestParams lastParams;

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        lastParams = params;
        CLIENT.post(url, params, handler);
    }

    // 把最近一次上报的参数追加/写入缓存文件，没有文件时不处理
    public static void save(String file, boolean append) {
        // Does nothing if no file is given or nothing has been posted yet.
        if (file == null || lastParams == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(file, append)) {
            // Writes the params' string form plus a newline; append true adds to the file, and
            // false replaces it.
            writer.write(lastParams + "\n");
        } catch (IOException e) {
            StatLogger.log("save-cache-failed->" + e);
        }
    }

    /**
     * Although this is an instance method, it changes the static CLIENT used by every post.
     */
    public void setTimeout(int timeout) {
        CLIENT.setTimeout(timeout);
    }
}
