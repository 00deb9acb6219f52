/*
 * Shows each string in a single-line text row, reusing recycled rows.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class StringListAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    public StringListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position rather than the string.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated only when the list view has none to recycle.
            convertView = View.inflate(context, 2130903253, null);
        }
        TextView itemName = AppUtils.findView(convertView, R.id.item_name);
        itemName.setText(items.get(position));
        return convertView;
    }
}
