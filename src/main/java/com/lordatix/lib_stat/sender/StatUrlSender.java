/*
 * A process-wide singleton that owns one StatUrlPoster and serves as its listener, forwarding a
 * payload only when the network is connected and the payload is not empty. Unlike a sender that
 * removes uploaded data, its success handler deletes nothing. It only logs the stored stat list on
 * a TaskExecutor thread. A failure just clears isSending.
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
public class StatUrlSender implements StatListener {
    private static StatUrlSender instance;
    private static final String TAG = StatPoster.class.getSimpleName();
    private HttpClient statClient;
    private AtomicReference<StatUrlPoster> senderRef;
    private Context context;
    private StatUrlPoster sender;
    private Boolean isSending = false;

    private StatUrlSender(Context context) {
        this.context = context;
        initSender();
    }

    /**
     * The Context from the first call is kept permanently, and later calls return the existing
     * instance unchanged.
     */
    public synchronized static StatUrlSender getInstance(Context context) {
        if (instance == null) {
            instance = new StatUrlSender(context);
        }
        return instance;
    }

    private void initSender() {
        statClient = getStatClient();
        senderRef = new AtomicReference<>();
        sender = new StatUrlPoster(context, this);
    }

    @Override
    public void onSendSuccess() {
        isSending = false;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The stored records are only read here, so the same data remains in the database
                // after a successful upload.
                StatLogger.log("send-success-now--->" + com.lordatix.lib_base.json.JsonUtil.toJson(StatAgentBI.getStatLogList()));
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
        // Offline or empty input returns silently, and no listener callback is made for it.
        if (!isConnet || TextUtils.isEmpty(srcData)) {
            return;
        }

        // Both calls use the single poster created in initSender, so every send goes through one
        // handler.
        senderRef.set(sender);
        senderRef.getAndSet(sender).send(srcData);

    }

    public HttpClient getStatClient() {
        // Built once on first use with setTimeout(50000), then reused.
        if (statClient == null) {
            statClient = new HttpClient();
            statClient.setTimeout(50000);

        }
        return statClient;
    }
}
