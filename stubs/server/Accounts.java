// The wallet: balance and coupons (sums of the user's ledger, in cents), their histories, the
// withdrawal accounts (bank card looked up by its first six digits, or Alipay) and withdrawals.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import server.ReplacementServer.ApiError;
import server.ReplacementServer.Call;

import static server.Store.*;

final class Accounts {

    /** The user's ledger entries, newest first, as Inventory items. */
    static JsonObject histories(String username, Predicate<JsonObject> test) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject h : rows("histories", h -> username.equals(str(h, "username")) && test.test(h))) {
            items.add(0, pick(h, "title", "amount", "date"));
        }
        return obj("histories", array(items));
    }

    /** /app/account/info: totals, new-entry marks, and a contract with orders still to pay. */
    static JsonObject info(Call call) {
        String username = username(call.login());
        JsonObject account = account(username);
        int balance = sum(username, "balance"), coupon = sum(username, "coupon");
        JsonObject info = obj("amount", balance + coupon, "balance", balance, "coupon", coupon,
                "balanceNewUpdate", is(account, "balanceNewUpdate"), "couponNewUpdate", is(account, "couponNewUpdate"));
        for (JsonObject c : rows("contracts", c -> num(c, "contractStatus") == Contracts.EXECUTING)) {
            for (String side : list("tenant", "landlord")) {
                if (username.equals(str(c, side)) && !Payments.orders(c, side, false).isEmpty() && !info.has("unpaidContractId")) {
                    info.addProperty("unpaidContractId", num(c, "contractId"));
                    info.addProperty("unpaidUserType", side.equals("tenant") ? 1 : 2);
                }
            }
        }
        return obj("accountInfo", info);
    }

    /** /app/account/balance: the balance, what came in, went out and was withdrawn, and its history. */
    static JsonObject balance(Call call) {
        String username = username(call.login());
        account(username).addProperty("balanceNewUpdate", false);
        JsonObject reply = histories(username, h -> str(h, "kind").equals("balance"));
        reply.addProperty("balance", sum(username, "balance"));
        reply.addProperty("totalBalance", sum(username, "balance", h -> num(h, "amount") > 0));
        reply.addProperty("expenses", -sum(username, "balance", h -> num(h, "amount") < 0 && !is(h, "withdraw")));
        reply.addProperty("withdrawal", -sum(username, "balance", h -> is(h, "withdraw")));
        return reply;
    }

    /** /app/account/coupon */
    static JsonObject coupon(Call call) {
        String username = username(call.login());
        account(username).addProperty("couponNewUpdate", false);
        JsonObject reply = histories(username, h -> str(h, "kind").equals("coupon"));
        reply.addProperty("coupon", sum(username, "coupon"));
        reply.addProperty("usedCoupon", -sum(username, "coupon", h -> num(h, "amount") < 0));
        reply.addProperty("totalCoupon", sum(username, "coupon", h -> num(h, "amount") > 0));
        return reply;
    }

    /** /app/account/history, and /app/account/contractHistory (contractId) for one contract. */
    static JsonObject history(Call call) {
        String username = username(call.login());
        Long contractId = call.path.endsWith("contractHistory") ? call.id("contractId") : null;
        return histories(username, h -> contractId == null || num(h, "contractId") == contractId);
    }

    /** /app/account/withdrawal: the balance and the accounts it can go to. */
    static JsonObject withdrawal(Call call) {
        String username = username(call.login());
        JsonObject reply = pick(account(username), "name", "idCard", "debitCard", "bankName", "bankImage", "alipayNumber");
        reply.addProperty("balance", sum(username, "balance"));
        return reply;
    }

    static JsonObject bank(String card) {
        String prefix = card == null || card.length() < 6 ? "" : card.substring(0, 6);
        JsonObject banks = map("banks");
        if (!banks.has(prefix)) throw new ApiError(null, "未能识别该银行卡");
        JsonArray bank = banks.getAsJsonArray(prefix);
        return obj("bankName", bank.get(0).getAsString(), "bankImage", bank.get(1).getAsString());
    }

    /** /app/account/getBankInfo (debitCard: its first six digits). */
    static JsonObject getBankInfo(Call call) {
        return bank(call.param("debitCard"));
    }

    /**
     * /app/account/updateAccountInfo: name and ID card, and with the password a bank card
     * (debitCard) or an Alipay account (alipayNumber) to withdraw to.
     */
    static JsonObject updateAccountInfo(Call call) {
        Backend.User user = call.login();
        JsonObject account = account(username(user));
        String card = call.param("debitCard"), alipay = call.param("alipayNumber");
        if (empty(call.param("name")) || empty(call.param("idCard"))) throw new ApiError(null, "请填写姓名和身份证号");
        if (!empty(card) || !empty(alipay)) checkPassword(user, call.param("password"));
        if (!empty(card)) {
            JsonObject bank = bank(card);
            account.addProperty("debitCard", card);
            bank.entrySet().forEach(e -> account.add(e.getKey(), e.getValue()));
        }
        if (!empty(alipay)) account.addProperty("alipayNumber", alipay);
        account.addProperty("name", call.param("name"));
        account.addProperty("idCard", call.param("idCard"));
        user.info.addProperty("name", call.param("name"));
        return new JsonObject();
    }

    /** /app/account/withdrawal/submit (type 0 bank card, 1 Alipay; amount in cents; password). */
    static JsonObject withdraw(Call call) {
        Backend.User user = call.login();
        String username = username(user);
        checkPassword(user, call.param("password"));
        JsonObject account = account(username);
        int type = call.num("type", -1), amount = call.num("amount", 0);
        String target = type == 0 ? str(account, "debitCard") : type == 1 ? str(account, "alipayNumber") : null;
        if (empty(target)) throw new ApiError(null, "请先添加提现账户");
        if (amount <= 0 || amount > sum(username, "balance")) throw new ApiError(null, "提现金额有误");
        String to = type == 0 ? str(account, "bankName") + " 尾号" + target.substring(Math.max(0, target.length() - 4)) : "支付宝 " + target;
        ledger(username, "balance", to + " 提现", -amount, null, true);
        return new JsonObject();
    }
}
