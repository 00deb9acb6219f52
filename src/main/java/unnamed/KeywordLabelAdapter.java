/*
 * Shows each string as a keyword label with its icon hidden and clicks disabled, so it is for
 * display only.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quatavik.phone.android.view.KeywordLabelView;

import java.util.List;

public final class KeywordLabelAdapter extends BaseAdapter {
    private Context context;
    private List<String> labels;

    public KeywordLabelAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, giving no labels.
        return labels != null ? labels.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position, not the label text.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not used, so each bind builds a
        // fresh label.
        View view = View.inflate(context, 2130903204, null);
        KeywordLabelView keywordLabel = AppUtils.findView(view, R.id.keyword_label);
        // Hiding the icon and turning off clicking make the label show text only.
        keywordLabel.setIconVisible(false);
        keywordLabel.setCanClick(false);
        keywordLabel.setText(labels.get(position));
        return view;
    }
}
