package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.CommonListViewItem;
import com.quatavik.phone.android.widget.RedSpotTextView;

import java.util.List;

/**
 * Rows of the side menu. Type 0 is a section title; type 1 is an entry with its icon-font glyph,
 * its name and a red spot while it has news.
 */
public final class LeftMenuAdapter extends BaseAdapter {
    private final List<CommonListViewItem> items;
    private final Context context;

    public LeftMenuAdapter(List<CommonListViewItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonListViewItem item = items.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, item.getType() == 0 ? R.layout.item_lv_leftmenu_title : R.layout.item_lv_leftmenu, null);
        }
        TextView title = AppUtils.findView(convertView, R.id.menu_item_title);
        title.setText(item.getDes());
        if (item.getType() == 1) {
            ViewUtils.setIconText(AppUtils.<TextView>findView(convertView, R.id.menu_item_icon), item.getIcon());
            RedSpotTextView spot = AppUtils.findView(convertView, R.id.imageRedSpot);
            spot.setSpotVisibility(item.isNewUpdate() ? View.VISIBLE : View.INVISIBLE);
        }
        return convertView;
    }
}
