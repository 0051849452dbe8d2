/*
 * A process-wide singleton that owns one StatPoster and acts as its listener. Payloads are
 * forwarded to the poster only while the network is connected. On a reported success it deletes
 * the latest stored stat records on a TaskExecutor thread and then logs the records that remain.
 * On a failure it only clears isSending.
 */
package com.lordatix.lib_stat.sender;

import android.content.Context;
import android.text.TextUtils;

import com.lordatix.lib_stat.db.helper.StatAgentBI;
import com.lordatix.lib_stat.executor.TaskExecutor;
import com.lordatix.lib_stat.http.HttpClient;
import com.lordatix.lib_stat.util.NetworkChecker;
import com.lordatix.lib_stat.util.StatLogger;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 数据上报器管理
 */
public class StatSender implements StatListener {
    private static StatSender instance;
    private static final String TAG = StatPoster.class.getSimpleName();
    private AtomicReference<StatPoster> senderRef;
    private Context context;
    private StatPoster sender;
    private HttpClient statClient;
    private Boolean isSending = false;

    private StatSender(Context context) {
        this.context = context;
        initSender();
    }

    /**
     * The first caller's Context is kept for the singleton's whole lifetime, and later calls
     * ignore their argument.
     */
    public synchronized static StatSender getInstance(Context context) {
        if (instance == null) {
            instance = new StatSender(context);
        }
        return instance;
    }

    private void initSender() {
        statClient = getStatClient();
        senderRef = new AtomicReference<>();
        sender = new StatPoster(context, this);
    }

    @Override
    public void onSendSuccess() {
        isSending = false;
        // 上传成功之后在子线程中删除数据库的数据
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Deleting before logging means the log shows the records still waiting after this
                // upload.
                StatAgentBI.deleteLatestData();
                StatLogger.log("send-success---->" + com.lordatix.lib_base.json.JsonUtil.toJson(StatAgentBI.getStatLogList()));
            }
        });
    }

    @Override
    public void onSendFailure() {
        isSending = false;
    }


    public void send(String srcData) {
        // 判断网络
        boolean isConnet = NetworkChecker.isConnected(context);
        // An empty or null payload, or no connection, returns without posting, so no listener
        // callback follows.
        if (!isConnet || TextUtils.isEmpty(srcData)) {
            return;
        }

        // senderRef is always set to the one poster built in initSender, so both calls reach the
        // same instance.
        senderRef.set(sender);
        senderRef.getAndSet(sender).send(srcData);

    }

    public HttpClient getStatClient() {
        if (this.statClient == null) {
            statClient = new HttpClient();
            // Creates the client once with setTimeout(50000) and returns the same instance
            // afterwards.
            statClient.setTimeout(50000);

        }
        return statClient;
    }
}
