package unnamed;

/**
 * Receives the payment amount whenever PrepayFooterView recomputes it.
 */
public interface OnPaymentChangedListener {
    void onPaymentChanged(int amount);
}
