/*
 * Binds a list of ThreeTextCard items to list rows, using one layout for NOMAL and YELLOW cards
 * and another for TWO_LINE cards, and fills the title, content and extra text views.
 * getItemViewType maps each card's CardStyle to its ordinal, with null treated as NOMAL, and
 * getViewTypeCount reports the number of CardStyle constants, so the list keeps a separate
 * recycling pool for each style. getView also tags each row with a style ordinal, so a recycled
 * row tagged with another style is inflated again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.old.BaseCard.CardStyle;
import com.quatavik.phone.android.card.old.ThreeTextCard;

import java.util.List;

public final class CardListAdapter extends BaseAdapter {
    private Context context;
    private List<ThreeTextCard> cards;

    public CardListAdapter(Context context, List<ThreeTextCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        CardStyle style = cards.get(position).getCardStyle();
        // A card without a style falls back to NOMAL, so the view type is a non-null enum's
        // ordinal and stays below getViewTypeCount.
        if (style == null) {
            style = CardStyle.NOMAL;
        }
        return style.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return CardStyle.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The style is read before the card is restyled below, so on this pass a card that has
        // just been marked modified still uses the layout of its earlier style.
        CardStyle style = CardStyle.valueOf(getItemViewType(position));
        ThreeTextCard card = cards.get(position);
        // Modified cards are switched to YELLOW and unstyled cards to NOMAL; this changes the
        // stored card, so later getItemViewType calls see the new style.
        if (card.isModified()) {
            card.setCardStyle(CardStyle.YELLOW);
        }
        if (card.getCardStyle() == null) {
            card.setCardStyle(CardStyle.NOMAL);
        }
        // 复用的View样式不同时重新inflate
        switch (style) {
            case NOMAL:
            case YELLOW:
                // A recycled row is inflated again only when its stored style tag differs from
                // this style; an untagged row is reused as it is.
                if (convertView == null || (convertView.getTag(R.id.tag_cardStyle) != null &&
                        (Integer)convertView.getTag(R.id.tag_cardStyle) != style.ordinal())) {
                    convertView = View.inflate(context, 2130903283, null);
                }
                break;
            case TWO_LINE:
                if (convertView == null || (convertView.getTag(R.id.tag_cardStyle) != null &&
                        (Integer)convertView.getTag(R.id.tag_cardStyle) != style.ordinal())) {
                    convertView = View.inflate(context, 2130903287, null);
                }
                break;
        }
        TextView txtTitle = (TextView) AppUtils.getView(convertView, R.id.txt_title);
        TextView txtMeta = (TextView) AppUtils.getView(convertView, R.id.txt_meta);
        TextView txtSAppendix = (TextView) AppUtils.getView(convertView, R.id.txt_smeta);
        txtTitle.setText(card.getTitle());
        txtMeta.setText(card.getContent());
        if (card.isModified()) {
            txtMeta.setTextColor(ViewUtils.getColor2(2131230778));
        }
        txtSAppendix.setText(String.valueOf(card.getMore()));
        // The ordinal is taken from the card's style after the updates above, and the next reuse
        // of this row compares against it to detect a style mismatch.
        convertView.setTag(R.id.tag_cardStyle, card.getCardStyle().ordinal());
        return convertView;
    }

}
