/*
 * Shows subway lines as rows that contain only each line's name. The list is kept as given and
 * read on every bind.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.bean.SubwayLine;

import java.util.List;

public final class SubwayLineAdapter extends BaseAdapter {
    private Context context;
    private List<SubwayLine> subwayLines;

    public SubwayLineAdapter(Context context, List<SubwayLine> subwayLines) {
        this.context = context;
        this.subwayLines = subwayLines;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return subwayLines != null ? subwayLines.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position rather than the SubwayLine.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, 2130903252, null);
        }
        SubwayLine subwayLine = subwayLines.get(position);
        // Only the name is read from each line; other fields are not shown.
        String name = subwayLine.getName();
        TextView itemName = AppUtils.findView(convertView, R.id.item_name);
        itemName.setText(name);
        return convertView;
    }
}
