package unnamed;

/**
 * View types of PictureGridAdapter: a picture, or the trailing add tile.
 */
enum PictureItemType {
    DISPLAY, ADD;

    static PictureItemType valueOf(int i) {
        return values()[i];
    }
}
