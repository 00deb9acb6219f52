/*
 * Adds either an account under debitCard or a messageId to the common BaseParams fields.
 */
package unnamed;

/**
 * 银行卡 params类
 */
public class BankCardParams extends BaseParams {

    public BankCardParams() {
    }

    public BankCardParams(String account) {
        params.put("debitCard", account);
    }

    public BankCardParams(Long messageId) {
        params.put("messageId", String.valueOf(messageId));
    }
}
