// Subscriptions to a search: stored, listed, cancelled one by one or all, and the open listings
// that match them, changed since the client's last look (its timestamp, in ms).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer.ApiError;
import server.ReplacementServer.Call;

import static server.Store.*;

final class Subscribes {

    static final String[] FIELDS = {"gender", "rentType", "minPrice", "maxPrice", "roomNumber", "sortOrder"};

    /** /app/house/updateSubscribe (id to edit one, else a new one; position and the FIELDS). */
    static JsonObject update(Call call) {
        String username = username(call.login());
        Long id = call.id("id");
        JsonObject s = id == null ? null
                : get("subscribes", x -> num(x, "id") == id && username.equals(str(x, "username")), "订阅不存在");
        if (s == null) {
            s = obj("id", nextId(), "username", username);
            table("subscribes").add(s);
        }
        if (call.param("position") != null) s.addProperty("position", call.param("position"));
        for (String key : FIELDS) {
            if (call.param(key) != null) s.addProperty(key, call.num(key, 0));
        }
        s.addProperty("lastModifiedTime", System.currentTimeMillis());
        return obj("subscribe", s.deepCopy());
    }

    /** /app/house/cancelSubscribe (id; without one, all of the user's; an id that names none is refused). */
    static JsonObject cancel(Call call) {
        String username = username(call.login());
        Long id = call.id("id");
        if (id == null && call.param("id") != null) throw new ApiError(null, "订阅不存在");
        if (id != null) get("subscribes", s -> num(s, "id") == id && username.equals(str(s, "username")), "订阅不存在");
        remove("subscribes", s -> username.equals(str(s, "username")) && (id == null || num(s, "id") == id));
        return new JsonObject();
    }

    static List<JsonObject> mine(Call call) {
        String username = username(call.user());
        return rows("subscribes", s -> username != null && username.equals(str(s, "username")));
    }

    /** /app/house/getSubscribeConditions */
    static JsonObject conditions(Call call) {
        return obj("subscribes", array(mine(call)));
    }

    /** /app/house/getSubscribes (timestamp): open listings matching a subscription, newer than the timestamp. */
    static JsonObject houses(Call call) {
        List<JsonObject> subscribes = mine(call);
        long since = call.param("timestamp") == null ? 0 : Long.parseLong("0" + call.param("timestamp").replaceAll("\\D", ""));
        String username = username(call.user());
        List<JsonObject> items = new ArrayList<>();
        for (Houses.Listing l : Houses.all()) {
            if (l.visible() && num(l.house, "modifiedTime") > since && subscribes.stream().anyMatch(s -> Houses.matches(l, s))) {
                JsonObject item = Houses.item(l, username);
                item.addProperty("sortId", num(l.house, "modifiedTime"));
                items.add(item);
            }
        }
        return obj("items", array(items));
    }
}
