/*
 * Shows map points of interest as rows, each with a name and an address taken straight from
 * PoiInfo fields. The list is kept as given and read on every bind.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public final class PoiInfoAdapter extends BaseAdapter {
    private List<PoiInfo> pois;

    public PoiInfoAdapter(List<PoiInfo> pois) {
        this.pois = pois;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so no rows are requested.
        return pois == null ? 0 : pois.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position, not the PoiInfo.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(ViewUtils.getContext(), 2130903211, null);
        }
        // The name goes into the view with id redspot_name; the address goes into poi_address.
        TextView name = AppUtils.findView(convertView, R.id.redspot_name);
        TextView address = AppUtils.findView(convertView, R.id.poi_address);
        PoiInfo info = pois.get(position);
        name.setText(info.name);
        address.setText(info.address);
        return convertView;
    }
}
