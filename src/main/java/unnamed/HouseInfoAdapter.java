/*
 * Shows basic house facts as rows, each with an icon and a line of text taken from one
 * HouseBasicInfo. The list passed to the constructor is read directly on every bind.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.bean.HouseBasicInfo;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.List;

public final class HouseInfoAdapter extends BaseAdapter {
    private Context context;
    private List<HouseBasicInfo> houseInfos;

    public HouseInfoAdapter(Context context, List<HouseBasicInfo> houseInfos) {
        this.context = context;
        this.houseInfos = houseInfos;
    }

    @Override
    public final int getCount() {
        // No null check, so the list must be non-null while the adapter is attached.
        return houseInfos.size();
    }

    @Override
    public final Object getItem(int position) {
        return houseInfos.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HouseBasicInfo houseInfo;
        if (convertView == null) {
            // A row is inflated only when the list view has none to recycle.
            convertView = View.inflate(context, 2130903216, null);
        }
        TextView info = AppUtils.findView(convertView, R.id.house_info);
        IconTextView icon = AppUtils.findView(convertView, R.id.item_icon);
        houseInfo = houseInfos.get(position);
        // Both the icon and the text are overwritten on each bind, so no state from a recycled row
        // remains.
        icon.setIcon(houseInfo.getIcon());
        info.setText(houseInfo.getInfo());
        return convertView;
    }
}
