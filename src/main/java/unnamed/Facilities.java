/*
 * Maps facility names to fixed codes and turns that table into Facility objects, each built from
 * code, name and a selected flag.
 */
package unnamed;

import com.quatavik.phone.android.bean.Facility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Facilities {

    /**
     * A HashMap, so the lists below follow its iteration order, not the order of the put calls.
     */
    private final static Map<String, String> facilityMap = new HashMap<>();

    static {
        facilityMap.put("电梯房", "e604");
        facilityMap.put("宽带", "e606");
        facilityMap.put("空调", "e603");
        facilityMap.put("冰箱", "e601");
        facilityMap.put("热水器", "e605");
        facilityMap.put("阳台", "e607");
        facilityMap.put("洗衣机", "e602");
        facilityMap.put("电视", "e600");
    }

    /**
     * 获取全部设施列表
     */
    public static List<Facility> getFacilities() {
        List<Facility> facilities = new ArrayList<>();

        for (Map.Entry<String, String> entry : facilityMap.entrySet()) {
            facilities.add(new Facility(entry.getValue(), entry.getKey(), false));
        }

        return facilities;
    }

    /**
     * 获取全部设施列表,并标记已勾选的设施
     */
    public static List<Facility> getSelectedFacilities(String[] names) {
        List<Facility> facilities = new ArrayList<>();

        List<String> textList = new ArrayList<>();
        // A null array leaves the list empty, so every facility comes back unselected.
        if (names != null) {
            textList = Arrays.asList(names);
        }

        for (Map.Entry<String, String> entry : facilityMap.entrySet()) {
            // Exact string match; names not in the table are ignored, and duplicates in the array
            // change nothing.
            boolean selected = textList.contains(entry.getKey());
            facilities.add(new Facility(entry.getValue(), entry.getKey(), selected));
        }

        return facilities;
    }
}
