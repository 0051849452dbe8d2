/*
 * Routes of the home tab: home config, home categories, pick modules, a category's goods.
 */
package com.selvobex.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvobex.server.ApiServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class HomeRoutes {

    private HomeRoutes() {
    }

    public static void register() {
        ApiServer.route("home/config", HomeRoutes::config);
        ApiServer.route("home/categories", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : block("categories")) {
                JsonObject c = new JsonObject();
                c.add("id", e.getAsJsonObject().get("id"));
                c.add("name", e.getAsJsonObject().get("name"));
                out.add(c);
            }
            return out;
        });
        ApiServer.route("home/pick-modules", req -> pickModules());
        ApiServer.route("home/category-goods", HomeRoutes::categoryGoods);
    }

    private static JsonObject home() {
        return ApiServer.data().getAsJsonObject("home");
    }

    private static JsonArray block(String name) {
        return ApiServer.data().getAsJsonArray(name);
    }

    /** Keywords and float ad; the sign state (users) and unread messages of the request's user. */
    private static Object config(ApiServer.Request req) {
        String uid = req.param("uid") == null ? "" : req.param("uid");
        JsonObject out = new JsonObject();
        out.add("keywords", home().get("keywords"));
        out.add("floatAdImage", home().getAsJsonObject("floatAd").get("image"));
        out.add("floatAdUrl", home().getAsJsonObject("floatAd").get("url"));
        boolean signed = false;
        for (JsonElement e : block("users")) {
            JsonObject u = e.getAsJsonObject();
            signed |= u.get("u_id").getAsString().equals(uid) && u.get("signedToday").getAsBoolean();
        }
        out.addProperty("signed", signed);
        JsonElement unread = home().getAsJsonObject("unreadMsg").get(uid);
        out.addProperty("unreadMsg", unread == null ? 0 : unread.getAsInt());
        return out;
    }

    private static JsonObject goods(String id) {
        for (JsonElement e : block("goods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiServer.Fail(1, "unknown goods " + id);
    }

    /** Each module's data as a JSON string; cabinet (2) and coupon-live (3) goods filled from the goods records. */
    private static Object pickModules() {
        JsonArray out = new JsonArray();
        for (JsonElement e : home().getAsJsonArray("modules")) {
            JsonObject m = e.getAsJsonObject();
            int type = m.get("type").getAsInt();
            JsonObject data = m.has("data") ? m.getAsJsonObject("data").deepCopy() : new JsonObject();
            if (type == 2 || type == 3) {
                JsonArray list = new JsonArray();
                for (JsonElement item : m.getAsJsonArray("goods")) {
                    JsonObject ref = item.getAsJsonObject();
                    JsonObject g = goods(ref.get("id").getAsString());
                    JsonObject o = new JsonObject();
                    o.add("goodsId", g.get("id"));
                    o.add("goodsImgUrl", g.get("image"));
                    o.add("price", g.get("price"));
                    o.add("originalPrice", g.get("originalPrice"));
                    o.add("goodsTitle", g.get("goodsName"));
                    o.add("couponValue", g.get("couponValue"));
                    for (String key : new String[]{"top", "couponGet", "isBeOver"}) {
                        o.add(key, ref.get(key));
                    }
                    list.add(o);
                }
                (type == 2 ? data.getAsJsonObject("ddq") : data).add("goodsList", list);
            }
            JsonObject o = new JsonObject();
            o.addProperty("moduleType", type);
            o.add("moduleTitle", m.get("title"));
            o.addProperty("moduleDataJsonStr", data.toString());
            out.add(o);
        }
        return out;
    }

    private static double num(JsonObject g, String key) {
        try {
            return Double.parseDouble(g.get(key).getAsString());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Goods of the category "cid", sorted by "sort": sales (most first), price (lowest first), coupon (largest first). */
    private static Object categoryGoods(ApiServer.Request req) {
        String cid = req.require("cid");
        if (block("categories").asList().stream().noneMatch(c -> c.getAsJsonObject().get("id").getAsString().equals(cid))) {
            throw new ApiServer.Fail(1, "unknown category " + cid);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : block("goods")) {
            if (cid.equals(e.getAsJsonObject().get("categoryId").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        String sort = req.param("sort") == null ? "" : req.param("sort");
        switch (sort) {
            case "sales":
                list.sort(Comparator.comparingDouble((JsonObject g) -> -num(g, "salesVolume")));
                break;
            case "price":
                list.sort(Comparator.comparingDouble(g -> num(g, "price")));
                break;
            case "coupon":
                list.sort(Comparator.comparingDouble((JsonObject g) -> -num(g, "couponValue")));
                break;
            case "":
                break;
            default:
                throw new ApiServer.Fail(1, "unknown sort " + sort);
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
