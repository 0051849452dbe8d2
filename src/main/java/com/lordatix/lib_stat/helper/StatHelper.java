/*
 * Sends stored tracking events on a timer. On each tick it reads all rows from StatAgentBI and
 * hands them to StatSender as a JSON string. start may be called more than once; only the first
 * call after stop creates the timer.
 */
package com.lordatix.lib_stat.helper;

import com.lordatix.lib_base.json.JsonUtil;
import com.lordatix.lib_stat.db.helper.StatAgentBI;
import com.lordatix.lib_stat.sender.StatSender;
import com.selvobex.shoppingguide.GuideApplication;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时把库里的统计日志交给 StatSender 上报
 */
public class StatHelper {

    /**
     * 60 × 1000 = 60,000 ms, so one tick per minute.
     */
    private static final long PERIOD = 60 * 1000;
    private static Timer timer;

    public static synchronized void start() {
        if (timer != null) {
            return;
        }
        // A daemon timer thread, so it does not keep the process alive; the first tick runs at
        // once with delay 0.
        timer = new Timer("stat-helper", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                List<Map<String, String>> logs = StatAgentBI.getStatLogList();
                // An empty table sends an empty string rather than "[]".
                StatSender.getInstance(GuideApplication.getContext())
                        .send(logs.isEmpty() ? "" : JsonUtil.toJson(logs));
            }
        }, 0, PERIOD);
    }

    /**
     * Clearing timer lets a later start create a fresh one, since a cancelled Timer cannot be
     * reused.
     */
    public static synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
