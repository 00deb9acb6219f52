package unnamed;

/**
 * Called once a balance payment or a local suite save has completed.
 */
public interface BalancePayCallback {
    void onSuccess();
}
