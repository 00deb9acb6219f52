/*
 * Two row kinds, a regular item and a trailing more row; valueOf maps an ordinal back.
 */
package unnamed;

public enum ItemViewType {
    ITEM, MORE;

    public static ItemViewType valueOf(int i) {
        return values()[i];
    }
}
