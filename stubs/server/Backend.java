// State of the replacement backend (see ReplacementServer), in memory and seeded from
// /server/seed.json at each start (users and sessions here, the other tables in Store), and the
// handlers of the paths that it serves: properties, card lists, SMS codes, register, login,
// password reset and the user's info.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import server.ReplacementServer.ApiError;
import server.ReplacementServer.Call;
import unnamed.StringCipher;

final class Backend {

    /** A user: the UserInfo fields that getInfo returns, and the password. */
    static final class User {
        final JsonObject info;
        String password;

        User(JsonObject info, String password) {
            this.info = info;
            this.password = password;
        }
    }

    static JsonObject seed;
    static final Map<String, User> users = new HashMap<>();      // by phone number (= username)
    static final Map<String, User> sessions = new HashMap<>();   // by token
    static final Map<String, String> smsCodes = new HashMap<>(); // by phone number
    static long lastUserId;
    static final SecureRandom random = new SecureRandom();

    static void load(String baseUrl) {
        try (InputStream in = Backend.class.getResourceAsStream("/server/seed.json")) {
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("{host}", baseUrl)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        users.clear();
        sessions.clear();
        smsCodes.clear();
        lastUserId = 0;
        for (JsonElement seeded : seed.getAsJsonArray("users")) {
            JsonObject user = seeded.getAsJsonObject().deepCopy();
            lastUserId = Math.max(lastUserId, user.get("id").getAsLong());
            users.put(user.get("username").getAsString(), new User(user, user.remove("password").getAsString()));
        }
        Store.load(seed);
        Pictures.load(baseUrl);
    }

    static JsonObject seedPart(String key) {
        JsonObject payload = new JsonObject();
        payload.add(key, seed.get(key).deepCopy());
        return payload;
    }

    /** The card list of the path; a group's members go as JSON strings, as the card parser reads them. */
    static JsonObject cards(Call call) {
        JsonArray cards = new JsonArray();
        for (JsonElement card : seed.getAsJsonObject("cards").getAsJsonArray(call.path)) {
            cards.add(wire(card.getAsJsonObject()));
        }
        JsonObject payload = new JsonObject();
        payload.add("cards", cards);
        return payload;
    }

    static JsonObject wire(JsonObject card) {
        card = card.deepCopy();
        if (card.has("cards")) {
            JsonArray members = new JsonArray();
            for (JsonElement member : card.getAsJsonArray("cards")) {
                members.add(ReplacementServer.GSON.toJson(wire(member.getAsJsonObject())));
            }
            card.add("cards", members);
        }
        return card;
    }

    /** A tab shows a red dot while a card of its list has one. */
    static JsonObject reddie(Call call) {
        JsonObject reddie = new JsonObject();
        JsonObject cards = seed.getAsJsonObject("cards");
        reddie.addProperty("home", hasReddie(cards.get("/app/home/v3")));
        reddie.addProperty("message", Messages.hasUnread(call));
        reddie.addProperty("personal", hasReddie(cards.get("/app/personal")));
        JsonObject payload = new JsonObject();
        payload.add("homeReddie", reddie);
        return payload;
    }

    static boolean hasReddie(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                if (hasReddie(item)) return true;
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (e.getKey().equals("reddie") ? e.getValue().getAsBoolean() : hasReddie(e.getValue())) return true;
            }
        }
        return false;
    }

    static JsonObject verifyCode(Call call) {
        String phone = call.required("telephone");
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("[server] SMS to " + phone + ": 验证码 " + code);
        return new JsonObject();
    }

    static JsonObject login(Call call) {
        User user = Users.byPhone(call.required("username"));
        if (user == null || user.password == null || !user.password.equals(call.param("password"))) throw new ApiError(null, "手机号或密码错误");
        return newSession(user);
    }

    static JsonObject register(Call call) {
        String phone = call.required("username");
        String password = call.required("password");
        useCode(call, phone);
        if (Users.byPhone(phone) != null) throw new ApiError(null, "该手机号已注册，请直接登录");
        JsonObject info = new JsonObject();
        info.addProperty("id", ++lastUserId);
        info.addProperty("username", phone);
        info.addProperty("telephone", phone);
        info.addProperty("type", 1);
        info.addProperty("status", 0);
        info.addProperty("verifyStatus", 0);
        User user = new User(info, password);
        users.put(phone, user);
        return newSession(user);
    }

    /** The new password comes encrypted with the client's cipher. */
    static JsonObject resetPassword(Call call) {
        String phone = call.required("username");
        String password = decrypt(call.required("password"));
        useCode(call, phone);
        User user = Users.byPhone(phone);
        if (user == null) throw new ApiError(null, "该手机号尚未注册");
        user.password = password;
        return newSession(user);
    }

    /** Anonymous callers get no user; a token that names no session answers errorCode 1000. */
    static JsonObject getInfo(Call call) {
        JsonObject payload = new JsonObject();
        String token = call.param("token");
        if (token != null && !token.isEmpty()) payload.add("user", call.login().info.deepCopy());
        return payload;
    }

    static void useCode(Call call, String phone) {
        if (!call.required("verifyCode").equalsIgnoreCase(smsCodes.get(phone))) throw new ApiError(null, "验证码错误");
        smsCodes.remove(phone);
    }

    static JsonObject newSession(User user) {
        String token = new BigInteger(130, random).toString(32);
        sessions.put(token, user);
        JsonObject payload = new JsonObject();
        payload.addProperty("token", token);
        return payload;
    }

    /** The client sends its token as encrypt(token + "_" + millis) (UserSession.getSignature). */
    static User userOf(String signature) {
        if (signature == null || signature.isEmpty()) return null;
        for (String text : new String[] {decrypt(signature), signature}) {
            int i = text.lastIndexOf('_');
            User user = sessions.get(i > 0 ? text.substring(0, i) : text);
            if (user != null) return user;
        }
        return null;
    }

    /** Undoes the client's cipher (shared key); gives the text back where it can't. */
    static String decrypt(String text) {
        try {
            String plain = new StringCipher().decrypt(text);
            return plain != null ? plain : text;
        } catch (Throwable e) {
            return text;
        }
    }
}
