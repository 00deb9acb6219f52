/*
 * Maps a view type number back to ITEM or ADD; out-of-range numbers throw.
 */
package unnamed;

enum SubscribeViewType {
    ITEM, ADD;

    public static SubscribeViewType valueOf(int i) {
        return values()[i];
    }
}
