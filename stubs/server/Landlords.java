// Landlords' houses: publishing (the audit passes once credentials are given), the list of one's
// listings with their numbers, one listing with its requests, opening and closing, editing the house
// and its rooms, pictures and the cover, and how many subscribers an address has.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer.ApiError;
import server.ReplacementServer.Call;

import static server.Store.*;

final class Landlords {

    static final String[] SUITE = {"id", "qq", "wechat", "telephone", "price", "otherPhotos", "hallPhotos", "kitchenPhotos",
            "toiletPhotos", "requiredGender", "rentType", "roomNumber", "district", "description", "hallNumber", "kitchenNumber", "toiletNumber",
            "floor", "position", "facilities", "extraFees", "status", "checkinTime", "area"};
    static final String[] ROOM = {"id", "price", "status", "orientation", "area", "photos", "type"};

    static JsonObject own(Call call) {
        String username = username(call.login());
        Long id = call.id("houseId");
        return get("houses", h -> id != null && num(h, "id") == id && username.equals(str(h, "username")), "房源不存在");
    }

    static Houses.Listing ownListing(Call call) {
        JsonObject house = own(call);
        Long roomId = call.id("roomId");
        return new Houses.Listing(house, roomId == null ? null : Houses.room(house, roomId));
    }

    /** A LandlordSuiteItem: the house as its landlord edits it. */
    static JsonObject suite(JsonObject h) {
        JsonObject suite = pick(h, SUITE);
        JsonArray rooms = new JsonArray();
        h.getAsJsonArray("rooms").forEach(r -> rooms.add(pick(r.getAsJsonObject(), ROOM)));
        suite.add("rooms", rooms);
        return suite;
    }

    /** A LandlordHouseListItemV2; houseStatus 0 auditing, 1 refused, 2 open, 3 closed, 4 let. */
    static JsonObject listItem(Houses.Listing l) {
        long houseId = num(l.house, "id");
        List<JsonObject> contracts = rows("contracts", c -> num(c, "houseId") == houseId && same(l.roomId(), c, "roomId"));
        long audit = num(l.house, "auditStatus");
        int status = audit == 1 || audit == 3 ? 0 : audit == 2 ? 1
                : contracts.stream().anyMatch(c -> num(c, "contractStatus") == Contracts.EXECUTING) ? 4
                : num(l.unit(), "status") == Houses.OPEN ? 2 : 3;
        return obj("houseListItem", Houses.item(l, null), "houseStatus", status,
                "displayStatus", l.room == null ? "整租" : "合租 " + Houses.roomName(l.room),
                "interestNumber", rows("interests", i -> num(i, "houseId") == houseId && same(l.roomId(), i, "roomId")).size(),
                "pushNumber", rows("subscribes", s -> Houses.matches(l, s)).size(), "newUpdate", false,
                "requestNumber", contracts.stream().filter(c -> num(c, "contractStatus") == Contracts.EDITING).count(),
                "viewNumber", num(l.house, "views"));
    }

    /** /app/house/landlord/list/v2: the landlord's listings, the newest house last (where the client looks after publishing). */
    static JsonObject list(Call call) {
        String username = username(call.login());
        List<JsonObject> items = new ArrayList<>();
        boolean priced = true;
        for (JsonObject h : rows("houses", h -> username.equals(str(h, "username")))) {
            for (Houses.Listing l : Houses.listings(h)) {
                items.add(listItem(l));
                priced &= l.price() > 0;
            }
        }
        return obj("items", array(items), "isPriceComplete", priced);
    }

    /** /app/house/landlord/suite (houseId, roomId): one listing and its contract requests. */
    static JsonObject listing(Call call) {
        Houses.Listing l = ownListing(call);
        List<JsonObject> requests = new ArrayList<>();
        for (JsonObject c : rows("contracts", c -> num(c, "houseId") == num(l.house, "id") && same(l.roomId(), c, "roomId"))) {
            requests.add(0, Contracts.request(c));
        }
        return obj("item", listItem(l), "requests", array(requests));
    }

    /** /app/house/manage/status (houseId, roomId): the house to edit, and an upload token for its photos. */
    static JsonObject status(Call call) {
        JsonObject h = own(call);
        return obj("suite", suite(h), "imageToken", Pictures.token(), "imageKeyPattern", Pictures.keyPattern(call.login(), "house"));
    }

    /** /app/house/manage/updateStatus (houseId, roomId, status): 1 closes the open listing, 0 opens it. */
    static JsonObject updateStatus(Call call) {
        Houses.Listing l = ownListing(call);
        if (num(l.house, "auditStatus") != 0) throw new ApiError(null, "房源审核通过后才能开放出租");
        boolean open = call.num("status", 0) != 1;
        if (open && listItem(l).get("houseStatus").getAsInt() == 4) throw new ApiError(null, "房源已出租");
        l.unit().addProperty("status", open ? Houses.OPEN : Houses.CLOSED);
        l.house.addProperty("modifiedTime", System.currentTimeMillis());
        return new JsonObject();
    }

    /** Copies the landlord's fields onto the house; its name and place follow its position. */
    static void apply(JsonObject h, JsonObject suite) {
        String position = str(h, "position");
        for (String key : SUITE) {
            if (!key.equals("id") && suite.has(key)) h.add(key, suite.get(key));
        }
        if (!str(h, "position").equals(position)) {
            double[] at = place(str(h, "position"));
            if (at == null) at = placeOf(map("places").keySet().iterator().next());
            h.addProperty("locationX", at[0]);
            h.addProperty("locationY", at[1]);
        }
        if (!h.has("name")) h.addProperty("name", str(h, "position") + " " + num(h, "roomNumber") + "居室");
        h.addProperty("modifiedTime", System.currentTimeMillis());
    }

    static JsonObject room(JsonObject h, JsonObject sent) {
        JsonObject room = sent.has("id") ? Houses.room(h, num(sent, "id")) : null;
        if (room == null) {
            room = obj("id", nextId(), "status", Houses.OPEN);
            h.getAsJsonArray("rooms").add(room);
        }
        for (String key : ROOM) {
            if (!key.equals("id") && sent.has(key)) room.add(key, sent.get(key));
        }
        return room;
    }

    static JsonObject parse(String json) {
        if (empty(json)) throw new ApiError(null, "参数错误");
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** /app/house/manage/updateHouse (house: the LandlordSuiteItem as JSON). */
    static JsonObject updateHouse(Call call) {
        JsonObject sent = parse(call.param("house"));
        call.params.put("houseId", str(sent, "id"));
        JsonObject h = own(call);
        apply(h, sent);
        if (sent.has("rooms")) sent.getAsJsonArray("rooms").forEach(r -> room(h, r.getAsJsonObject()));
        return new JsonObject();
    }

    /** /app/house/manage/updateRoom (houseId, room: LandlordRoomItem as JSON): a new room gets its id. */
    static JsonObject updateRoom(Call call) {
        JsonObject h = own(call);
        JsonObject room = room(h, parse(call.param("room")));
        h.addProperty("modifiedTime", System.currentTimeMillis());
        return obj("roomId", num(room, "id"));
    }

    /** /app/house/manage/add: what the publish steps need. */
    static JsonObject add(Call call) {
        Backend.User user = call.login();
        JsonObject counts = new JsonObject();
        for (JsonElement s : table("subscribes")) {
            double[] at = place(str(s.getAsJsonObject(), "position"));
            if (at != null) counts.addProperty(String.valueOf((int) at[2]), num(counts, String.valueOf((int) at[2])) + 1);
        }
        return obj("imageToken", Pictures.token(), "imageKeyPattern", Pictures.keyPattern(user, "house"),
                "telephone", str(user.info, "telephone"), "district2UserCount", counts);
    }

    /** /app/house/manage/add/submit (house: LandlordSuiteItem with its rooms): a new house, to be audited. */
    static JsonObject submit(Call call) {
        Backend.User user = call.login();
        JsonObject sent = parse(call.param("house"));
        long rentType = num(sent, "rentType");
        if (empty(str(sent, "position"))) throw new ApiError(null, "请填写房源地址");
        if (rentType == 2 && num(sent, "price") <= 0) throw new ApiError(null, "请填写整租价格");
        if (rentType == 1 && (!sent.has("rooms") || sent.getAsJsonArray("rooms").size() == 0)) {
            throw new ApiError(null, "请添加出租的房间");
        }
        if (rentType != 1 && rentType != 2) throw new ApiError(null, "请选择出租方式");
        JsonObject h = obj("id", nextId(), "username", username(user), "city", "北京", "auditStatus", 1, "status", Houses.OPEN,
                "contractEnableStatus", 0, "houseType", 0, "tagIds", new ArrayList<>(), "views", 0, "rooms", new ArrayList<>());
        apply(h, sent);
        if (sent.has("rooms")) sent.getAsJsonArray("rooms").forEach(r -> {
            r.getAsJsonObject().remove("id"); // the id of the landlord's local draft
            room(h, r.getAsJsonObject());
        });
        table("houses").add(h);
        JsonObject account = account(username(user));
        long number = Houses.listings(h).stream().mapToLong(l -> rows("subscribes", s -> Houses.matches(l, s)).size()).sum();
        return obj("houseId", num(h, "id"), "number", number, "credentialsImages", str(account, "credentialsImages"),
                "id", obj("name", str(account, "name"), "idCard", str(account, "idCard")));
    }

    /** /app/house/manage/updateCredentialsImages (houseId, credentialsImages): with them the stand-in audit passes. */
    static JsonObject updateCredentials(Call call) {
        JsonObject h = own(call);
        String images = call.required("credentialsImages");
        h.addProperty("credentialsImages", images);
        account(str(h, "username")).addProperty("credentialsImages", images);
        if (num(h, "auditStatus") != 0) {
            h.addProperty("auditStatus", 0);
            h.addProperty("modifiedTime", System.currentTimeMillis());
            Messages.send(str(h, "username"), 0, "房源审核通过", "您发布的" + str(h, "name") + "已通过审核，开始招租。",
                    "room107://houseLandlordList");
        }
        return new JsonObject();
    }

    /** /app/house/manage/getSubscribeNumber (position): the subscribers whose position matches, and where. */
    static JsonObject subscribeNumber(Call call) {
        String position = call.param("position");
        double[] at = place(position);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject s : rows("subscribes", s -> !empty(position) && !empty(str(s, "position"))
                && (position.contains(str(s, "position")) || str(s, "position").contains(position)))) {
            Backend.User subscriber = Backend.users.get(str(s, "username"));
            double[] p = place(str(s, "position"));
            hits.add(obj("favicon", subscriber == null ? null : str(subscriber.info, "faviconUrl"),
                    "locationX", p == null ? null : p[0], "locationY", p == null ? null : p[1]));
        }
        return obj("number", hits.size(), "locationX", at == null ? 0 : at[0], "locationY", at == null ? 0 : at[1],
                "subscribes", array(hits));
    }

    /** /app/house/manage/getImages (houseId, roomId): the listing's photos and its cover. */
    static JsonObject images(Call call) {
        Houses.Listing l = ownListing(call);
        return obj("imageIds", strings(Houses.photos(l.house, l.room)), "cover", Houses.cover(l));
    }

    /** /app/house/manage/updateCover (houseId, roomId, imageId: one of its photos). */
    static JsonObject updateCover(Call call) {
        Houses.Listing l = ownListing(call);
        String image = call.required("imageId");
        if (!Houses.photos(l.house, l.room).contains(image)) throw new ApiError(null, "请选择房源的照片");
        l.unit().addProperty("cover", image);
        return new JsonObject();
    }
}
