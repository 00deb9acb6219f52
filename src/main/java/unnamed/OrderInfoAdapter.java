/*
 * Groups a flat list of bill items by order type and shows each type as an expandable group with a
 * name and a price total; the children list each item's name and price. The constructor builds
 * everything once, in a required order. groupByType fills ordersByType, collectTypeKeys copies its
 * keys into typeKeys so that a group position maps to a type, and buildSummaries reads both to
 * make one OrderTypeSummary per type at the same position. No method rebuilds these structures, so
 * later changes to the orders list do not show.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.contract.OrderInfo;
import com.quatavik.phone.android.bean.pay.OrderType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderInfoAdapter extends BaseExpandableListAdapter {
    private static final String logTag = null;

    private Context context;
    private List<OrderInfo> orders; // 账单项列表（未按类型分组）
    /**
     * Group position i maps to typeKeys.get(i), which follows the key order of ordersByType.
     */
    private List<Integer> typeKeys;
    private LinkedHashMap<Integer, List<OrderInfo>> ordersByType; // 按类型分组的账单
    private List<OrderTypeSummary> summaries; // 账单类型总结列表

    public OrderInfoAdapter(List<OrderInfo> orders) {
        this.context = BaseApplication.getInstance();
        this.orders = orders;
        // 以账单类型分组
        this.ordersByType = groupByType();
        // 获得所有分组的Key
        this.typeKeys = collectTypeKeys(ordersByType);
        // buildSummaries reads ordersByType, so it must run after groupByType.
        this.summaries = buildSummaries(typeKeys);
        Logger.debug(logTag, ordersByType.toString());
        ListUtils.printList(summaries, "title");
    }

    /**
     * <p>
     * 根据GroupPosition和ChildPosition获得对应的OrderInfo
     * </p>
     * 
     * @param gp groupPosition
     * @param cp childPosition
     */
    private OrderInfo getOrderInfo(int gp, int cp) {
        // The group position selects a type through typeKeys, and the child position then indexes
        // that type's list.
        Integer type = typeKeys.get(gp);
        return ordersByType.get(type).get(cp);
    }

    /**
     * <p>
     * 以类型分组账单，分组按类型首次出现的顺序排列
     * </p>
     */
    private LinkedHashMap<Integer, List<OrderInfo>> groupByType() {
        LinkedHashMap<Integer, List<OrderInfo>> map = new LinkedHashMap<>();
        for (OrderInfo order : orders) {
            // Groups appear in the order each type is first met: item types 2, 1, 2 for items a,
            // b, c give groups {2: [a, c], 1: [b]}.
            Integer type = order.getOrderType();
            if (map.containsKey(type)) {
                map.get(type).add(order);
            } else {
                List<OrderInfo> list = new ArrayList<>();
                list.add(order);
                map.put(type, list);
            }
        }
        return map;
    }

    /**
     * <p>
     * 从分好类的Map中收集所有的Key
     * </p>
     */
    private static List<Integer> collectTypeKeys(LinkedHashMap<Integer, List<OrderInfo>> map) {
        List<Integer> keys = new ArrayList<>();
        for (Map.Entry<Integer, List<OrderInfo>> entry : map.entrySet()) {
            keys.add(entry.getKey());
        }
        return keys;
    }

    /**
     * <p>
     * 生成OrderTypeSummaries
     * </p>
     */
    private List<OrderTypeSummary> buildSummaries(List<Integer> keys) {
        OrderTypeProvider orderTypeProvider = new OrderTypeProvider();
        List<OrderType> all = orderTypeProvider.getAll();
        if (ListUtils.isEmpty(all)) {
            all.add(new OrderType()); // 类型列表为空时补一个空的OrderType
        }
        List<OrderTypeSummary> totals = new ArrayList<>();
        for (Integer key : keys) {
            List<OrderInfo> list = ordersByType.get(key);
            // Prices are summed per type: items priced 1500 and 500 in one type give a total of
            // 2000.
            Long total = 0L;
            for (OrderInfo order : list) {
                total += order.getPrice();
            }
            String title;
            // The type value is used as an index into the provider's list, so type 3 takes the
            // name of the fourth OrderType; a type at or past the list size, or an empty name,
            // falls back to a resource string.
            if (key < all.size()) {
                title = all.get(key).getOrderTypeName();
            } else {
                title = "";
            }
            if (TextUtils.isEmpty(title)) {
                title = this.context.getString(2131099808);
            }
            OrderTypeSummary summary = new OrderTypeSummary(title, total);
            // Summaries are added in key order, so summaries.get(i) describes the same group as
            // typeKeys.get(i).
            totals.add(summary);
        }
        return totals;
    }

    /**
     * 根据GroupPosition获得对应的Summary
     */
    private OrderTypeSummary getSummary(int gp) {
        return summaries.get(gp);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getOrderInfo(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so convertView is never reused for children.
        convertView = View.inflate(context, 2130903188, null);
        OrderInfo order = getOrderInfo(groupPosition, childPosition);
        TextView txtTitle = (TextView) AppUtils.getView(convertView, R.id.txtTitle);
        TextView txtPrice = (TextView) AppUtils.getView(convertView, R.id.txtPrice);
        txtTitle.setText(order.getName());
        txtPrice.setText(TextHelper.formatMoneySpan(order.getPrice()));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Integer key = typeKeys.get(groupPosition);
        return ordersByType.get(key).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getSummary(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Equals typeKeys.size() and summaries.size(), since all three are built from the same
        // map.
        return ordersByType.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, 2130903189, null);
        }
        OrderTypeSummary summary = getSummary(groupPosition);
        TextView txtTitle = (TextView) AppUtils.getView(convertView, R.id.txtTitle);
        TextView txtTotalFee = (TextView) AppUtils.getView(convertView, R.id.txtPrice);
        txtTitle.setText(summary.name);
        // formatMoneySpan takes an int here, so the Long total is narrowed with intValue.
        if (summary.total != null) {
            txtTotalFee.setText(TextHelper.formatMoneySpan(summary.total.intValue()));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
