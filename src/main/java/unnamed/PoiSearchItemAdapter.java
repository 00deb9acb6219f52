/*
 * Shows search categories as icon-plus-title rows. Each item's selected flag is copied onto both
 * views, so their selector states can reflect it. The list is read directly on every bind, and
 * getPoiSearchItem gives callers typed access to it.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.bean.PoiSearchItem;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.List;

public final class PoiSearchItemAdapter extends BaseAdapter {
    private List<PoiSearchItem> items;

    public PoiSearchItemAdapter(List<PoiSearchItem> items) {
        this.items = items;
    }

    /**
     * Typed accessor shared by getItem and getView; a position out of range throws from List.get.
     */
    public final PoiSearchItem getPoiSearchItem(int position) {
        return items.get(position);
    }

    @Override
    public final int getCount() {
        // No null check, so the list must be set before the adapter is attached.
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getPoiSearchItem(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(ViewUtils.getContext(), 2130903207, null);
        }
        IconTextView icon = AppUtils.findView(convertView, R.id.icon);
        TextView name = AppUtils.findView(convertView, R.id.tv_title);
        PoiSearchItem poiSearchItem = getPoiSearchItem(position);
        // The icon text is set through ViewUtils rather than directly on the view.
        ViewUtils.setIconText(icon, poiSearchItem.getIcon());
        name.setText(poiSearchItem.getName());
        // Both views take the same flag, so the title and the icon switch state together.
        name.setSelected(poiSearchItem.isSelected());
        icon.setSelected(poiSearchItem.isSelected());
        return convertView;
    }
}
