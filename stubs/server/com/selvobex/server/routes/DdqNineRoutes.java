package com.selvobex.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvobex.server.ApiServer;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The flash-sale rounds ("ddq") and the 9.9 tab ("nine"). */
public final class DdqNineRoutes {

    private static final String[] ROUND_STATUS = {"已开抢", "抢购中", "即将开始"};

    private DdqNineRoutes() {
    }

    public static void register() {
        ApiServer.route("ddq/rounds", req -> rounds(LocalTime.now()));
        ApiServer.route("ddq/round-goods", req -> goodsWhere("roundId", req.require("roundId")));
        ApiServer.route("nine/categories", req -> nineCategories());
    }

    /** The rounds in time order; the current one is the last that has started (before the first, none). */
    private static JsonArray rounds(LocalTime now) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : ApiServer.data().getAsJsonObject("ddq").getAsJsonArray("rounds")) {
            sorted.add(e.getAsJsonObject());
        }
        sorted.sort(Comparator.comparing(r -> LocalTime.parse(r.get("startTime").getAsString())));
        int current = -1;
        for (int i = 0; i < sorted.size(); i++) {
            if (!LocalTime.parse(sorted.get(i).get("startTime").getAsString()).isAfter(now)) {
                current = i;
            }
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < sorted.size(); i++) {
            int status = Integer.compare(i, current) + 1;
            JsonObject round = new JsonObject();
            round.add("id", sorted.get(i).get("id"));
            round.add("round_show", sorted.get(i).get("round_show"));
            round.addProperty("status", status);
            round.addProperty("round_status", ROUND_STATUS[status]);
            out.add(round);
        }
        return out;
    }

    /** The navigation entries, and a tab for each 9.9 category that has goods. */
    private static JsonObject nineCategories() {
        JsonObject nine = ApiServer.data().getAsJsonObject("nine");
        JsonArray tabs = new JsonArray();
        for (JsonElement tab : nine.getAsJsonArray("tabs")) {
            if (goodsWhere("nineTag", tab.getAsJsonObject().get("tag").getAsString()).size() > 0) {
                tabs.add(tab);
            }
        }
        JsonObject out = new JsonObject();
        out.add("navigation", nine.get("navigation"));
        out.add("tabs", tabs);
        return out;
    }

    private static JsonArray goodsWhere(String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ApiServer.data().getAsJsonArray("goods")) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && value.equals(v.getAsString())) {
                out.add(e);
            }
        }
        return out;
    }
}
