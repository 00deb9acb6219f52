// Replacement for the app's HTTP backend (not to be had): a loopback server on the JDK's
// com.sun.net.httpserver. It takes POST and GET, query and form parameters merged, on the decoded
// path, and answers in the client's JSON envelope {status, errorCode, errorMsg, errorTitle, ...}
// with the state that Backend keeps. start() runs it in-process, main() alone.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ReplacementServer {

    /** Serves one path: returns the payload of the success envelope, or throws ApiError. */
    interface Route {
        JsonObject serve(Call call);
    }

    /** A failure the client handles: status 1 with errorCode (1000 not logged in, 1001 not verified) and errorMsg. */
    static final class ApiError extends RuntimeException {
        final Integer code;

        ApiError(Integer code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its decoded path and its parameters. */
    static final class Call {
        final String path;
        final Map<String, String> params;

        Call(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        String param(String key) {
            return params.get(key);
        }

        String required(String key) {
            String value = params.get(key);
            if (value == null || value.isEmpty()) throw new ApiError(null, "参数错误: " + key);
            return value;
        }

        /** The user that the request's token names, or null. */
        Backend.User user() {
            return Backend.userOf(params.get("token"));
        }

        Backend.User login() {
            Backend.User user = user();
            if (user == null) throw new ApiError(1000, "请先登录");
            return user;
        }

        Backend.User verified() {
            Backend.User user = login();
            if (user.info.get("verifyStatus").getAsInt() == 0) throw new ApiError(1001, "请先认证");
            return user;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Values that the client URL-encodes itself before the form encoding: decoded once more. */
    static final Set<String> ENCODED = new HashSet<>(Arrays.asList("positions", "position", "location",
            "message", "house", "room", "credentialsImages", "address", "moreinfo"));

    static final Map<String, Route> ROUTES = new HashMap<>();
    static {
        ROUTES.put("/app/properties", c -> Backend.seedPart("properties"));
        ROUTES.put("/app/properties/text", c -> Backend.seedPart("text"));
        ROUTES.put("/app/properties/popup", c -> Backend.seedPart("popup"));
        ROUTES.put("/app/properties/subway", c -> Backend.seedPart("subway"));
        ROUTES.put("/app/home/v3", Backend::cards);
        ROUTES.put("/app/home/v3/reddie", Backend::reddie);
        ROUTES.put("/app/personal", Backend::cards);
        ROUTES.put("/app/helpCenter", Backend::cards);
        ROUTES.put("/app/message/center", Backend::cards);
        ROUTES.put("/app/user/verifyCode", Backend::verifyCode);
        ROUTES.put("/app/user/login", Backend::login);
        ROUTES.put("/app/user/register", Backend::register);
        ROUTES.put("/app/user/resetPassword", Backend::resetPassword);
        ROUTES.put("/app/user/getInfo", Backend::getInfo);
    }

    /** The pictures that the seed's URLs name (/pic/...): one 1x1 PNG. */
    static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private static HttpServer http;
    private static String baseUrl;

    /** Starts the server in-process on a free loopback port (state fresh from the seed); returns its base URL. */
    public static String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        if (http == null) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
            Backend.load(baseUrl);
            http.createContext("/", ReplacementServer::handle);
            http.start();
        }
        return baseUrl;
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The SMS code last sent to phone (the SMS gateway is outside: codes go to the console). */
    public static synchronized String smsCode(String phone) {
        return Backend.smsCodes.get(phone);
    }

    public static void main(String[] args) {
        System.out.println("Replacement server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8107));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        // %2F in a Retrofit @Path value arrives encoded: getPath() decodes it, the slashes collapse
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        int code = 200;
        byte[] body;
        if (path.startsWith("/pic/")) {
            body = PICTURE;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            Map<String, String> params = new HashMap<>();
            readParams(exchange.getRequestURI().getRawQuery(), params);
            readParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            JsonObject reply;
            synchronized (ReplacementServer.class) {
                Route route = ROUTES.get(path);
                try {
                    if (route == null) {
                        code = 404;
                        throw new ApiError(null, "not served: " + path);
                    }
                    reply = new JsonObject();
                    reply.addProperty("status", 0);
                    for (Map.Entry<String, JsonElement> e : route.serve(new Call(path, params)).entrySet()) {
                        reply.add(e.getKey(), e.getValue());
                    }
                } catch (ApiError e) {
                    reply = new JsonObject();
                    reply.addProperty("status", 1);
                    if (e.code != null) reply.addProperty("errorCode", e.code);
                    reply.addProperty("errorMsg", e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    code = 500;
                    reply = new JsonObject();
                    reply.addProperty("status", 1);
                    reply.addProperty("errorMsg", String.valueOf(e));
                }
            }
            System.out.println("[server] " + path + " -> " + code);
            body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static void readParams(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String key = decode(i < 0 ? pair : pair.substring(0, i));
            String value = i < 0 ? "" : decode(pair.substring(i + 1));
            into.put(key, ENCODED.contains(key) ? decode(value) : value);
        }
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
