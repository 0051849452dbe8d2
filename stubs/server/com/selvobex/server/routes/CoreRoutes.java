package com.selvobex.server.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvobex.server.ApiServer;
import com.selvobex.server.ApiServer.Fail;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** The clipboard code, Taobao links, coupon report and auth, and the images. */
public final class CoreRoutes {

    private static final Pattern IMAGE = Pattern.compile("/img/([0-9a-fA-F]{6})\\.png");
    private static final List<Map<String, String>> COUPON_LINKS = Collections.synchronizedList(new ArrayList<>());

    private CoreRoutes() {
    }

    public static void register() {
        System.setProperty("java.awt.headless", "true");
        ApiServer.route("list/unpack-kouling", req -> unpack(req.params.getOrDefault("key_word", "").trim()));
        ApiServer.route("ddq/goods-miu", req -> {
            JsonObject goods = goodsByTbId(req.require("goodsid"));
            if (goods == null) {
                throw new Fail(1, "no such goods");
            }
            return Collections.singletonMap("url", goods.get("itemLink").getAsString());
        });
        ApiServer.route("goods/coupon-link", req -> {
            Map<String, String> report = new LinkedHashMap<>();
            report.put("type", req.param("type"));
            report.put("goodsId", req.require("goodsId"));
            report.put("uid", req.param("uid"));
            COUPON_LINKS.add(report);
            return null;
        });
        ApiServer.route("center/auth-url", req -> {
            userById(req.param("uid"));
            return Collections.singletonMap("url", "http://api.example/auth?uid=" + req.param("uid"));
        });
        ApiServer.route("center/cancel-permission", req -> {
            userById(req.param("uid")).addProperty("tbAuthorized", false);
            return null;
        });
        ApiServer.context("/img/", exchange -> {
            Matcher m = IMAGE.matcher(exchange.getRequestURI().getPath());
            if (!m.matches()) {
                ApiServer.send(exchange, 404, "text/plain", "no image".getBytes());
                return;
            }
            BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(Integer.parseInt(m.group(1), 16));
            for (int x = 0; x < 24; x++) {
                for (int y = 0; y < 24; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            ApiServer.send(exchange, 200, "image/png", png.toByteArray());
        });
    }

    /** Coupon-link reports received so far. */
    public static List<Map<String, String>> couponLinks() {
        synchronized (COUPON_LINKS) {
            return new ArrayList<>(COUPON_LINKS);
        }
    }

    // The text names a goods when one of its tokens is a goods id / Taobao id or it holds a goods
    // title; otherwise it is a keyword when it has 1-30 chars with a letter (Chinese or Latin);
    // anything else (empty, only digits/symbols, longer) opens no window.
    private static Map<String, Object> unpack(String text) {
        Map<String, Object> data = new LinkedHashMap<>();
        List<String> tokens = Arrays.asList(text.split("[^0-9A-Za-z]+"));
        for (JsonElement e : ApiServer.data().getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (tokens.contains(g.get("id").getAsString()) || tokens.contains(g.get("goodsId").getAsString())
                    || tokens.contains(g.get("tbGoodsId").getAsString()) || text.contains(g.get("goodsName").getAsString())) {
                data.put("show_window", 1);
                data.put("goods_info", dialogGoods(g));
                return data;
            }
        }
        boolean keyword = text.length() <= 30 && text.codePoints().anyMatch(Character::isLetter);
        data.put("show_window", keyword ? 1 : 0);
        return data;
    }

    // goods record -> SearchDialogGoodsBean fields
    private static Map<String, Object> dialogGoods(JsonObject g) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", g.get("id").getAsString());
        bean.put("goods_id", g.get("goodsId").getAsString());
        bean.put("title", g.get("goodsName").getAsString());
        bean.put("image", g.get("image").getAsString());
        bean.put("price", g.get("price").getAsString());
        bean.put("coupon_value", Float.parseFloat(g.get("couponValue").getAsString()));
        bean.put("origin", g.get("source").getAsString());
        return bean;
    }

    private static JsonObject goodsByTbId(String id) {
        for (JsonElement e : ApiServer.data().getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (id.equals(g.get("goodsId").getAsString()) || id.equals(g.get("tbGoodsId").getAsString())) {
                return g;
            }
        }
        return null;
    }

    /** The user with this uid; an unknown or empty uid is not logged in. */
    private static JsonObject userById(String uid) {
        for (JsonElement e : ApiServer.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("u_id").getAsString().equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(2, "not logged in");
    }
}
