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

/** The brand page: the brand categories; one category's brands and their goods. */
public final class BrandRoutes {

    private BrandRoutes() {
    }

    public static void register() {
        ApiServer.route("brand/categories", req -> {
            JsonObject brands = ApiServer.data().getAsJsonObject("brands");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : brands.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", c.get("id").getAsInt());
                item.put("name", c.get("name").getAsString());
                item.put("image", c.get("image").getAsString());
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", brands.get("title").getAsString());
            data.put("topImage", brands.get("topImage").getAsString());
            data.put("list", list);
            return data;
        });
        ApiServer.route("brand/category-brands", req -> categoryBrands(req.require("cid")));
    }

    // the category's brands, and their goods best-selling first
    private static Map<String, Object> categoryBrands(String cid) {
        for (JsonElement e : ApiServer.data().getAsJsonObject("brands").getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!cid.equals(c.get("id").getAsString())) {
                continue;
            }
            List<String> brandIds = new ArrayList<>();
            for (JsonElement b : c.getAsJsonArray("brands")) {
                brandIds.add(b.getAsJsonObject().get("id").getAsString());
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement g : ApiServer.data().getAsJsonArray("goods")) {
                if (brandIds.contains(g.getAsJsonObject().get("brandId").getAsString())) {
                    goods.add(g.getAsJsonObject());
                }
            }
            goods.sort(Comparator.comparingDouble((JsonObject g) -> g.get("salesVolume").getAsDouble()).reversed());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("brands", c.getAsJsonArray("brands"));
            data.put("goods", goods);
            return data;
        }
        throw new Fail(1, "no such brand category");
    }
}
