/*
 * Shows rent cost options as icon-plus-name cells, using the same row layout and view ids as the
 * facility list. Each option's selected flag is copied onto both the icon and the label. The list
 * is kept as given and read on every bind.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.bean.RentCost;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.List;

public final class RentCostAdapter extends BaseAdapter {
    private Context context;
    private List<RentCost> rentCosts;

    public RentCostAdapter(Context context, List<RentCost> items) {
        this.context = context;
        this.rentCosts = items;
        // Runs once, at construction, so later changes to the list are not passed to printList.
        ListUtils.printList(items);
    }

    @Override
    public final int getCount() {
        return rentCosts.size();
    }

    @Override
    public final Object getItem(int position) {
        return rentCosts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is inflated only when no recycled row is given.
            convertView = View.inflate(context, 2130903192, null);
        }
        IconTextView info_icon = AppUtils.findView(convertView, R.id.item_icon);
        TextView info = AppUtils.findView(convertView, R.id.house_info);
        RentCost rentCost = rentCosts.get(position);
        // Setting the flag on both views keeps the icon and the text in matching selected states.
        info_icon.setSelected(rentCost.isSelect());
        info.setSelected(rentCost.isSelect());
        info_icon.setIcon(rentCost.getIcon());
        info.setText(String.valueOf(rentCost.getName()));
        return convertView;
    }
}
