/*
 * Rent types whose ordinals double as bit flags: BY_ROOM is 1, BY_HOUSE is 2 and BY_ROOM_AND_HOUSE
 * is 3, their OR. isRentByRoom and isRentByHouse test an int mask with a bitwise AND, so
 * reordering the constants breaks them. Each constant also carries an icon id, a search position
 * and a label. Static lookups by ordinal throw on out-of-range values, except that getIconId and
 * getSearchPosition map -1 to UNKNOWN.
 */
package com.quatavik.phone.android.bean;

/**
 * @brief 租房类型
 * 
 */
public enum RentType {

	/** 未知类型 */
	UNKNOWN("e626", 0, "全部"),
	/** 按分租搜索 */
	BY_ROOM("e625", 2, "分租"),
	/** 按整租搜索 */
	BY_HOUSE("e624", 1, "整租"),
	/** 按分租 整租搜索 */
	BY_ROOM_AND_HOUSE("e626", 0, "全部");
	
	/**
	 * Each entry is BY_ROOM or BY_HOUSE ORed with one non-UNKNOWN ordinal, so BY_ROOM_VALUES is
	 * [1, 3, 3] and BY_HOUSE_VALUES is [3, 2, 3].
	 */
	public static final Integer[] BY_ROOM_VALUES = new Integer[RentType.values().length - 1];
	public static final Integer[] BY_HOUSE_VALUES = new Integer[RentType.values().length - 1];
	static {
		RentType[] values = RentType.values();
		// 过滤掉UNKNOWN
		for(int index = 1; index < values.length; index++) {
			BY_ROOM_VALUES[index - 1] = RentType.BY_ROOM.ordinal()
					                    | values[index].ordinal();
			BY_HOUSE_VALUES[index - 1] = RentType.BY_HOUSE.ordinal()
                                         | values[index].ordinal();
		}
	}
	
	private String iconId;
	private int    searchPosition;
	private String des;
	
	private RentType(String iconId, int searchPosition, String des) {
		this.iconId = iconId;
		this.searchPosition = searchPosition;
		this.des = des;
	}
	
	public static RentType valueOf(int ordinal) {
		if (ordinal < 0 || ordinal >= values().length) {
			throw new IndexOutOfBoundsException("Invalid ordinal");
		}
		return values()[ordinal];
	}
	
	/**
	 * @return 描述文字
	 */
	public final String getDes() {
		return des;
	}
	
	public final int getSearchPosition() {
		return searchPosition;
	}
	
	public static String getIconId(int ordinal) {
		if (ordinal < 0 || ordinal >= values().length) {
			if (ordinal == -1) {
				return UNKNOWN.iconId;
			}
			throw new IndexOutOfBoundsException("Invalid ordinal");
		}
		return values()[ordinal].iconId;
	}
	
	public static int getSearchPosition(int ordinal) {
		if (ordinal < 0 || ordinal >= values().length) {
			if (ordinal == -1) {
				return UNKNOWN.searchPosition;
			}
			throw new IndexOutOfBoundsException("Invalid ordinal");
		}
		return values()[ordinal].searchPosition;
	}
	
	public final boolean isRentByHouse() {
		return isRentByHouse(ordinal());
	}

	/**
	 * For example, mask 3 gives 2 & 3 = 2, so the result is true, while mask 1 gives 0, so the
	 * result is false.
	 */
	public static boolean isRentByHouse(int rentTypes) {
		return (BY_HOUSE.ordinal() & rentTypes) != 0;
	}
	
	public final boolean isRentByRoom() {
		return isRentByRoom(ordinal());
	}

	public static boolean isRentByRoom(int rentTypes) {
		return (BY_ROOM.ordinal() & rentTypes) != 0;
	}
	
	/**
	 * Returns the first match in declaration order, so position 0 gives UNKNOWN and never
	 * BY_ROOM_AND_HOUSE. A position that matches nothing also gives UNKNOWN.
	 */
	public static RentType findBySearchPosition(int position) {
 		for (RentType rentType : values()) {
 			if (rentType.getSearchPosition() == position) {
 				return rentType;
 			}
 		}
 		return RentType.UNKNOWN;
 	}
}
