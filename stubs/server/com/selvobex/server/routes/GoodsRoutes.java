package com.selvobex.server.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvobex.server.ApiServer;
import com.selvobex.server.ApiServer.Fail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The 9.9 gather list, goods detail, phone login. */
public final class GoodsRoutes {

    private GoodsRoutes() {
    }

    public static void register() {
        ApiServer.route("nine/gather-goods", req -> nineGather(req.require("tag")));
        ApiServer.route("goods/detail", req -> {
            for (JsonElement e : ApiServer.data().getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(req.require("id"))) {
                    return e;
                }
            }
            throw new Fail(1, "no such goods");
        });
        ApiServer.route("user/login", req -> {
            for (JsonElement e : ApiServer.data().getAsJsonArray("users")) {
                if (e.getAsJsonObject().get("u_phone").getAsString().equals(req.require("phone"))) {
                    return e;
                }
            }
            throw new Fail(3, "用户不存在");
        });
    }

    // all goods of the tag, best-selling first, and their number
    private static Map<String, Object> nineGather(String tag) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : ApiServer.data().getAsJsonArray("goods")) {
            if (tag.equals(e.getAsJsonObject().get("nineTag").getAsString())) {
                goods.add(e.getAsJsonObject());
            }
        }
        goods.sort(Comparator.comparingDouble((JsonObject g) -> g.get("salesVolume").getAsDouble()).reversed());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", goods);
        data.put("total", goods.size());
        return data;
    }
}
