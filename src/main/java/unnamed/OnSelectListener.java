package unnamed;

/**
 * Receives the item a PickerView settled on.
 */
public interface OnSelectListener {
    void onSelect(String item);
}
