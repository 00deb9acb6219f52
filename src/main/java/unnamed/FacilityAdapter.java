/*
 * Shows facilities as icon-plus-name cells. Each facility's selected flag is copied onto both the
 * icon and the label, so selector drawables or colors on either view can reflect it. The list is
 * kept as given and read on every bind.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.bean.Facility;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.List;

public final class FacilityAdapter extends BaseAdapter {
    private Context context;
    private List<Facility> facilities;

    public FacilityAdapter(Context context, List<Facility> items) {
        this.context = context;
        this.facilities = items;
        // Runs once, at construction, so items added to the list later are not passed to
        // printList.
        ListUtils.printList(items);
    }

    @Override
    public final int getCount() {
        return facilities.size();
    }

    @Override
    public final Object getItem(int position) {
        return facilities.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is inflated only for new rows; recycled rows are rebound in place.
            convertView = View.inflate(context, 2130903192, null);
        }
        IconTextView info_icon = AppUtils.findView(convertView, R.id.item_icon);
        TextView info = AppUtils.findView(convertView, R.id.house_info);
        Facility facility = facilities.get(position);
        // Setting the same flag on both views keeps the icon and the text in matching states,
        // including on recycled rows.
        info_icon.setSelected(facility.isSelect());
        info.setSelected(facility.isSelect());
        // The icon is set before the name; both come from the facility at this position.
        info_icon.setIcon(facility.getIcon());
        info.setText(String.valueOf(facility.getName()));
        return convertView;
    }
}
