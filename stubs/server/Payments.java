// Paying a contract's orders: a payment is submitted with its split into coupon, balance and the rest;
// the rest goes to WeChat Pay, Alipay or the bank's web pay, whose stand-ins never pay (a payment stays
// unpaid there); a payment whose rest is zero is paid from balance and coupon here, and the landlord is
// credited. Also the rapid verification's small payment, which goes the same way.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer.ApiError;
import server.ReplacementServer.Call;

import static server.Store.*;

final class Payments {

    static final int UNPAID = 0, PAYING = 1, PAID = 2, DISCARD = 3; // PaymentStatus; orders: 0 unpaid, 1 paid

    /** A contract's orders that one side pays: paid ones or open ones. */
    static List<JsonObject> orders(JsonObject contract, String payer, boolean paid) {
        return rows("orders", o -> num(o, "contractId") == num(contract, "contractId") && payer.equals(str(o, "payer"))
                && (num(o, "status") == 1) == paid);
    }

    static List<JsonObject> view(List<JsonObject> orders) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject o : orders) {
            views.add(pick(o, "orderId", "orderType", "price", "originPrice", "fee", "deadline", "startTime", "finishTime", "name"));
        }
        return views;
    }

    static JsonObject balance(String username) {
        return obj("balance", sum(username, "balance"), "coupon", sum(username, "coupon"), "username", username);
    }

    /** A PaymentInfo of one side of a contract: its open payment if any, else the orders still to pay. */
    static JsonObject info(JsonObject contract, String side) {
        String username = str(contract, side), other = side.equals("tenant") ? "landlord" : "tenant";
        JsonObject open = row("payments", p -> num(p, "contractId") == num(contract, "contractId")
                && username.equals(str(p, "username")) && num(p, "status") < PAID);
        List<JsonObject> expense = new ArrayList<>(orders(contract, side, false));
        if (open != null) expense.removeIf(o -> !orderIds(open).contains(num(o, "orderId")));
        else expense.removeIf(Payments::paying);
        JsonObject info = obj("isPaying", open != null, "balance", balance(username), "expenseOrders", array(view(expense)),
                "incomeOrders", array(view(orders(contract, other, true))), "historyOrders", array(view(orders(contract, side, true))));
        if (open != null) info = merge(info, open);
        return info;
    }

    static JsonObject merge(JsonObject info, JsonObject payment) {
        for (String key : list("paymentId", "status", "deadline", "balanceCost", "couponCost", "paymentCost")) {
            info.add(key, payment.get(key));
        }
        info.addProperty("isPaying", num(payment, "status") < PAID);
        return info;
    }

    /** The PaymentInfo of one payment. */
    static JsonObject info(JsonObject payment) {
        if (!payment.has("contractId")) return merge(obj("balance", balance(str(payment, "username"))), payment);
        JsonObject contract = row("contracts", c -> num(c, "contractId") == num(payment, "contractId"));
        JsonObject info = merge(info(contract, side(contract, str(payment, "username"))), payment);
        info.add("expenseOrders", array(view(rows("orders", o -> orderIds(payment).contains(num(o, "orderId"))))));
        return info;
    }

    static String side(JsonObject contract, String username) {
        return username.equals(str(contract, "tenant")) ? "tenant" : "landlord";
    }

    /** Whether an open payment holds the order. */
    static boolean paying(JsonObject order) {
        return row("payments", p -> num(p, "status") < PAID && orderIds(p).contains(num(order, "orderId"))) != null;
    }

    static List<Long> orderIds(JsonObject payment) {
        List<Long> ids = new ArrayList<>();
        if (payment.has("orders")) payment.getAsJsonArray("orders").forEach(e -> ids.add(e.getAsLong()));
        return ids;
    }

    static JsonObject mine(Call call) {
        String username = username(call.login());
        Long id = call.id("paymentId");
        return get("payments", p -> id != null && num(p, "paymentId") == id && username.equals(str(p, "username")), "支付单不存在");
    }

    /** /app/account/payment/submit (amount, balanceCost, couponCost, paymentCost, orders "id|id"). */
    static JsonObject submit(Call call) {
        String username = username(call.login());
        List<JsonObject> orders = new ArrayList<>();
        for (String id : split(call.required("orders"))) {
            JsonObject o = get("orders", x -> String.valueOf(num(x, "orderId")).equals(id) && num(x, "status") == 0, "订单不存在或已支付");
            JsonObject c = row("contracts", x -> num(x, "contractId") == num(o, "contractId"));
            if (!username.equals(str(c, str(o, "payer")))) throw new ApiError(null, "订单不存在或已支付");
            if (paying(o)) throw new ApiError(null, "订单正在支付中");
            orders.add(o);
        }
        long amount = orders.stream().mapToLong(o -> num(o, "price")).sum();
        int couponCost = call.num("couponCost", 0), balanceCost = call.num("balanceCost", 0), paymentCost = call.num("paymentCost", 0);
        if (orders.isEmpty() || call.num("amount", -1) != amount || couponCost < 0 || balanceCost < 0 || paymentCost < 0
                || couponCost + balanceCost + paymentCost != amount) throw new ApiError(null, "支付金额有误");
        enough(username, couponCost, balanceCost);
        JsonObject payment = obj("paymentId", nextId(), "username", username, "contractId", num(orders.get(0), "contractId"),
                "orders", orders.stream().map(o -> num(o, "orderId")).toList(), "amount", amount, "balanceCost", balanceCost,
                "couponCost", couponCost, "paymentCost", paymentCost, "status", UNPAID,
                "deadline", orders.stream().map(o -> str(o, "deadline")).min(String::compareTo).get());
        table("payments").add(payment);
        return obj("payment", info(payment));
    }

    /**
     * /app/account/payment/pay (paymentId, paymentType, ip): with a type, the parameters that the
     * pay SDK or the bank's page takes (their stand-ins never pay); without one, a payment that
     * leaves nothing to pay is paid from balance and coupon.
     */
    static JsonObject pay(Call call) {
        JsonObject p = mine(call);
        if (num(p, "status") >= PAID) throw new ApiError(null, "该支付单已支付或已取消");
        Integer type = call.param("paymentType") == null ? null : call.num("paymentType", -1);
        if (type == null) {
            if (num(p, "paymentCost") != 0) throw new ApiError(null, "请选择支付方式");
            settle(p);
            return new JsonObject();
        }
        p.addProperty("status", PAYING);
        p.addProperty("paymentType", type);
        String id = String.valueOf(num(p, "paymentId")), yuan = String.format("%.2f", num(p, "paymentCost") / 100.0);
        JsonObject params = type == 0 ? obj("appid", str(map("wechat"), "appid"), "partnerid", "1900000109", "prepayid", "wx" + id,
                "noncestr", Long.toHexString(Backend.random.nextLong()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "0")
                : type == 1 ? obj("orderInfo", "out_trade_no=\"" + id + "\"&subject=\"租金\"&total_fee=\"" + yuan + "\"")
                : type == 5 ? obj("url", Pictures.baseUrl + "/app/html/cmbPay", "params", "paymentId=" + id + "&amount=" + yuan)
                : null;
        if (params == null) throw new ApiError(null, "不支持的支付方式");
        return obj("params", params);
    }

    static void enough(String username, long couponCost, long balanceCost) {
        if (couponCost > sum(username, "coupon") || balanceCost > sum(username, "balance")) throw new ApiError(null, "余额或红包不足");
    }

    /** Takes balance and coupon, marks the orders paid and credits the other side of the contract. */
    static void settle(JsonObject p) {
        String username = str(p, "username");
        Long contractId = p.has("contractId") ? num(p, "contractId") : null;
        enough(username, num(p, "couponCost"), num(p, "balanceCost"));
        if (num(p, "balanceCost") > 0) ledger(username, "balance", "支付租房费用", -num(p, "balanceCost"), contractId, false);
        if (num(p, "couponCost") > 0) ledger(username, "coupon", "红包抵扣", -num(p, "couponCost"), contractId, false);
        for (JsonObject o : rows("orders", o -> orderIds(p).contains(num(o, "orderId")))) {
            o.addProperty("status", 1);
            JsonObject c = row("contracts", x -> num(x, "contractId") == num(o, "contractId"));
            String payee = str(c, str(o, "payer").equals("tenant") ? "landlord" : "tenant");
            ledger(payee, "balance", str(o, "name") + "收入", num(o, "price"), contractId, false);
        }
        p.addProperty("status", PAID);
    }

    /** /app/account/payment/status (paymentId, paymentType, params, ip). */
    static JsonObject status(Call call) {
        return obj("payment", info(mine(call)));
    }

    /** /app/account/payment/cancel (paymentId): the orders are free again; answers the info to pay anew. */
    static JsonObject cancel(Call call) {
        JsonObject p = mine(call);
        if (num(p, "status") >= PAID) throw new ApiError(null, "该支付单已支付或已取消");
        p.addProperty("status", DISCARD);
        if (!p.has("contractId")) return obj("payment", info(p));
        JsonObject contract = row("contracts", c -> num(c, "contractId") == num(p, "contractId"));
        return obj("payment", info(contract, side(contract, str(p, "username"))));
    }

    /** /app/account/payment/payRapidVerify (amount, paymentType): the small payment that verifies a user. */
    static JsonObject payRapidVerify(Call call) {
        String username = username(call.login());
        int amount = call.num("amount", 0);
        if (amount <= 0) throw new ApiError(null, "支付金额有误");
        JsonObject p = obj("paymentId", nextId(), "username", username, "amount", amount, "balanceCost", 0, "couponCost", 0,
                "paymentCost", amount, "status", UNPAID, "deadline", now());
        table("payments").add(p);
        return obj("paymentType", call.num("paymentType", 0), "payment", info(p), "params", new JsonObject());
    }
}
