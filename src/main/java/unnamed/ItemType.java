package unnamed;

/**
 * View types of ImagePickerAdapter: the camera tile first, then the pictures.
 */
enum ItemType {
    TAKE_PIC, SELECT_PIC;

    static ItemType valueOf(int i) {
        return values()[i];
    }
}
