// Messages: each user's list (type 0 system, 1 contract, 2 promotion) with read marks, shown as the
// message centre's cards, each type's cards (a long press asks to delete one), the older list,
// the detail (which marks it read), delete, delete all and mark all read; other handlers send them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer.Call;

import static server.Store.*;

final class Messages {

    /** A new message; its route, if any, becomes the detail's main button. */
    static void send(String username, int type, String title, String content, String route) {
        table("messages").add(obj("messageId", nextId(), "username", username, "type", type, "title", title, "content", content,
                "timestamp", now(), "read", false,
                "buttons", route == null ? null : list(obj("name", "查看", "uri", route, "style", 0))));
    }

    /** The user's messages (of one type, unless type is null), newest first. */
    static List<JsonObject> of(String username, Integer type) {
        List<JsonObject> list = rows("messages", m -> str(m, "username").equals(username) && (type == null || num(m, "type") == type));
        list.sort((a, b) -> str(b, "timestamp").compareTo(str(a, "timestamp")));
        return list;
    }

    static boolean hasUnread(Call call) {
        String username = username(call.user());
        return username != null && of(username, null).stream().anyMatch(m -> !is(m, "read"));
    }

    static Integer type(Call call) {
        return call.param("type") == null ? null : call.num("type", 0);
    }

    /** /app/message/center: a card for each type, with its latest title and a red dot while one is unread. */
    static JsonObject center(Call call) {
        String username = username(call.user());
        JsonArray names = map("messageTypes").getAsJsonArray("names"), hints = map("messageTypes").getAsJsonArray("hints");
        List<JsonObject> cards = new ArrayList<>();
        for (int type = 0; type < names.size(); type++) {
            List<JsonObject> list = username == null ? new ArrayList<>() : of(username, type);
            cards.add(obj("id", 400 + type, "type", 3, "text", names.get(type).getAsString(),
                    "subtext", list.isEmpty() ? hints.get(type).getAsString() : str(list.get(0), "title"),
                    "reddie", list.stream().anyMatch(m -> !is(m, "read")), "targetUrl", list("room107://messageSubList?type=" + type)));
        }
        return obj("cards", array(cards));
    }

    /** /app/message/sublist (type, indexFrom, indexTo): one type's messages as cards. */
    static JsonObject sublist(Call call) {
        String username = username(call.user());
        List<JsonObject> list = username == null ? new ArrayList<>() : of(username, call.num("type", 0));
        List<JsonObject> cards = new ArrayList<>();
        int from = Math.max(call.num("indexFrom", 0), 0), to = Math.min(call.num("indexTo", list.size()), list.size());
        for (JsonObject m : list.subList(Math.min(from, to), to)) {
            long id = num(m, "messageId");
            String delete = route("silence", "url", Pictures.baseUrl + "/app/message/delete?messageId=" + id);
            cards.add(obj("id", id, "type", 0, "text", str(m, "title"), "subtext", str(m, "content"),
                    "tailText", str(m, "timestamp").substring(4, 6) + "/" + str(m, "timestamp").substring(6, 8),
                    "reddie", !is(m, "read"), "targetUrl", list("room107://messagedetail?messageId=" + id),
                    "holdTargetUrl", list(route("selectPopup", "title", "删除消息", "content", "确定删除这条消息吗？",
                            "url", ReplacementServer.GSON.toJson(list(delete, route("deleteCard", "id", String.valueOf(id))))))));
        }
        return obj("cards", array(cards));
    }

    /** /app/message/list (indexFrom, indexTo): the older list of MessageListItems. */
    static JsonObject older(Call call) {
        List<JsonObject> list = of(username(call.login()), null);
        int from = Math.max(call.num("indexFrom", 0), 0), to = Math.min(call.num("indexTo", list.size()), list.size());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : list.subList(Math.min(from, to), to)) {
            JsonObject item = pick(m, "messageId", "timestamp", "title", "content");
            item.addProperty("newUpdate", !is(m, "read"));
            item.add("targetUrl", strings(list("room107://messagedetail?messageId=" + num(m, "messageId"))));
            items.add(item);
        }
        return obj("messages", array(items));
    }

    static JsonObject mine(Call call) {
        String username = username(call.login());
        Long id = call.id("messageId");
        return get("messages", m -> id != null && num(m, "messageId") == id && username.equals(str(m, "username")), "消息不存在");
    }

    /** /app/message/detail (messageId): the message, now read, with its cards and buttons. */
    static JsonObject detail(Call call) {
        JsonObject m = mine(call);
        m.addProperty("read", true);
        JsonObject message = pick(m, "title", "content", "timestamp", "cards", "buttons");
        message.addProperty("id", num(m, "messageId"));
        message.addProperty("isRead", true);
        return obj("message", message);
    }

    /** /app/message/delete (messageId) */
    static JsonObject delete(Call call) {
        long id = num(mine(call), "messageId");
        remove("messages", m -> num(m, "messageId") == id);
        return new JsonObject();
    }

    /** /app/message/deleteAll and /app/message/cleanAll (type, or all types): delete them, or mark them read. */
    static JsonObject all(Call call) {
        List<JsonObject> list = of(username(call.login()), type(call));
        if (call.path.endsWith("deleteAll")) remove("messages", list::contains);
        else list.forEach(m -> m.addProperty("read", true));
        return new JsonObject();
    }
}
