/*
 * Shows each Facility as a selectable icon-and-name tile, driving the tile's selected state,
 * colors and background from the facility's select flag. getView reuses a recycled row or inflates
 * item_facility. It then sets every select-dependent property on both outcomes of the flag, so a
 * recycled tile never keeps the previous facility's look.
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

import com.quatavik.phone.android.bean.Facility;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.List;

public final class FacilityListAdapter extends BaseAdapter {

    private Context context;

    private List<Facility> facilities;

    public FacilityListAdapter(Context context, List<Facility> facilities) {
        this.context = context;
        this.facilities = facilities;
    }

    @Override
    public final int getCount() {
        return facilities.size();
    }

    @Override
    public final Object getItem(int i) {
        return facilities.get(i);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.item_facility, null);
        }

        LinearLayout ll = AppUtils.findView(view, R.id.item_facility_ll_icon);
        IconTextView icon = AppUtils.findView(view, R.id.item_facility_itv_icon);
        TextView name = AppUtils.findView(view, R.id.item_facility_tv_name);

        Facility facility = facilities.get(position);
        boolean select = facility.isSelect();

        // Selected state is set on all three views, so any state lists in the layout follow the
        // same flag.
        icon.setSelected(select);
        name.setSelected(select);
        ll.setSelected(select);

        // The icon is replaced only when the facility has one. An empty or null icon leaves
        // whatever the recycled view showed before.
        String iconHex = facility.getIcon();
        if (!TextUtils.isEmpty(iconHex)) {
            icon.setIcon(iconHex);
        }
        // Text and icon share one color choice: orange when selected, dark otherwise. The
        // background switches between the orange and grey tab drawables in the same way.
        name.setTextColor(select ? ViewUtils.getColor2(R.color.orange) : ViewUtils.getColor2(R.color.dark));
        icon.setTextColor(select ? ViewUtils.getColor2(R.color.orange) : ViewUtils.getColor2(R.color.dark));
        ll.setBackgroundResource(select ? R.drawable.btn_tab_orange : R.drawable.btn_tab_grey);

        // String.valueOf turns a null name into the text "null" instead of throwing.
        name.setText(String.valueOf(facility.getName()));

        return view;
    }
}
