/*
 * Maps rent cost item names to fixed codes and turns that table into RentCost objects built from
 * code, name and a selected flag, in the same way as Facilities.
 */
package unnamed;

import com.quatavik.phone.android.bean.RentCost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RentCosts {

    /**
     * HashMap iteration decides the order of the returned lists, not the order of the put calls.
     */
    private final static Map<String, String> costMap = new HashMap<>();

    static {
        costMap.put("水", "e670");
        costMap.put("电", "e671");
        costMap.put("气", "e672");
        costMap.put("网", "e606");
        costMap.put("物业", "e673");
        costMap.put("卫生", "e674");
        costMap.put("取暖", "e675");
        costMap.put("电视", "e600");
    }

    /**
     * getRentCosts
     *
     * @return a {@link java.util.List} object.
     */
    public static List<RentCost> getRentCosts() {
        List<RentCost> rentCosts = new ArrayList<>();

        for (Map.Entry<String, String> entry : costMap.entrySet()) {
            // Every entry starts unselected.
            rentCosts.add(new RentCost(entry.getValue(), entry.getKey(), false));
        }

        return rentCosts;
    }

    /**
     * getSelectedRentCosts
     *
     * @param names an array of {@link java.lang.String} objects.
     * @return a {@link java.util.List} object.
     */
    public static List<RentCost> getSelectedRentCosts(String[] names) {
        List<RentCost> rentCosts = new ArrayList<>();

        List<String> textList = new ArrayList<>();
        // With a null array, every item comes back unselected.
        if (names != null) {
            textList = Arrays.asList(names);
        }

        for (Map.Entry<String, String> entry : costMap.entrySet()) {
            // Exact string match against the names; unknown names are ignored and duplicates
            // change nothing.
            boolean selected = textList.contains(entry.getKey());
            rentCosts.add(new RentCost(entry.getValue(), entry.getKey(), selected));
        }

        return rentCosts;
    }
}
