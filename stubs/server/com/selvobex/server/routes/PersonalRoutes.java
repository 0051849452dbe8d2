package com.selvobex.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvobex.server.ApiServer;
import com.selvobex.server.ApiServer.Fail;

import java.util.Arrays;
import java.util.List;

/** Personal centre (points, sign state, banner, grids, links) and the user's favourites. */
public final class PersonalRoutes {

    private PersonalRoutes() {
    }

    public static void register() {
        ApiServer.route("personal/center", req -> center(user(req.param("uid"))));
        ApiServer.route("collect/list", req -> goods(favorites(required(req.param("uid")))));
        ApiServer.route("collect/delete", req -> {
            JsonArray ids = favorites(required(req.param("uid")));
            List<String> gone = Arrays.asList(req.require("ids").split(","));
            ids.asList().removeIf(id -> gone.contains(id.getAsString()));
            return goods(ids);
        });
    }

    // The public parts for everyone; points, estimates and the sign state for a logged-in user.
    private static JsonObject center(JsonObject user) {
        JsonObject block = ApiServer.data().getAsJsonObject("personal");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"banner", "tkTools", "activity", "tools", "links"}) {
            data.add(key, block.get(key));
        }
        JsonObject estimate = user == null ? null : block.getAsJsonObject("estimates").getAsJsonObject(user.get("u_id").getAsString());
        data.addProperty("points", user == null ? 0 : user.get("points").getAsInt());
        data.addProperty("estimateToday", estimate == null ? 0 : estimate.get("today").getAsInt());
        data.addProperty("estimateThisMonth", estimate == null ? 0 : estimate.get("month").getAsInt());
        data.addProperty("signed", user != null && user.get("signedToday").getAsBoolean());
        return data;
    }

    /** The user's favourite goods ids (the live list in the data). */
    private static JsonArray favorites(JsonObject user) {
        JsonObject block = ApiServer.data().getAsJsonObject("favorites");
        String uid = user.get("u_id").getAsString();
        if (!block.has(uid)) {
            block.add(uid, new JsonArray());
        }
        return block.getAsJsonArray(uid);
    }

    private static JsonArray goods(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonElement g : ApiServer.data().getAsJsonArray("goods")) {
                if (g.getAsJsonObject().get("id").equals(id)) {
                    list.add(g);
                }
            }
        }
        return list;
    }

    private static JsonObject required(String uid) {
        JsonObject user = user(uid);
        if (user == null) {
            throw new Fail(2, "not logged in");
        }
        return user;
    }

    private static JsonObject user(String uid) {
        for (JsonElement e : ApiServer.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("u_id").getAsString().equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
