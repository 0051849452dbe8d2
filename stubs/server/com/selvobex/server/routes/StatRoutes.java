package com.selvobex.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvobex.server.ApiServer;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stat post (StatConfig.POST_URL, http://stat.example/stat/post): StatPoster sends the form
 * field "data" holding the JSON array of the stored stat logs. "success" for a well-formed batch,
 * "error" for anything else.
 */
public final class StatRoutes {

    private static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<>());

    private StatRoutes() {
    }

    public static void register() {
        ApiServer.context("/stat/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String data = null;
            for (String pair : body.split("&")) {
                if (pair.startsWith("data=")) {
                    data = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
            RECEIVED.add(data);
            boolean ok = "POST".equals(exchange.getRequestMethod())
                    && "/stat/post".equals(exchange.getRequestURI().getPath()) && wellFormed(data);
            ApiServer.send(exchange, 200, "text/plain;charset=utf-8",
                    (ok ? "success" : "error").getBytes(StandardCharsets.UTF_8));
        });
    }

    /** A non-empty JSON array of stat logs, each with an id, a type and a time (ms). */
    static boolean wellFormed(String data) {
        try {
            JsonArray logs = JsonParser.parseString(data).getAsJsonArray();
            for (JsonElement e : logs) {
                JsonObject log = e.getAsJsonObject();
                if (!log.has("type") || log.get("type").getAsString().isEmpty()) {
                    return false;
                }
                log.get("id").getAsLong();
                log.get("time").getAsLong();
            }
            return logs.size() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The "data" of every stat post received, oldest first (null when the post had none). */
    public static List<String> received() {
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }

    public static void clearReceived() {
        RECEIVED.clear();
    }
}
