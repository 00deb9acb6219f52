/*
 * Draws each dialog icon as one glyph from an icon font. Each cell gets an equal share of the
 * screen width, so the cells together span the screen in one row. The icon list is held as given
 * and read on every bind.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.quatavik.phone.android.bean.DialogIcon;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.List;

public final class DialogIconAdapter extends BaseAdapter {
    private List<DialogIcon> icons;

    public DialogIconAdapter(List<DialogIcon> icons) {
        this.icons = icons;
    }

    private DialogIcon getIcon(int position) {
        return icons.get(position);
    }

    @Override
    public final int getCount() {
        // No null check here, so the list must be set before the adapter is attached.
        return icons.size();
    }

    @Override
    public final Object getItem(int position) {
        return getIcon(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(ViewUtils.getContext(), 2130903187, null);
        }
        IconTextView tvIcon = AppUtils.findView(convertView, R.id.icon);
        // Cell width is the screen width divided by the icon count. For example, 1080 px with 4
        // icons gives 270 px; integer division drops any remainder. The height comes from a
        // dimension resource.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                GlobalParams.screenWidth / getCount(), ViewUtils.getDimensionPixelSize2(2131296322));
        tvIcon.setLayoutParams(params);

        DialogIcon icon = getIcon(position);
        if (icon != null && !TextUtils.isEmpty(icon.getIconId())) {
            tvIcon.setTypeface(ViewUtils.getIconTypeface());
            // The icon typeface is set first, then the hex id is wrapped as an HTML hexadecimal
            // character reference and passed through Html.fromHtml.
            tvIcon.setText(Html.fromHtml("&#x" + icon.getIconId()));
        }
        // 设置图标颜色
        if (icon != null && icon.getColor() > 0) {
            // The color is applied only when positive; zero or a negative value leaves the view's
            // current text color as it is.
            tvIcon.setTextColor(ViewUtils.getColor2(icon.getColor()));
        }
        return convertView;
    }
}
