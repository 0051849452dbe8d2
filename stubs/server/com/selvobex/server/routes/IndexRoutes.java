package com.selvobex.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvobex.server.ApiServer;
import com.selvobex.server.ApiServer.Fail;

/** The index screen: its start-up config (launch ad, tools dialog) and the category tab. */
public final class IndexRoutes {

    private IndexRoutes() {
    }

    public static void register() {
        ApiServer.route("index/config", req -> ApiServer.data().getAsJsonObject("index"));
        ApiServer.route("index/categories", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : ApiServer.data().getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("subs");
                list.add(c);
            }
            return list;
        });
        ApiServer.route("index/sub-categories", req -> {
            String cid = req.require("cid");
            for (JsonElement e : ApiServer.data().getAsJsonArray("categories")) {
                if (cid.equals(e.getAsJsonObject().get("id").getAsString())) {
                    return e.getAsJsonObject().get("subs");
                }
            }
            throw new Fail(1, "no such category " + cid);
        });
    }
}
