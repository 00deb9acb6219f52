// Houses as tenants see them: search (list and map), house and room detail, the landlord's contact,
// co-tenants, interests and the interest list, reports and feedback. A house is kept in the form
// that landlords publish (LandlordSuiteItem plus the server's fields); its listings are the whole
// house (rentType 2) or each room (rentType 1).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.ReplacementServer.ApiError;
import server.ReplacementServer.Call;

import static server.Store.*;

final class Houses {

    static final int CLOSED = 0, OPEN = 1; // RentStatus
    static final List<String> ROOM_TYPES = list("其他", "主卧", "次卧", "客厅", "厨房", "卫生间", "其他");

    /** A listing: a house, and its room when rented by room. */
    static final class Listing {
        final JsonObject house, room;

        Listing(JsonObject house, JsonObject room) {
            this.house = house;
            this.room = room;
        }

        Long roomId() {
            return room == null ? null : num(room, "id");
        }

        JsonObject unit() {
            return room == null ? house : room;
        }

        long price() {
            return num(unit(), "price");
        }

        boolean visible() {
            return num(house, "auditStatus") == 0 && num(unit(), "status") == OPEN;
        }
    }

    static JsonObject house(Long id) {
        return get("houses", h -> id != null && num(h, "id") == id, "房源不存在");
    }

    static JsonObject room(JsonObject house, Long roomId) {
        for (JsonElement r : house.getAsJsonArray("rooms")) {
            if (roomId != null && num(r.getAsJsonObject(), "id") == roomId) return r.getAsJsonObject();
        }
        throw new ApiError(null, "房间不存在");
    }

    static Listing listing(Call call) {
        JsonObject house = house(call.id("houseId"));
        Long roomId = call.id("roomId");
        return new Listing(house, roomId == null ? null : room(house, roomId));
    }

    static List<Listing> listings(JsonObject house) {
        List<Listing> list = new ArrayList<>();
        if (num(house, "rentType") == 2) list.add(new Listing(house, null));
        else house.getAsJsonArray("rooms").forEach(r -> list.add(new Listing(house, r.getAsJsonObject())));
        return list;
    }

    static List<Listing> all() {
        List<Listing> list = new ArrayList<>();
        table("houses").forEach(h -> list.addAll(listings(h.getAsJsonObject())));
        return list;
    }

    static String roomName(JsonObject room) {
        return ROOM_TYPES.get((int) Math.min(num(room, "type"), 6));
    }

    /** The listing's cover: the one chosen, else its first photo, else (a room's) the house's. */
    static String cover(Listing l) {
        List<String> photos = photos(l.house, l.room);
        String cover = str(l.unit(), "cover");
        return cover != null ? cover : !photos.isEmpty() ? photos.get(0) : l.room != null ? cover(new Listing(l.house, null)) : null;
    }

    /** A room's photos, or a house's (shared areas first, then the rooms'). */
    static List<String> photos(JsonObject house, JsonObject room) {
        List<String> photos = split(str(room, "photos"));
        if (room == null) {
            for (String key : list("hallPhotos", "kitchenPhotos", "toiletPhotos", "otherPhotos")) photos.addAll(split(str(house, key)));
            house.getAsJsonArray("rooms").forEach(r -> photos.addAll(split(str(r.getAsJsonObject(), "photos"))));
        }
        return photos;
    }

    static boolean interested(String username, JsonObject house, Long roomId) {
        return username != null && row("interests", i -> username.equals(str(i, "username"))
                && num(i, "houseId") == num(house, "id") && same(roomId, i, "roomId")) != null;
    }

    /** A HouseListItem. */
    static JsonObject item(Listing l, String username) {
        JsonObject h = l.house;
        Backend.User landlord = Backend.users.get(str(h, "username"));
        String cover = cover(l);
        return obj("id", num(h, "id"), "roomId", l.roomId(), "realId", num(h, "id") + "-" + l.roomId(),
                "rentType", num(h, "rentType"), "city", str(h, "city"), "position", str(h, "position"),
                "name", l.room == null ? str(h, "name") : str(h, "name") + " " + roomName(l.room),
                "houseName", str(h, "name"), "roomName", l.room == null ? "整租" : roomName(l.room),
                "price", l.price(), "modifiedTime", num(h, "modifiedTime"), "description", str(h, "description"),
                "hasCover", cover != null, "cover", cover == null ? null : picture(cover),
                "isInterest", interested(username, h, l.roomId()), "sourceType", 0, "status", num(l.unit(), "status"),
                "contractEnableStatus", num(h, "contractEnableStatus"), "requiredGender", num(h, "requiredGender"),
                "houseType", num(h, "houseType"), "x", h.get("locationX"), "y", h.get("locationY"),
                "viewCount", num(h, "views"), "area", num(l.unit(), "area"), "floor", num(h, "floor"),
                "tagIds", h.get("tagIds"), "faviconUrl", landlord == null ? null : str(landlord.info, "faviconUrl"));
    }

    /** The search filter: position text, gender (0 any), rent type bits, price (10000 = no limit), rooms (n+). */
    static boolean matches(Listing l, String position, long gender, long rentType, long min, long max, long rooms) {
        JsonObject h = l.house;
        String text = str(h, "city") + str(h, "position") + str(h, "name") + str(h, "description");
        long required = num(h, "requiredGender");
        return (empty(position) || text.contains(position))
                && (gender <= 0 || gender == 3 || required == 0 || required == gender)
                && (rentType <= 0 || (rentType & num(h, "rentType")) != 0)
                && l.price() >= Math.max(min, 0) && (max <= 0 || max >= 10000 || l.price() <= max)
                && (rooms <= 0 || num(h, "roomNumber") >= rooms);
    }

    static boolean matches(Listing l, JsonObject subscribe) {
        return matches(l, str(subscribe, "position"), num(subscribe, "gender"), num(subscribe, "rentType"),
                num(subscribe, "minPrice"), num(subscribe, "maxPrice"), num(subscribe, "roomNumber"));
    }

    /**
     * /app/house/search: the list (positions, filters, indexFrom/indexTo, sortOrder 0 newest, 1 nearest,
     * 2 cheapest) and the map (location "lng,lat" and scaleLevel: the houses around that point). A
     * position that names a place of the gazetteer (a station, a district) finds the houses around it.
     */
    static JsonObject search(Call call) {
        String username = username(call.user());
        String position = call.param("positions");
        String location = call.param("location");
        double[] at = empty(location) ? place(position) : new double[] {
                Double.parseDouble(location.split(",")[0]), Double.parseDouble(location.split(",")[1])};
        double radius = 1500 * Math.pow(2, 15 - call.num("scaleLevel", 15));
        List<Listing> found = new ArrayList<>();
        for (Listing l : all()) {
            if (l.visible() && matches(l, at == null ? position : null, call.num("gender", 0), call.num("rentType", 0),
                    call.num("minPrice", 0), call.num("maxPrice", 0), call.num("roomNumber", 0))
                    && (at == null || distance(l, at) <= radius)) found.add(l);
        }
        int order = call.num("sortOrder", 0);
        found.sort(order == 2 ? Comparator.comparingLong(Listing::price) : order == 1 && at != null
                ? Comparator.comparingDouble(l -> distance(l, at)) : Comparator.comparingLong(l -> -num(l.house, "modifiedTime")));
        int from = Math.max(call.num("indexFrom", 0), 0), to = Math.min(call.num("indexTo", found.size()), found.size());
        List<JsonObject> items = new ArrayList<>();
        for (int i = from; i < to; i++) {
            JsonObject item = item(found.get(i), username);
            item.addProperty("sortId", found.size() - i);
            if (at != null) item.addProperty("distance", Math.round(distance(found.get(i), at)));
            items.add(item);
        }
        double[] center = at != null ? at : found.isEmpty() ? null : coords(found.get(0).house);
        return obj("items", array(items), "total", String.valueOf(found.size()),
                "position", empty(location) ? position : nearestPlace(center),
                "locationX", center == null ? null : center[0], "locationY", center == null ? null : center[1]);
    }

    static double[] coords(JsonObject house) {
        return new double[] {house.get("locationX").getAsDouble(), house.get("locationY").getAsDouble()};
    }

    static double distance(Listing l, double[] center) {
        return center == null ? 0 : Store.distance(coords(l.house)[0], coords(l.house)[1], center[0], center[1]);
    }

    static String nearestPlace(double[] at) {
        return map("places").keySet().stream().min(Comparator.comparingDouble(name ->
                Store.distance(placeOf(name)[0], placeOf(name)[1], at[0], at[1]))).orElse(null);
    }

    /** The HouseItem of the detail. */
    static JsonObject houseItem(JsonObject h) {
        String cover = cover(new Listing(h, null));
        JsonObject item = pick(h, "id", "name", "rentType", "price", "city", "position", "area", "floor", "kitchenNumber",
                "toiletNumber", "hallNumber", "roomNumber", "requiredGender", "tagIds", "checkinTime", "description",
                "locationX", "locationY", "auditStatus", "status", "contractEnableStatus", "username");
        item.add("facilities", strings(split(str(h, "facilities"))));
        item.add("extraFees", strings(split(str(h, "extraFees"))));
        if (cover != null) item.add("imageId", picture(cover));
        item.addProperty("lastModifiedTime", num(h, "modifiedTime"));
        return item;
    }

    /** The RoomItems of the detail: the asked room first, then the others and the shared areas, each with its photos. */
    static List<JsonObject> roomItems(JsonObject h, JsonObject first) {
        List<JsonObject> rooms = new ArrayList<>();
        List<JsonObject> units = new ArrayList<>();
        if (first != null) units.add(first);
        h.getAsJsonArray("rooms").forEach(r -> { if (r != first) units.add(r.getAsJsonObject()); });
        for (JsonObject r : units) {
            JsonObject item = pick(r, "id", "orientation", "area", "price", "status", "type");
            item.addProperty("name", roomName(r));
            item.addProperty("houseId", num(h, "id"));
            item.addProperty("username", str(h, "username"));
            item.add("imageIds", array(split(str(r, "photos")).stream().map(Store::picture).toList()));
            rooms.add(item);
        }
        List<String> keys = list("hallPhotos", "kitchenPhotos", "toiletPhotos", "otherPhotos");
        for (int i = 0; i < keys.size(); i++) {
            List<String> photos = split(str(h, keys.get(i)));
            if (!photos.isEmpty()) rooms.add(obj("type", i + 3, "name", ROOM_TYPES.get(i + 3), "houseId", num(h, "id"),
                    "imageIds", array(photos.stream().map(Store::picture).toList())));
        }
        return rooms;
    }

    /** /app/house/houseDetail (houseId) and /app/house/roomDetail (houseId, roomId): the SuiteItem. */
    static JsonObject detail(Call call) {
        Listing l = listing(call);
        if (call.path.endsWith("roomDetail") && l.room == null) throw new ApiError(null, "参数错误: roomId");
        String username = username(call.user());
        JsonObject h = l.house;
        h.addProperty("views", num(h, "views") + 1);
        Backend.User landlord = Backend.users.get(str(h, "username"));
        JsonObject landlordInfo = landlord == null ? null
                : pick(landlord.info, "id", "username", "name", "nickName", "faviconUrl", "verifyStatus");
        List<JsonObject> cotenants = new ArrayList<>();
        for (JsonObject c : rows("cotenants", c -> num(c, "houseId") == num(h, "id"))) {
            Backend.User user = Backend.users.get(str(c, "username"));
            cotenants.add(obj("id", num(user.info, "id"), "favicon", str(user.info, "faviconUrl")));
        }
        List<JsonObject> recommend = new ArrayList<>();
        all().stream().filter(o -> o.house != h && o.visible())
                .sorted(Comparator.comparingDouble(o -> distance(o, coords(h))))
                .limit(3).forEach(o -> recommend.add(item(o, username)));
        JsonObject suite = obj("house", houseItem(h), "rooms", array(roomItems(h, l.room)), "landlord", landlordInfo,
                "cotenants", array(cotenants), "recommendHouses", array(recommend),
                "isCotenant", l.room == null ? cotenant(num(h, "id"), username) : null,
                "hasContract", username != null && Contracts.open(username, num(h, "id"), l.roomId()) != null,
                "isInterest", interested(username, h, l.roomId()));
        return obj("suite", suite);
    }

    /** /app/house/contact (houseId): the landlord's phone, QQ and WeChat. */
    static JsonObject contact(Call call) {
        call.login();
        JsonObject h = house(call.id("houseId"));
        Backend.User landlord = Backend.users.get(str(h, "username"));
        String phone = empty(str(h, "telephone")) ? str(landlord.info, "telephone") : str(h, "telephone");
        return obj("authStatus", 0, "contact", obj("telephone", phone, "qq", str(h, "qq"), "wechat", str(h, "wechat")));
    }

    /** Co-tenants show their avatars: who has none is asked for one ("请上传头像" opens the avatar upload). */
    static Backend.User withAvatar(Call call) {
        Backend.User user = call.login();
        if (empty(str(user.info, "faviconUrl"))) throw new ApiError(null, "请上传头像");
        return user;
    }

    static boolean cotenant(long houseId, String username) {
        return username != null && row("cotenants", c -> num(c, "houseId") == houseId && username.equals(str(c, "username"))) != null;
    }

    /** /app/house/addCotenant (houseId): the user looks for flatmates for this house. */
    static JsonObject addCotenant(Call call) {
        String username = username(withAvatar(call));
        long houseId = num(house(call.id("houseId")), "id");
        if (!cotenant(houseId, username)) table("cotenants").add(obj("houseId", houseId, "username", username));
        return new JsonObject();
    }

    /** /app/house/contactCotenant (houseId, userId): a co-tenant's phone, for those who are co-tenants too. */
    static JsonObject contactCotenant(Call call) {
        String username = username(withAvatar(call));
        long houseId = num(house(call.id("houseId")), "id");
        Long userId = call.id("userId");
        if (!cotenant(houseId, username)) throw new ApiError(null, "请先标记自己也想合租");
        for (JsonObject c : rows("cotenants", c -> num(c, "houseId") == houseId)) {
            Backend.User other = Backend.users.get(str(c, "username"));
            if (userId != null && num(other.info, "id") == userId) return obj("telephone", str(other.info, "telephone"));
        }
        throw new ApiError(null, "该用户已不在合租列表中");
    }

    /** /app/house/addInterest and /app/house/removeInterest (houseId, roomId: "" or "null" for a whole house). */
    static JsonObject interest(Call call) {
        String username = username(call.login());
        Listing l = listing(call);
        long houseId = num(l.house, "id");
        remove("interests", i -> username.equals(str(i, "username")) && num(i, "houseId") == houseId && same(l.roomId(), i, "roomId"));
        if (call.path.endsWith("addInterest")) table("interests").add(obj("username", username, "houseId", houseId, "roomId", l.roomId()));
        return new JsonObject();
    }

    /** /app/house/getInterest: the user's interests, newest first, each with its sign button (0 online, 1 offline, 2 closed). */
    static JsonObject getInterest(Call call) {
        String username = username(call.login());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject i : rows("interests", i -> username.equals(str(i, "username")))) {
            JsonObject h = row("houses", x -> num(x, "id") == num(i, "houseId"));
            Long roomId = i.has("roomId") ? num(i, "roomId") : null;
            if (h == null) continue;
            Listing l = new Listing(h, roomId == null ? null : room(h, roomId));
            items.add(0, obj("buttonType", !l.visible() ? 2 : num(h, "contractEnableStatus") == 1 ? 1 : 0,
                    "houseListItem", item(l, username), "newUpdate", false,
                    "hasContract", Contracts.open(username, num(h, "id"), roomId) != null));
        }
        return obj("interestHouses", array(items));
    }

    /** /app/house/report (houseId, roomId, isRented, isBroker, message), verified users only. */
    static JsonObject report(Call call) {
        Backend.User user = call.verified();
        house(call.id("houseId"));
        table("reports").add(obj("username", username(user), "houseId", call.id("houseId"), "roomId", call.id("roomId"),
                "isRented", call.param("isRented"), "isBroker", call.param("isBroker"), "message", call.param("message"), "time", now()));
        return new JsonObject();
    }

    /** /app/feedback (message). */
    static JsonObject feedback(Call call) {
        table("feedback").add(obj("username", username(call.user()), "message", call.required("message").trim(), "time", now()));
        System.out.println("[server] feedback: " + call.param("message"));
        return new JsonObject();
    }
}
