// /app/home, the home of the other-version HomeActivity: the user's numbers (interests,
// subscriptions, rentals, listings, requests, wallet) in groups of HomeCards, and the tab red dots.
package server;

import com.google.gson.JsonObject;

import java.util.List;

import server.ReplacementServer.Call;

import static server.Store.*;

final class Home {

    static final int NUMBER = 0, MONEY = 1, NONE = 2; // HomeCard.HomeCardType

    static JsonObject card(int type, String title, String subtitle, long value, boolean newUpdate, String uri) {
        return obj("type", type, "title", title, "subtitle", subtitle, "value", value, "newUpdate", newUpdate, "uri", uri);
    }

    static JsonObject home(Call call) {
        String u = username(call.user());
        String me = u == null ? "" : u;
        JsonObject account = u == null ? new JsonObject() : account(u);
        int balance = u == null ? 0 : sum(u, "balance"), coupon = u == null ? 0 : sum(u, "coupon");
        long requests = rows("contracts", c -> me.equals(str(c, "landlord")) && num(c, "contractStatus") == Contracts.EDITING
                && num(c, "tenantEditStatus") == Contracts.AUDITING && num(c, "landlordEditStatus") != Contracts.AUDITING).size();
        long interests = rows("interests", i -> me.equals(str(i, "username"))).size();
        long subscribes = rows("subscribes", s -> me.equals(str(s, "username"))).size();
        long rentals = rows("contracts", c -> me.equals(str(c, "tenant")) && num(c, "contractStatus") == Contracts.EXECUTING).size();
        long houses = rows("houses", h -> me.equals(str(h, "username"))).size();
        List<JsonObject> groups = list(
                obj("title", "我是租客", "cards", list(
                        card(NUMBER, "我的意向", "想租的房子", interests, false, "room107://houseGetInterest"),
                        card(NUMBER, "我的订阅", "订阅的找房条件", subscribes, false, "room107://houseGetSubscribes"),
                        card(NUMBER, "我的租住", "在线签约的房子", rentals, false, "room107://houseTenantList"))),
                obj("title", "我是房东", "cards", list(
                        card(NUMBER, "我的房源", "发布的房子", houses, false, "room107://houseLandlordList"),
                        card(NUMBER, "签约申请", "待处理的申请", requests, requests > 0, "room107://contractLandlordList"),
                        card(NONE, "发布房源", "房东直租，免费发布", 0, false, "room107://houseManageAdd"))),
                obj("title", "我的钱包", "cards", list(
                        card(MONEY, "余额", "可支付租金或提现", balance, is(account, "balanceNewUpdate"), "room107://accountBalance"),
                        card(MONEY, "红包", "支付时抵扣", coupon, is(account, "couponNewUpdate"), "room107://accountCoupon"))));
        return obj("home", obj("groups", groups, "amount", balance + coupon), "homeReddie", Backend.reddie(call).get("homeReddie"));
    }
}
