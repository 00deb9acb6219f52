package unnamed;

/**
 * Called when a KeywordLabelView's remove mark is tapped.
 */
public interface OnRemoveListener {
    void onRemove();
}
