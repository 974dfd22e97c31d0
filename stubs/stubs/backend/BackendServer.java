package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had here: a JDK HttpServer on 127.0.0.1 holding
 * in-memory state seeded from the JSON files in stubs/data (one state entry per file name).
 * Each area registers the paths the app calls; every answer is computed from the state and the
 * request, in the server's form {"error":"0","message":..,"data":..}.
 */
public class BackendServer {

    /** A request the server turns down: answered with this error code and message. */
    public static class Refused extends RuntimeException {
        final String error;

        public Refused(String error, String message) {
            super(message);
            this.error = error;
        }
    }

    public interface Route {
        /** The data of a successful answer, or a plain message string. */
        Object handle(JsonObject request, String token);
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    public JsonObject state;

    public BackendServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Page "page" (from 1, ten rows a page) of the rows. */
    static JsonArray page(List<JsonObject> rows, JsonObject req) {
        int page = Math.max(1, req.has("page") ? req.get("page").getAsInt() : 1);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(rows.size(), page * 10); i++) {
            items.add(rows.get(i));
        }
        return items;
    }

    /** Starts a server on a free port with every area's routes. */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        // Each area's paths (one register line per area).
        OrderRoutes.register(backend);
        SearchRoutes.register(backend);
        ShopRoutes.register(backend);
        HomeRoutes.register(backend);
        PayRoutes.register(backend);
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** Back to the seed data. */
    public synchronized void reset() throws IOException {
        state = new JsonObject();
        File[] files = new File("stubs/data").listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File file : files) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                state.add(file.getName().replace(".json", ""), JsonParser.parseString(text));
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String token = exchange.getRequestHeaders().getFirst("token");
        JsonObject answer = new JsonObject();
        Route route = routes.get(path);
        int status = 200;
        if (route == null) {
            status = 404;
        } else {
            try {
                JsonObject request = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                Object data;
                synchronized (this) {
                    data = route.handle(request, token == null ? "" : token);
                }
                answer.addProperty("error", "0");
                if (data instanceof String) {
                    answer.addProperty("message", (String) data);
                } else {
                    answer.addProperty("message", "success");
                    answer.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
                }
            } catch (Refused e) {
                answer.addProperty("error", e.error);
                answer.addProperty("message", e.getMessage());
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Refuses a request without a signed-in user's token. */
    public static void requireToken(String token) {
        if (token == null || token.isEmpty()) {
            throw new Refused("101", "请先登录");
        }
    }
}
