// Rental contracts: the tenant fills in and confirms, the landlord fills in and confirms, and once both
// have confirmed the contract runs (the stand-in passes the audit at once) with its first orders; the
// landlord's request list and discard, relet, the mailed paper contract, and the rentals that each
// side manages (/app/house/tenant/*, /app/house/landlord/manage).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.ReplacementServer.ApiError;
import server.ReplacementServer.Call;

import static server.Store.*;

final class Contracts {

    static final int FILLING = 0, CONFIRMING = 1, AUDITING = 2;                 // ContractEditStatus
    static final int EDITING = 0, EXECUTING = 1, TERMINATED = 2, CLOSE_BY_LANDLORD = 3; // ContractStatus
    static final String[] INFO = {"contractId", "timestamp", "contractFee", "instalmentFee", "instalmentFeeRate",
            "payingType", "landlordTelephone", "tenantTelephone", "credentialsImages", "landlordMoreinfo", "tenantMoreinfo",
            "monthlyPrice", "rentAddress", "landlordIdCard", "tenantIdCard", "landlordName", "tenantName", "checkinTime", "exitTime"};
    static final int[] MONTHS = {1, 3, 6, 12}; // PayingType

    /** The user's contract in the making or running for a house or room, or null. */
    static JsonObject open(String tenant, long houseId, Long roomId) {
        return row("contracts", c -> tenant.equals(str(c, "tenant")) && num(c, "houseId") == houseId
                && same(roomId, c, "roomId") && num(c, "contractStatus") <= EXECUTING);
    }

    static JsonObject mine(Call call, String side) {
        String username = username(side.equals("tenant") ? call.verified() : call.login());
        Long id = call.id("contractId");
        return get("contracts", c -> id != null && num(c, "contractId") == id && username.equals(str(c, side)), "合同不存在");
    }

    static JsonObject editing(Call call, String side) {
        JsonObject contract = mine(call, side);
        if (num(contract, "contractStatus") != EDITING) throw new ApiError(null, "合同已生效或已关闭，不能修改");
        return contract;
    }

    /** The reply of every contract step, seen from one side. */
    static JsonObject reply(JsonObject c, String side) {
        return obj("contractStatus", num(c, "contractStatus"), "contractEditStatus", num(c, side + "EditStatus"),
                "contractInfo", pick(c, INFO), "identity", empty(str(c, side + "Name")) ? null : obj("name", str(c, side + "Name"), "idCard", str(c, side + "IdCard")),
                "diff", c.has(side + "Diff") ? c.get(side + "Diff") : new JsonArray());
    }

    /** A new contract on a listing: its price and address from the house, the parties' phones. */
    static JsonObject draft(Houses.Listing l, Backend.User tenant) {
        JsonObject h = l.house;
        JsonObject account = account(username(tenant));
        return obj("houseId", num(h, "id"), "roomId", l.roomId(), "tenant", username(tenant), "landlord", str(h, "username"),
                "contractStatus", EDITING, "tenantEditStatus", FILLING, "landlordEditStatus", FILLING, "payingType", 0,
                "monthlyPrice", l.price(), "rentAddress", str(h, "city") + " " + str(h, "name")
                        + (l.room == null ? "" : " " + Houses.roomName(l.room)),
                "tenantTelephone", str(tenant.info, "telephone"),
                "landlordTelephone", str(Backend.users.get(str(h, "username")).info, "telephone"),
                "tenantName", str(account, "name"), "tenantIdCard", str(account, "idCard"), "contractFee", 0, "instalmentFee", 0);
    }

    /** /app/contract/tenant/status (contractId, or houseId and roomId): the contract, or a new one to fill in. */
    static JsonObject tenantStatus(Call call) {
        if (call.id("contractId") != null) return reply(mine(call, "tenant"), "tenant");
        Backend.User user = call.verified();
        Houses.Listing l = Houses.listing(call);
        JsonObject contract = open(username(user), num(l.house, "id"), l.roomId());
        return reply(contract != null ? contract : draft(l, user), "tenant");
    }

    static long date(String yyyyMMdd, String what) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            format.setLenient(false);
            return format.parse(yyyyMMdd).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new ApiError(null, "请选择" + what);
        }
    }

    /** Whole months and the days left over between check-in and exit; at least one month. */
    static int[] period(String checkin, String exit) {
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.setTimeInMillis(date(checkin, "入住日期"));
        to.setTimeInMillis(date(exit, "退租日期"));
        int months = 0;
        while (true) {
            from.add(Calendar.MONTH, 1);
            if (from.after(to)) break;
            months++;
        }
        from.add(Calendar.MONTH, -1);
        if (months < 1) throw new ApiError(null, "退租日期需在入住一个月以后");
        return new int[] {months, (int) ((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000L)};
    }

    /** /app/contract/getPeriod (checkinTime, exitTime): days beyond whole months ask the tenant to confirm. */
    static JsonObject getPeriod(Call call) {
        int[] p = period(call.param("checkinTime"), call.param("exitTime"));
        return obj("period", obj("day", String.valueOf(p[1])), "title", "租期确认",
                "content", "租期为" + p[0] + "个月" + p[1] + "天，不足一个月的天数按日计算租金。");
    }

    /** /app/contract/tenant/updateInfo: the tenant's part (dates, paying type, note, name, ID card). */
    static JsonObject tenantUpdate(Call call) {
        Backend.User user = call.verified();
        period(call.param("checkinTime"), call.param("exitTime"));
        if (empty(call.param("name")) || empty(call.param("idCard"))) throw new ApiError(null, "请填写姓名和身份证号");
        JsonObject c;
        if (call.id("contractId") != null) {
            c = editing(call, "tenant");
        } else {
            Houses.Listing l = Houses.listing(call);
            if (!l.visible()) throw new ApiError(null, "该房源暂不可签约");
            if (username(user).equals(str(l.house, "username"))) throw new ApiError(null, "不能签约自己的房源");
            c = open(username(user), num(l.house, "id"), l.roomId());
            if (c == null) {
                c = draft(l, user);
                c.addProperty("contractId", nextId());
                table("contracts").add(c);
            }
        }
        account(username(user)).addProperty("name", call.param("name"));
        account(username(user)).addProperty("idCard", call.param("idCard"));
        return changed(c, "tenant", obj("checkinTime", call.param("checkinTime"), "exitTime", call.param("exitTime"),
                "payingType", call.num("payingType", 0), "tenantMoreinfo", call.param("moreinfo"),
                "tenantName", call.param("name"), "tenantIdCard", call.param("idCard")));
    }

    /** One side filled in its part: it confirms next; where the terms changed, the other side confirms them again. */
    static JsonObject changed(JsonObject c, String side, JsonObject values) {
        String other = side.equals("tenant") ? "landlord" : "tenant";
        List<String> diff = new ArrayList<>();
        for (String key : values.keySet()) {
            if (!values.get(key).getAsString().equals(empty(str(c, key)) ? "" : str(c, key))) diff.add(key);
            c.add(key, values.get(key));
        }
        c.addProperty(side + "EditStatus", CONFIRMING);
        if (!diff.isEmpty() && num(c, other + "EditStatus") == AUDITING) {
            c.addProperty(other + "EditStatus", CONFIRMING);
            c.add(other + "Diff", strings(diff));
        }
        c.addProperty("timestamp", System.currentTimeMillis());
        return reply(c, side);
    }

    /** /app/contract/tenant/confirm (password, contractId, timestamp). */
    static JsonObject tenantConfirm(Call call) {
        return confirm(call, "tenant");
    }

    /** /app/contract/landlord/confirm (password, contractId, timestamp, credentialsImages, name, idCard). */
    static JsonObject landlordConfirm(Call call) {
        return confirm(call, "landlord");
    }

    static JsonObject confirm(Call call, String side) {
        JsonObject c = editing(call, side);
        if (num(c, side + "EditStatus") < CONFIRMING) throw new ApiError(null, "请先填写合同信息");
        checkPassword(side.equals("tenant") ? call.verified() : call.login(), call.param("password"));
        if (side.equals("landlord")) {
            if (empty(call.param("name")) || empty(call.param("idCard"))) throw new ApiError(null, "请填写姓名和身份证号");
            c.addProperty("landlordName", call.param("name"));
            c.addProperty("landlordIdCard", call.param("idCard"));
            c.addProperty("credentialsImages", call.param("credentialsImages"));
        }
        c.addProperty(side + "EditStatus", AUDITING);
        c.remove(side + "Diff");
        if (num(c, "tenantEditStatus") == AUDITING && num(c, "landlordEditStatus") == AUDITING) start(c);
        else if (side.equals("tenant")) Messages.send(str(c, "landlord"), 1, "新的签约申请",
                str(c, "tenantName") + "申请签约" + str(c, "rentAddress") + "，请尽快处理。", "room107://contractLandlordList");
        return reply(c, side);
    }

    /** Both sides confirmed: the contract runs, the listing is let, the tenant owes the deposit and the first rent. */
    static void start(JsonObject c) {
        c.addProperty("contractStatus", EXECUTING);
        JsonObject h = Houses.house(num(c, "houseId"));
        (c.has("roomId") ? Houses.room(h, num(c, "roomId")) : h).addProperty("status", Houses.CLOSED);
        long rent = num(c, "monthlyPrice") * 100;
        String checkin = str(c, "checkinTime") + "000000";
        order(c, 1, "押金", rent, checkin);
        order(c, 0, "首期租金", rent * MONTHS[(int) Math.min(num(c, "payingType"), 3)], checkin);
        for (String party : list(str(c, "tenant"), str(c, "landlord"))) {
            Messages.send(party, 1, "合同已生效", "您在" + str(c, "rentAddress") + "的租房合同已生效。",
                    party.equals(str(c, "tenant")) ? "room107://houseTenantList" : "room107://contractLandlordList");
        }
    }

    static void order(JsonObject c, int type, String name, long price, String deadline) {
        table("orders").add(obj("orderId", nextId(), "contractId", num(c, "contractId"), "payer", "tenant", "orderType", type,
                "name", name, "price", price, "originPrice", price, "fee", 0, "deadline", deadline, "startTime", deadline,
                "finishTime", str(c, "exitTime") + "000000", "status", 0));
    }

    /** /app/contract/relet (contractId): a new contract from the old one's exit date, for the tenant to fill in. */
    static JsonObject relet(Call call) {
        JsonObject old = mine(call, "tenant");
        if (num(old, "contractStatus") != EXECUTING) throw new ApiError(null, "只有在租的合同可以续租");
        JsonObject c = row("contracts", x -> num(x, "reletOf") == num(old, "contractId") && num(x, "contractStatus") == EDITING);
        if (c == null) {
            c = pick(old, "houseId", "roomId", "tenant", "landlord", "payingType", "monthlyPrice", "rentAddress", "tenantTelephone",
                    "landlordTelephone", "tenantName", "tenantIdCard", "contractFee", "instalmentFee");
            c.addProperty("contractId", nextId());
            c.addProperty("reletOf", num(old, "contractId"));
            c.addProperty("checkinTime", str(old, "exitTime"));
            for (String k : list("contractStatus", "tenantEditStatus", "landlordEditStatus")) c.addProperty(k, 0);
            table("contracts").add(c);
        }
        return reply(c, "tenant");
    }

    /** /app/contract/landlord/list (houseId, roomId optional): requests in progress and ended ones. */
    static JsonObject landlordList(Call call) {
        String username = username(call.login());
        Long houseId = call.id("houseId"), roomId = call.id("roomId");
        List<JsonObject> requests = new ArrayList<>(), expired = new ArrayList<>();
        for (JsonObject c : rows("contracts", c -> username.equals(str(c, "landlord"))
                && (houseId == null || num(c, "houseId") == houseId) && (roomId == null || same(roomId, c, "roomId")))) {
            (num(c, "contractStatus") <= EXECUTING ? requests : expired).add(0, request(c));
        }
        return obj("requests", array(requests), "expiredRequests", array(expired));
    }

    /** A ContractRequest; requestStatus 0 the tenant is filling in, 1 waits for the landlord, 2 renting, 3 ended, 4-6 closed. */
    static JsonObject request(JsonObject c) {
        long status = num(c, "contractStatus");
        Backend.User tenant = Backend.users.get(str(c, "tenant"));
        return obj("contractId", num(c, "contractId"), "checkinTime", str(c, "checkinTime"), "exitTime", str(c, "exitTime"),
                "tenantName", str(c, "tenantName"), "tenantFavicon", tenant == null ? null : str(tenant.info, "faviconUrl"),
                "tenantUsername", str(c, "tenant"),
                "tenantTelephone", str(c, "tenantTelephone"), "newUpdate", false,
                "requestStatus", status == EDITING ? (num(c, "tenantEditStatus") == AUDITING ? 1 : 0)
                        : status == EXECUTING ? 2 : status == CLOSE_BY_LANDLORD ? 5 : status == 4 ? 6 : status == 5 ? 4 : 3,
                "waitOtherContract", status == EDITING && num(c, "landlordEditStatus") == AUDITING);
    }

    /** /app/contract/landlord/status (contractId). */
    static JsonObject landlordStatus(Call call) {
        return reply(mine(call, "landlord"), "landlord");
    }

    /** /app/contract/landlord/updateInfo (contractId, price, address, moreinfo). */
    static JsonObject landlordUpdate(Call call) {
        JsonObject c = editing(call, "landlord");
        if (call.num("price", 0) <= 0) throw new ApiError(null, "请填写月租金");
        if (empty(call.param("address"))) throw new ApiError(null, "请填写租房地址");
        return changed(c, "landlord", obj("monthlyPrice", call.num("price", 0), "rentAddress", call.param("address"),
                "landlordMoreinfo", call.param("moreinfo")));
    }

    /** /app/contract/landlord/discard (contractId): the landlord turns a request down. */
    static JsonObject discard(Call call) {
        JsonObject c = editing(call, "landlord");
        c.addProperty("contractStatus", CLOSE_BY_LANDLORD);
        Messages.send(str(c, "tenant"), 1, "签约申请未通过", "房东关闭了您在" + str(c, "rentAddress") + "的签约申请。",
                null);
        return new JsonObject();
    }

    /** /app/sendContract (contractId, address, name, telephone): a paper copy by post. */
    static JsonObject sendContract(Call call) {
        String username = username(call.login());
        Long id = call.id("contractId");
        JsonObject c = get("contracts", x -> id != null && num(x, "contractId") == id
                && (username.equals(str(x, "tenant")) || username.equals(str(x, "landlord"))), "合同不存在");
        if (empty(call.param("address")) || empty(call.param("name")) || empty(call.param("telephone"))) {
            throw new ApiError(null, "请填写完整的邮寄信息");
        }
        table("mails").add(obj("contractId", num(c, "contractId"), "username", username, "address", call.param("address"),
                "name", call.param("name"), "telephone", call.param("telephone"), "time", now()));
        return new JsonObject();
    }

    /** /app/house/tenant/list: the tenant's rentals, with what is due next. */
    static JsonObject tenantList(Call call) {
        String username = username(call.login());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : rows("contracts", c -> username.equals(str(c, "tenant"))
                && (num(c, "contractStatus") == EXECUTING || num(c, "contractStatus") == TERMINATED))) {
            JsonObject h = Houses.house(num(c, "houseId"));
            Houses.Listing l = new Houses.Listing(h, c.has("roomId") ? Houses.room(h, num(c, "roomId")) : null);
            List<JsonObject> due = Payments.orders(c, "tenant", false);
            items.add(obj("contractId", num(c, "contractId"), "houseListItem", Houses.item(l, username), "address", str(c, "rentAddress"),
                    "monthlyPrice", num(c, "monthlyPrice"), "checkinTime", str(c, "checkinTime"), "exitTime", str(c, "exitTime"),
                    "orderPrice", due.isEmpty() ? null : due.stream().mapToLong(o -> num(o, "price")).sum(),
                    "orderTime", due.isEmpty() ? null : due.stream().map(o -> str(o, "deadline")).min(String::compareTo).get(),
                    "newUpdate", false));
        }
        return obj("items", array(items));
    }

    /** /app/house/tenant/manage (contractId): the rental, its payment and whether it can be renewed. */
    static JsonObject tenantManage(Call call) {
        JsonObject c = mine(call, "tenant");
        JsonObject item = pick(c, "contractId", "checkinTime", "exitTime", "terminatedTime", "payingType", "monthlyPrice",
                "contractFee", "instalmentFeeRate", "instalmentFee");
        item.addProperty("reletStatus", num(c, "contractStatus") == EXECUTING ? 1 : 0);
        item.add("payment", Payments.info(c, "tenant"));
        return obj("item", item);
    }

    /** /app/house/landlord/manage (contractId): the let contract, with the tenant's payments as income. */
    static JsonObject landlordManage(Call call) {
        JsonObject c = mine(call, "landlord");
        JsonObject item = pick(c, "contractId", "checkinTime", "exitTime", "terminatedTime", "payingType", "monthlyPrice");
        item.add("payment", Payments.info(c, "landlord"));
        return obj("item", item);
    }
}
