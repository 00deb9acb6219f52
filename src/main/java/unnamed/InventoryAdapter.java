/*
 * List adapter that shows Inventory entries as rows with a title, a reformatted date and a signed
 * money amount, inflating a row layout only when Android supplies no recycled view.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.bean.Inventory;

import java.util.List;

public final class InventoryAdapter extends BaseAdapter {
    private Context context;
    private List<Inventory> inventories;

    public InventoryAdapter(Context context, List<Inventory> inventories) {
        this.context = context;
        this.inventories = inventories;
    }

    @Override
    public final int getCount() {
        // The count reads the list passed in, so that list must not be null.
        return inventories.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the Inventory at it; callers that want the entry must
        // index the list.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Android passes a recycled row as convertView when it has one; only a null leads to
        // inflation.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.inventory_info_item_display, null);
        }
        // The three views are looked up again on every call, because no holder is cached on the
        // row.
        TextView title = (TextView) AppUtils.findView(convertView, R.id.inventory_title);
        TextView date = (TextView) AppUtils.findView(convertView, R.id.inventory_date);
        TextView amount = (TextView) AppUtils.findView(convertView, R.id.inventory_amount);
        Inventory inventory = inventories.get(position);
        title.setText(inventory.getTitle());
        // The date arrives in the yyyyMMddHHmmss pattern and is shown as yyyy/MM/dd HH:mm, so the
        // seconds are dropped.
        date.setText(AppUtils.formatDate(inventory.getDate(), "yyyyMMddHHmmss", "yyyy/MM/dd HH:mm"));
        amount.setText(TextHelper.formatSignedMoney(inventory.getAmount()));
        return convertView;
    }
}
