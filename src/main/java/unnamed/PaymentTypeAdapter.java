/*
 * Lists payment methods with a title, an icon glyph and its color, and a selected marker. An entry
 * identical to PaymentType.EMPTY is drawn as a separate more row with an arrow. Selection lives on
 * the PaymentType objects themselves, and getSelectedType scans the list for it.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatavik.phone.android.bean.pay.PaymentType;

import java.util.List;

public final class PaymentTypeAdapter extends BaseAdapter {
    private List<PaymentType> types;

    public PaymentTypeAdapter(List<PaymentType> types) {
        this.types = types;
    }

    /**
     * Returns the first selected type in list order, or null when none is selected; if several are
     * flagged, the earliest wins.
     */
    public final PaymentType getSelectedType() {
        for (PaymentType type : types) {
            if (type.isSelected) {
                return type;
            }
        }
        return null;
    }

    public final PaymentType getPaymentType(int position) {
        return types.get(position);
    }

    @Override
    public final int getCount() {
        return types.size();
    }

    @Override
    public final Object getItem(int position) {
        return getPaymentType(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        PaymentType paymentType = getPaymentType(position);
        // EMPTY is matched by reference, so only that constant becomes the more row.
        return paymentType == PaymentType.EMPTY ? ItemViewType.MORE.ordinal() : ItemViewType.ITEM
                .ordinal();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewType type = ItemViewType.valueOf(getItemViewType(position));
        switch (type) {
            case ITEM: {
                // Reusing convertView is possible here because the list view only passes back a
                // view of the same type.
                View view = convertView != null ? convertView : View.inflate(ViewUtils.getContext(),
                        2130903237, null);
                TextView tvTitle = AppUtils.findView(view, R.id.tv_title);
                TextView tvIcon = AppUtils.findView(view, R.id.tv_icon);
                ImageView ivSelect = AppUtils.findView(view, R.id.iv_select);
                PaymentType pt = getPaymentType(position);
                tvTitle.setText(pt.des);
                // The icon text is set through ViewUtils, and its color comes from the type's
                // color value.
                ViewUtils.setIconText(tvIcon, pt.icon);
                tvIcon.setTextColor(ViewUtils.getColor2(pt.iconColor));
                ivSelect.setSelected(pt.isSelected);
                return view;
            }
            case MORE: {
                // The more row is inflated fresh on every bind and does not reuse convertView.
                View view = View.inflate(ViewUtils.getContext(), 2130903238, null);
                TextView tvArrow = AppUtils.findView(view, R.id.tv_arrow);
                // The icon typeface makes the arrow text render as a glyph.
                tvArrow.setTypeface(ViewUtils.getIconTypeface());
                return view;
            }
        }
        // Reached only if the switch matches no case; both constants return above, so every type
        // is handled there.
        return View.inflate(ViewUtils.getContext(), 2130903238, null);
    }

    @Override
    public final int getViewTypeCount() {
        // Two types, ITEM and MORE, so the list view keeps a separate recycle pool for each.
        return ItemViewType.values().length;
    }
}
