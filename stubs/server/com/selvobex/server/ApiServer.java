/*
 * Test stand-in: the API server replacement. One small com.sun.net.httpserver server on
 * 127.0.0.1:80 and, with the TLS key the build makes (target/api-server.p12, which the test JVM
 * trusts), on 127.0.0.1:443 (the hosts file maps every host the app calls here). The route is the "r"
 * parameter of the form or JSON body (or of the query); answers are
 * {"status":0,"msg":"","data":...} computed from stubs/server/data.json and the request.
 */
package com.selvobex.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {

    /** A route computes the "data" of the answer, or throws {@link Fail}. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** Ends a request with a non-zero status. */
    public static final class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public static final class Request {
        public final String path;
        public final String body;
        public final Map<String, String> params;
        public final Map<String, List<String>> headers;
        /** came over https */
        public final boolean secure;

        Request(String path, String body, Map<String, String> params, Map<String, List<String>> headers, boolean secure) {
            this.path = path;
            this.body = body;
            this.params = params;
            this.headers = headers;
            this.secure = secure;
        }

        public String param(String key) {
            return params.get(key);
        }

        public String require(String key) {
            String v = params.get(key);
            if (v == null || v.isEmpty()) {
                throw new Fail(1, "missing " + key);
            }
            return v;
        }
    }

    /** Route modules, each with a static register(). */
    private static final String[] MODULES = {
            "com.selvobex.server.routes.CoreRoutes",
            "com.selvobex.server.routes.StatRoutes",
            "com.selvobex.server.routes.DdqNineRoutes",
            "com.selvobex.server.routes.GoodsRoutes",
            "com.selvobex.server.routes.IndexRoutes",
            "com.selvobex.server.routes.PersonalRoutes",
            "com.selvobex.server.routes.BrandRoutes",
            "com.selvobex.server.routes.HomeRoutes",
    };

    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static final List<Request> RECEIVED = Collections.synchronizedList(new ArrayList<>());
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static HttpsServer tlsServer;
    private static JsonObject data;

    private ApiServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            if (ROUTES.isEmpty()) {
                for (String m : MODULES) {
                    Class.forName(m).getMethod("register").invoke(null);
                }
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
            tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
            tlsServer.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            for (HttpServer s : new HttpServer[]{server, tlsServer}) {
                s.createContext("/", ApiServer::serve);
                for (Map.Entry<String, HttpHandler> e : CONTEXTS.entrySet()) {
                    s.createContext(e.getKey(), e.getValue());
                }
                s.start();
            }
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("API server replacement did not start", e);
        }
    }

    /** Stops the server: calls then fail as with no network. */
    public static synchronized void stop() {
        for (HttpServer s : new HttpServer[]{server, tlsServer}) {
            if (s != null) {
                s.stop(0);
            }
        }
        server = null;
        tlsServer = null;
    }

    private static SSLContext tlsContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("app.buildDir", "target"), "api-server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    public static void route(String name, Route route) {
        ROUTES.put(name, route);
    }

    private static final Map<String, HttpHandler> CONTEXTS = new LinkedHashMap<>();

    /** A plain handler for a path of its own (images, stat posts); register before start(). */
    public static void context(String path, HttpHandler handler) {
        CONTEXTS.put(path, handler);
    }

    /** The data file, loaded once; routes may change it (favourites, users). */
    public static synchronized JsonObject data() {
        if (data == null) {
            File file = new File(System.getProperty("app.dataFile", "stubs/server/data.json"));
            try (InputStreamReader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file.getAbsolutePath(), e);
            }
        }
        return data;
    }

    /** Reloads the data file on next use (tests that changed it). */
    public static synchronized void resetData() {
        data = null;
    }

    /** Requests received so far, oldest first. */
    public static List<Request> received() {
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }

    public static void clearReceived() {
        RECEIVED.clear();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(trimmed).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            parseForm(body, params);
        }
        Request request = new Request(exchange.getRequestURI().getPath(), body, params,
                new LinkedHashMap<>(exchange.getRequestHeaders()), exchange instanceof HttpsExchange);
        RECEIVED.add(request);
        JsonObject answer = new JsonObject();
        Route route = ROUTES.get(String.valueOf(params.get("r")));
        try {
            if (route == null) {
                throw new Fail(404, "unknown route " + params.get("r"));
            }
            Object result = route.handle(request);
            answer.addProperty("status", 0);
            answer.addProperty("msg", "");
            answer.add("data", GSON.toJsonTree(result));
        } catch (Fail f) {
            answer.addProperty("status", f.status);
            answer.addProperty("msg", f.getMessage());
        } catch (Exception e) {
            answer.addProperty("status", 500);
            answer.addProperty("msg", String.valueOf(e));
        }
        send(exchange, 200, "application/json;charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // the app encodes some values itself before the form is encoded again
            into.put(decode(key), decode(decode(value)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
