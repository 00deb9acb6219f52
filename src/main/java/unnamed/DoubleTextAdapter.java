/*
 * Shows a flat string list as pairs, with the even-index string as the description and the next
 * string on the right, one row per pair. The height of the right-hand text is measured and set by
 * hand to fit its wrapped lines.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class DoubleTextAdapter extends BaseAdapter {
    private Context context;
    private List<String> texts;

    public DoubleTextAdapter(Context context, List<String> texts) {
        this.context = context;
        this.texts = texts;
    }

    @Override
    public final int getCount() {
        // Each row uses two strings. For example, 5 strings give 2 rows, and the last string is
        // never shown.
        return texts.size() / 2;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position, not the strings, so callers read the list themselves.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, 2130903234, null);
        }
        TextView tvDes = AppUtils.findView(convertView, R.id.tv_des);
        TextView tvRight = AppUtils.findView(convertView, R.id.tv_right);
        // Row n reads indices 2n and 2n+1; for example, row 1 shows strings 2 and 3.
        tvDes.setText(texts.get(position * 2));
        tvRight.setText(texts.get(position * 2 + 1));
        // A StaticLayout measures the wrapped height of the right text at the screen width minus
        // four times a dimension and 100 dp. The TextView height is then fixed to that value.
        StaticLayout layout = new StaticLayout(tvRight.getText(), tvRight.getPaint(), GlobalParams
                .screenWidth - ViewUtils.getDimensionPixelSize2(2131296319) * 4
                - ViewUtils.dipToPx(100), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        tvRight.setHeight(layout.getHeight());
        return convertView;
    }
}
