// Replacement for the app's HTTP backend (not to be had): a loopback server on the JDK's
// com.sun.net.httpserver. It takes POST and GET, query and form parameters merged, on the decoded
// path, and answers in the client's JSON envelope {status, errorCode, errorMsg, errorTitle, ...}
// with the state that Backend and Store keep; each area's handlers sit in their own file, routed by
// ROUTES. /qiniu/upload and /pic/ stand in for the picture store (Pictures), /app/html/ serves the
// web view's pages (Pages). start() runs it in-process, main() alone.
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

        /** A positive id, or null where absent, empty, "null" or not above zero. */
        Long id(String key) {
            try {
                long id = Long.parseLong(params.get(key));
                return id > 0 ? id : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }

        int num(String key, int otherwise) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (NumberFormatException e) {
                return otherwise;
            }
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
    /** The same names on the paths where the client sends them as typed: decoded once only. */
    static final Set<String> TYPED = new HashSet<>(Arrays.asList("/app/sendContract address",
            "/app/contract/landlord/confirm credentialsImages", "/app/house/updateSubscribe position"));

    static final Map<String, Route> ROUTES = new HashMap<>();
    static {
        ROUTES.put("/app/properties", c -> Backend.seedPart("properties"));
        ROUTES.put("/app/properties/text", c -> Backend.seedPart("text"));
        ROUTES.put("/app/properties/popup", c -> Backend.seedPart("popup"));
        ROUTES.put("/app/properties/subway", c -> Backend.seedPart("subway"));
        ROUTES.put("/app/home", Home::home);
        ROUTES.put("/app/home/v3", Backend::cards);
        ROUTES.put("/app/home/v3/reddie", Backend::reddie);
        ROUTES.put("/app/personal", Backend::cards);
        ROUTES.put("/app/helpCenter", Backend::cards);
        ROUTES.put("/app/message/center", Messages::center);
        ROUTES.put("/app/user/verifyCode", Backend::verifyCode);
        ROUTES.put("/app/user/login", Backend::login);
        ROUTES.put("/app/user/register", Backend::register);
        ROUTES.put("/app/user/resetPassword", Backend::resetPassword);
        ROUTES.put("/app/user/getInfo", Backend::getInfo);
        ROUTES.put("/app/user/resetTelephone", Users::resetTelephone);
        ROUTES.put("/app/user/oauth/params", Users::oauthParams);
        ROUTES.put("/app/user/oauth/login", Users::oauthLogin);
        ROUTES.put("/app/user/oauth/bind", Users::oauthBind);
        ROUTES.put("/app/user/oauth/rebind", Users::rebind);
        ROUTES.put("/app/user/verify/email", Users::email);
        ROUTES.put("/app/user/verify/getToken", Users::verifyToken);
        ROUTES.put("/app/user/verify/uploadImage", Users::verifyImages);
        ROUTES.put("/app/user/favicon/getToken", Users::faviconToken);
        ROUTES.put("/app/user/favicon/uploadImage", Users::favicon);
        ROUTES.put("/app/house/search", Houses::search);
        ROUTES.put("/app/house/houseDetail", Houses::detail);
        ROUTES.put("/app/house/roomDetail", Houses::detail);
        ROUTES.put("/app/house/contact", Houses::contact);
        ROUTES.put("/app/house/addCotenant", Houses::addCotenant);
        ROUTES.put("/app/house/contactCotenant", Houses::contactCotenant);
        ROUTES.put("/app/house/addInterest", Houses::interest);
        ROUTES.put("/app/house/removeInterest", Houses::interest);
        ROUTES.put("/app/house/getInterest", Houses::getInterest);
        ROUTES.put("/app/house/report", Houses::report);
        ROUTES.put("/app/feedback", Houses::feedback);
        ROUTES.put("/app/house/updateSubscribe", Subscribes::update);
        ROUTES.put("/app/house/cancelSubscribe", Subscribes::cancel);
        ROUTES.put("/app/house/getSubscribeConditions", Subscribes::conditions);
        ROUTES.put("/app/house/getSubscribes", Subscribes::houses);
        ROUTES.put("/app/contract/tenant/status", Contracts::tenantStatus);
        ROUTES.put("/app/contract/getPeriod", Contracts::getPeriod);
        ROUTES.put("/app/contract/tenant/updateInfo", Contracts::tenantUpdate);
        ROUTES.put("/app/contract/tenant/confirm", Contracts::tenantConfirm);
        ROUTES.put("/app/contract/relet", Contracts::relet);
        ROUTES.put("/app/contract/landlord/list", Contracts::landlordList);
        ROUTES.put("/app/contract/landlord/status", Contracts::landlordStatus);
        ROUTES.put("/app/contract/landlord/updateInfo", Contracts::landlordUpdate);
        ROUTES.put("/app/contract/landlord/confirm", Contracts::landlordConfirm);
        ROUTES.put("/app/contract/landlord/discard", Contracts::discard);
        ROUTES.put("/app/sendContract", Contracts::sendContract);
        ROUTES.put("/app/house/tenant/list", Contracts::tenantList);
        ROUTES.put("/app/house/tenant/manage", Contracts::tenantManage);
        ROUTES.put("/app/house/landlord/manage", Contracts::landlordManage);
        ROUTES.put("/app/account/payment/submit", Payments::submit);
        ROUTES.put("/app/account/payment/pay", Payments::pay);
        ROUTES.put("/app/account/payment/status", Payments::status);
        ROUTES.put("/app/account/payment/cancel", Payments::cancel);
        ROUTES.put("/app/account/payment/payRapidVerify", Payments::payRapidVerify);
        ROUTES.put("/app/account/info", Accounts::info);
        ROUTES.put("/app/account/balance", Accounts::balance);
        ROUTES.put("/app/account/coupon", Accounts::coupon);
        ROUTES.put("/app/account/history", Accounts::history);
        ROUTES.put("/app/account/contractHistory", Accounts::history);
        ROUTES.put("/app/account/withdrawal", Accounts::withdrawal);
        ROUTES.put("/app/account/withdrawal/submit", Accounts::withdraw);
        ROUTES.put("/app/account/getBankInfo", Accounts::getBankInfo);
        ROUTES.put("/app/account/updateAccountInfo", Accounts::updateAccountInfo);
        ROUTES.put("/app/house/landlord/list/v2", Landlords::list);
        ROUTES.put("/app/house/landlord/suite", Landlords::listing);
        ROUTES.put("/app/house/manage/status", Landlords::status);
        ROUTES.put("/app/house/manage/updateStatus", Landlords::updateStatus);
        ROUTES.put("/app/house/manage/updateHouse", Landlords::updateHouse);
        ROUTES.put("/app/house/manage/updateRoom", Landlords::updateRoom);
        ROUTES.put("/app/house/manage/add", Landlords::add);
        ROUTES.put("/app/house/manage/add/submit", Landlords::submit);
        ROUTES.put("/app/house/manage/updateCredentialsImages", Landlords::updateCredentials);
        ROUTES.put("/app/house/manage/getSubscribeNumber", Landlords::subscribeNumber);
        ROUTES.put("/app/house/manage/getImages", Landlords::images);
        ROUTES.put("/app/house/manage/updateCover", Landlords::updateCover);
        ROUTES.put("/app/house/manage/getToken", Pictures::getToken);
        ROUTES.put("/app/house/manage/uploadImages", Pictures::uploadImages);
        ROUTES.put("/app/message/sublist", Messages::sublist);
        ROUTES.put("/app/message/list", Messages::older);
        ROUTES.put("/app/message/detail", Messages::detail);
        ROUTES.put("/app/message/delete", Messages::delete);
        ROUTES.put("/app/message/deleteAll", Messages::all);
        ROUTES.put("/app/message/cleanAll", Messages::all);
    }

    /** The pictures that the seed's URLs name (/pic/...) and that no upload stored: one 1x1 PNG. */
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

    /** The rows of one state table (such as "reports"), as JSON: what the app's requests left there. */
    public static synchronized String rows(String table) {
        return Store.table(table).toString();
    }

    public static void main(String[] args) {
        System.out.println("Replacement server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8107));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        // %2F in a Retrofit @Path value arrives encoded: getPath() decodes it, the slashes collapse
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        int code = 200;
        byte[] body;
        byte[] in = exchange.getRequestBody().readAllBytes();
        Map<String, String> params = new HashMap<>();
        readParams(path, exchange.getRequestURI().getRawQuery(), params);
        if (path.startsWith("/pic/")) {
            synchronized (ReplacementServer.class) {
                body = Pictures.file(path.substring(5));
            }
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else if (path.equals(Pictures.UPLOAD)) {
            String reply;
            synchronized (ReplacementServer.class) {
                reply = Pictures.upload(exchange.getRequestHeaders().getFirst("Content-Type"), in);
            }
            code = reply.contains("\"error\"") ? 401 : 200;
            body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        } else if (path.startsWith("/app/html/")) {
            String page;
            synchronized (ReplacementServer.class) {
                page = Pages.html(path, params);
            }
            code = page == null ? 404 : 200;
            body = (page == null ? Pages.page("404", "", "页面不存在", null, null) : page).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            readParams(path, new String(in, StandardCharsets.UTF_8), params);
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

    static void readParams(String path, String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String key = decode(i < 0 ? pair : pair.substring(0, i));
            String value = i < 0 ? "" : decode(pair.substring(i + 1));
            into.put(key, ENCODED.contains(key) && !TYPED.contains(path + " " + key) ? decode(value) : value);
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
