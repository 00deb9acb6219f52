package com.quatavik.phone.android.adapter.publish;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.bean.GuideItem;

import java.util.List;

/**
 * Cells of the publish guide grid: each GuideItem shows its icon above its description.
 */
public class GuideAdapter extends BaseAdapter {
    private Context context;
    private List<GuideItem> items;

    public GuideAdapter(Context context, List<GuideItem> items) {
        this.context = context;
        this.items = items;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        GuideItem item = items.get(position);
        cell.setGravity(Gravity.CENTER);
        cell.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
        cell.setText(item.getDes());
        return cell;
    }
}
