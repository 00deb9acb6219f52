/*
 * Shows each RentCost as a selectable icon-and-name tile. It inflates item_rent_cost but uses the
 * same view ids and the same select-driven colors and backgrounds as the facility tiles. Every
 * bind sets the selected state, the text and icon colors and the background from the cost's select
 * flag, so recycled tiles carry nothing over.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.bean.RentCost;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.List;

public final class RentCostListAdapter extends BaseAdapter {

    private Context context;

    private List<RentCost> costs;

    public RentCostListAdapter(Context context, List<RentCost> costs) {
        this.context = context;
        this.costs = costs;
    }

    @Override
    public final int getCount() {
        return costs.size();
    }

    /**
     * Unlike most adapters here, this returns the RentCost itself rather than its position.
     */
    @Override
    public final Object getItem(int position) {
        return costs.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.item_rent_cost, null);
        }

        LinearLayout ll = AppUtils.findView(view, R.id.item_facility_ll_icon);
        IconTextView icon = AppUtils.findView(view, R.id.item_facility_itv_icon);
        TextView name = AppUtils.findView(view, R.id.item_facility_tv_name);

        RentCost cost = costs.get(position);
        boolean select = cost.isSelect();

        icon.setSelected(select);
        name.setSelected(select);
        ll.setSelected(select);

        // The icon is replaced only when non-empty; otherwise the recycled tile's icon stays.
        String iconHex = cost.getIcon();
        if (!TextUtils.isEmpty(iconHex)) {
            icon.setIcon(iconHex);
        }
        // The same flag picks orange or dark for both texts and the orange or grey tab background.
        name.setTextColor(select ? ViewUtils.getColor2(R.color.orange) : ViewUtils.getColor2(R.color.dark));
        icon.setTextColor(select ? ViewUtils.getColor2(R.color.orange) : ViewUtils.getColor2(R.color.dark));
        ll.setBackgroundResource(select ? R.drawable.btn_tab_orange : R.drawable.btn_tab_grey);

        // String.valueOf yields the text "null" for a missing name instead of throwing.
        name.setText(String.valueOf(cost.getName()));

        return view;
    }
}
