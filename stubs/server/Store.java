// The replacement backend's tables besides users and sessions (houses, interests, subscriptions,
// contracts, orders, payments, the money ledger, messages…), copied from seed.json at each start and
// changed in place by the handlers, and the small helpers that the handlers share.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import server.ReplacementServer.ApiError;

final class Store {

    static JsonObject db;
    static long lastId;

    static void load(JsonObject seed) {
        db = seed.deepCopy();
        for (String table : new String[] {"payments", "reports", "feedback", "mails"}) db.add(table, new JsonArray());
        lastId = 1000;
    }

    static long nextId() {
        return ++lastId;
    }

    static JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    static JsonObject map(String name) {
        return db.getAsJsonObject(name);
    }

    static List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    static JsonObject row(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = rows(table, test);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The row that the request names, or the error the client shows. */
    static JsonObject get(String table, Predicate<JsonObject> test, String missing) {
        JsonObject row = row(table, test);
        if (row == null) throw new ApiError(null, missing);
        return row;
    }

    static void remove(String table, Predicate<JsonObject> test) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : table(table)) {
            if (!test.test(e.getAsJsonObject())) kept.add(e);
        }
        db.add(table, kept);
    }

    /** An object of key/value pairs; null values are left out. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) o.add((String) keyValues[i], ReplacementServer.GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    /** A copy with only the given keys. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (o.has(key)) copy.add(key, o.get(key).deepCopy());
        }
        return copy;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    static JsonArray strings(List<String> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static boolean is(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static boolean same(Long a, JsonObject o, String key) {
        return a == null ? !o.has(key) || o.get(key).isJsonNull() : a == num(o, key);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static List<String> split(String pipeJoined) {
        List<String> parts = new ArrayList<>();
        if (!empty(pipeJoined)) {
            for (String part : pipeJoined.split("\\|")) {
                if (!part.isEmpty()) parts.add(part);
            }
        }
        return parts;
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    static JsonObject picture(String url) {
        return obj("url", url, "width", 800, "height", 600);
    }

    /**
     * An app route with query values; the client's router decodes each value twice
     * (SchemeRouter.launchIntent), so each is encoded twice.
     */
    static String route(String host, String... keyValues) {
        StringBuilder uri = new StringBuilder("room107://" + host);
        for (int i = 0; i < keyValues.length; i += 2) {
            String once = URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8);
            uri.append(i == 0 ? '?' : '&').append(keyValues[i]).append('=').append(URLEncoder.encode(once, StandardCharsets.UTF_8));
        }
        return uri.toString();
    }

    /** The client hashes the password it sends (ServiceApi.encryptor): it must be the login password. */
    static void checkPassword(Backend.User user, String sent) {
        if (empty(sent) || !Backend.decrypt(sent).equals(user.password)) throw new ApiError(null, "密码错误");
    }

    static String username(Backend.User user) {
        return user == null ? null : str(user.info, "username");
    }

    /** The account data of a user beyond UserInfo: identity, withdrawal accounts, flags. */
    static JsonObject account(String username) {
        JsonObject accounts = map("accounts");
        if (!accounts.has(username)) accounts.add(username, new JsonObject());
        return accounts.getAsJsonObject(username);
    }

    /** Balance or coupon (cents): the sum of the user's ledger entries of that kind. */
    static int sum(String username, String kind, Predicate<JsonObject> test) {
        int total = 0;
        for (JsonObject h : rows("histories", h -> username.equals(str(h, "username")) && kind.equals(str(h, "kind")))) {
            if (test.test(h)) total += num(h, "amount");
        }
        return total;
    }

    static int sum(String username, String kind) {
        return sum(username, kind, h -> true);
    }

    /** A ledger entry; money coming in marks the wallet page of its kind as updated. */
    static void ledger(String username, String kind, String title, long amount, Long contractId, boolean withdraw) {
        table("histories").add(obj("username", username, "kind", kind, "title", title, "amount", amount,
                "date", now(), "contractId", contractId, "withdraw", withdraw ? true : null));
        if (amount > 0) account(username).addProperty(kind + "NewUpdate", true);
    }

    /** A place of the seed's gazetteer named in text: [longitude, latitude, district], or null. */
    static double[] place(String text) {
        if (!empty(text)) {
            for (String name : map("places").keySet()) {
                if (text.contains(name) || name.contains(text)) return placeOf(name);
            }
        }
        return null;
    }

    static double[] placeOf(String name) {
        JsonArray a = map("places").getAsJsonArray(name);
        return new double[] {a.get(0).getAsDouble(), a.get(1).getAsDouble(), a.get(2).getAsDouble()};
    }

    /** Metres between two points (equirectangular; fine at city scale). */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        return Math.hypot(x, Math.toRadians(lat2 - lat1)) * 6371000;
    }

    @SafeVarargs
    static <T> List<T> list(T... items) {
        return Arrays.asList(items);
    }
}
