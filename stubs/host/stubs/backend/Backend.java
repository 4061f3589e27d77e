// Stand-in for the school app's backend, the HTTP API at https://shop.example/api/index.php/v1/
// (ApiService, HttpUtils). A small HTTP server on 127.0.0.1 serving the same paths from in-memory
// state seeded by seed.json; each area's endpoints live in their own class (AuthEndpoints, ...).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The server. Every answer is HTTP 200 with the envelope {"code":200,"msg":...,"data":...}; any
 * other code is a failure whose msg the app shows (400 bad input, 401 no valid token, 404 unknown
 * path, 500 a fault of the stand-in itself).
 */
public final class Backend {
    public static final String PREFIX = "/api/index.php/v1/";

    /** An endpoint's answer sent as plain text instead of the envelope (a pay string). */
    public static final class Text {
        final String body;

        public Text(String body) {
            this.body = body;
        }
    }

    /** One endpoint: returns the envelope's data (any object Gson can write, null allowed). */
    public interface Endpoint {
        Object handle(Request request);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Boolean> needsToken = new HashMap<>();
    private HttpServer server;

    private Backend(Store store) {
        this.store = store;
        // One line per area.
        AuthEndpoints.register(this);
        CollectEndpoints.register(this);
        OrderEndpoints.register(this);
        SchoolEndpoints.register(this);
        CardEndpoints.register(this);
        CardServiceEndpoints.register(this);
        CourseEndpoints.register(this);
        CircleEndpoints.register(this);
        PersonalEndpoints.register(this);
        MineEndpoints.register(this);
    }

    /**
     * Starts on 127.0.0.1:port (0 = any free port) with fresh state from seed.json, whose picture
     * addresses point at this server's Pictures.
     */
    public static Backend start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            String pictures = "http://127.0.0.1:" + server.getAddress().getPort() + Pictures.PATH;
            Backend backend = new Backend(Store.seeded(pictures));
            backend.server = server;
            server.createContext("/", backend::serve);
            server.createContext(Pictures.PATH, Pictures::serve);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The URL the app's API base setting takes, ending in "/api/index.php/v1/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a path that anyone may call (login). */
    public void open(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
        needsToken.put(path, false);
    }

    /** Registers a path that needs the Authorization token; request.user() is then set. */
    public void authed(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
        needsToken.put(path, true);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        JsonElement data = null;
        try {
            String uriPath = exchange.getRequestURI().getPath();
            String path = uriPath.startsWith(PREFIX) ? uriPath.substring(PREFIX.length()) : null;
            Endpoint endpoint = path == null ? null : routes.get(path);
            if (endpoint == null) {
                throw new ApiException(404, "接口不存在: " + uriPath);
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseBody(exchange, params);
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            token = token == null ? null : token.trim();
            synchronized (store) {
                JsonObject user = store.accountForToken(token);
                if (needsToken.get(path) && user == null) {
                    throw new ApiException(401, "请先登录");
                }
                Object result = endpoint.handle(new Request(path, params, user, store));
                if (result instanceof Text) {
                    send(exchange, "text/plain; charset=utf-8", ((Text) result).body);
                    return;
                }
                data = GSON.toJsonTree(result);
            }
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "success");
        } catch (ApiException e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器错误: " + e);
        }
        envelope.add("data", data);
        send(exchange, "application/json; charset=utf-8", GSON.toJson(envelope));
    }

    private static void send(HttpExchange exchange, String contentType, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Form and JSON bodies go into the same map; a JSON array or object value is kept as its JSON text. */
    private static void parseBody(HttpExchange exchange, Map<String, String> params) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.isEmpty()) {
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if ((type != null && type.contains("json")) || body.startsWith("{")) {
            JsonObject json;
            try {
                json = GSON.fromJson(body, JsonObject.class);
            } catch (JsonParseException e) {
                throw new ApiException(400, "请求格式错误");
            }
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) {
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            parseForm(body, params);
        }
    }

    private static void parseForm(String encoded, Map<String, String> params) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (name.isEmpty()) {
                continue;
            }
            try {
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException e) {
                throw ApiException.bad("请求格式错误");
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in on its own: java stubs.backend.Backend [port] (default 8080). */
    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in serving " + backend.baseUrl());
    }
}
