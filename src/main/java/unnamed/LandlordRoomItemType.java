package unnamed;

/**
 * View types of LandlordRoomListAdapter; ordinals are the adapter's view type ids.
 */
public enum LandlordRoomItemType {
    ADD, BY_ROOM, BY_HOUSE;

    public static LandlordRoomItemType valueOf(int i) {
        return values()[i];
    }
}
