/*
 * Adapts a list of Card messages for a ListView, choosing a layout per row from the card's
 * template value. getItemViewType and getViewTypeCount make the list hand back recycled rows only
 * to cards with the same template. getView inflates a layout when no row is recycled, then binds
 * the card's string values by index. A LIST_ONE card fills a nested list with its values, while a
 * PRICE_ONE card spreads its first five values over a title, a price, a hint and two button
 * labels.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavik.phone.android.bean.message.Card;
import com.quatavik.phone.android.bean.message.Card.CardTemplate;

import java.util.List;

public final class CardListAdapter2 extends BaseAdapter {

    private Context context;
    private List<Card> cards;

    public CardListAdapter2(Context context, List<Card> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public final int getCount() {
        return cards.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Returns the card's raw template value, which getView turns back into a CardTemplate.
     * BaseAdapter requires this value to lie between 0 and getViewTypeCount() - 1.
     */
    @Override
    public final int getItemViewType(int position) {
        return cards.get(position).getTemplate();
    }

    @Override
    public final int getViewTypeCount() {
        return Card.CardTemplate.values().length;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CardTemplate template = CardTemplate.valueOf(getItemViewType(position));
        List<String> values = cards.get(position).getValues();
        switch (template) {
            case LIST_ONE:
                if (view == null) {
                    view = View.inflate(context, R.layout.item_card_list1, null);
                }
                ListView lv = AppUtils.findView(view, R.id.item_card_list1_lv_list);
                // A new DoubleTextAdapter is set on every bind, so a recycled row never keeps the
                // previous card's values in its nested list.
                lv.setAdapter(new DoubleTextAdapter(context, values));
                ViewUtils.getListViewHeight(lv);
                break;

            case PRICE_ONE:
                if (view == null) {
                    view = View.inflate(context, R.layout.item_card_price1, null);
                }
                // Indexes 0 to 4 are read without checks, so a PRICE_ONE card needs at least five
                // values or List.get throws IndexOutOfBoundsException. The price text is the
                // currency string followed by value 1.
                AppUtils.<TextView>findView(view, R.id.item_card_price1_tv_title).setText(values.get(0));
                AppUtils.<TextView>findView(view, R.id.item_price)
                        .setText(TextHelper.highlightCurrencySymbol(ViewUtils.getString4(R.string.currency) + values.get(1), 0.2f));
                AppUtils.<TextView>findView(view, R.id.item_card_price1_tv_hint).setText(values.get(2));
                AppUtils.<TextView>findView(view, R.id.item_card_price1_tv_confirm).setText(values.get(3));
                AppUtils.<TextView>findView(view, R.id.item_card_price1_tv_cancel).setText(values.get(4));
                break;

            // Templates without a case here get no binding, and convertView is returned as it came
            // in.
            default:
                break;
        }
        return view;
    }

}
