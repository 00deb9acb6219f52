/*
 * Each constant carries a label, a search index and a search label. Two lookups map an int back to
 * a constant: findBySearchIndex matches searchIndex, and valueOf(int) uses ordinal position. The
 * two numberings differ for MALE and FEMALE.
 */
package com.quatavik.phone.android.bean;

public enum GenderType {

    /**
     * Ordinals run All 0, MALE 1, FEMALE 2, MALE_AND_FEMALE 3, while searchIndex gives MALE 2 and
     * FEMALE 1. All and MALE_AND_FEMALE share the same desc, so desc alone cannot tell them apart.
     */
    All("不限男女", 0,"全部房子"),
    MALE("只租男生", 2,"男生可租"),
    FEMALE("只租女生", 1,"女生可租"),

    MALE_AND_FEMALE("不限男女", 3,"男女均可租");

    private final String desc;
    private final int searchIndex;
    private final String searchDes;

    GenderType(String value, int searchIndex, String searchDes) {
        desc = value;
        this.searchIndex = searchIndex;
        this.searchDes = searchDes;
    }

    /**
     * The icon-font glyph of a stored search gender (its ordinal), as SearchActivity's gender
     * buttons show it (1 male, 2 female, any other all).
     */
    public static String getIcon(int gender) {
        return String.valueOf((char) (gender == 1 ? 0xe623 : gender == 2 ? 0xe622 : 0xe621));
    }

    /**
     * A linear scan over the four constants; any index without a match, such as 7, falls back to
     * All instead of failing.
     */
    public static GenderType findBySearchIndex(int searchIndex) {
        for (GenderType genderType : GenderType.values()) {
            if (genderType.getSearchIndex() == searchIndex) {
                return genderType;
            }
        }
        // FIXME : 默认值需要确定吗
        return All;
    }

    /**
     * Overloads the built-in valueOf(String) with an ordinal lookup. For example, 1 gives MALE,
     * whereas findBySearchIndex(1) gives FEMALE. An id of -1 also gives All, and anything else
     * outside 0 to 3 throws.
     */
    public static GenderType valueOf(int id) {
        if (id >= 0 && id < values().length) {
            return values()[id];
        }
        if (id == -1) {
            return All;
        }

        throw new IndexOutOfBoundsException("Invalid ordinal:" + id);
    }

    public final String getDesc() {
        return desc;
    }

    public final String getSearchDes() {
        return searchDes;
    }

    public final int getSearchIndex() {
        return searchIndex;
    }
}
