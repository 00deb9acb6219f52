/*
 * List adapter over host items that fills each row with the item's name and location. A row view
 * is reused when the list supplies one; otherwise it is inflated from the subscribe row layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.R;

import java.util.List;

/**
 * @class SubscribeAdapter
 * @description 订阅房源列表
 */
public final class SubscribeAdapter extends BaseAdapter {

    /**
     * The list is kept as given, not copied. Changes to it show once the adapter is told its data
     * changed.
     */
    private List<HostItem> items;

    public SubscribeAdapter(List<HostItem> items) {
        this.items = items;
    }

    public final HostItem getEntry(int index) {
        return items.get(index);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(ViewUtils.getContext(), R.layout.subscribe_adapter, null);
        }

        TextView hostNameText = (TextView) AppUtils.getHolderView(convertView, R.id.tag_name);
        TextView hostGeoText = (TextView) AppUtils.getHolderView(convertView, R.id.host_hood_id);

        HostItem item = getEntry(position);
        hostNameText.setText(item.name);
        hostGeoText.setText(item.location);
        return convertView;
    }
}
