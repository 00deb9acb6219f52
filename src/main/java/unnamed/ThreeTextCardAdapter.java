/*
 * Binds ThreeTextCard items to list rows, using one layout for NOMAL and YELLOW cards, with the
 * title width set to 60 dp and the content shown in bold 16 sp text. View types follow each card's
 * CardStyle ordinal, with null counted as NOMAL, so rows of different styles go to separate
 * recycling pools. getView marks modified cards YELLOW and gives their content a highlight color.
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

public final class ThreeTextCardAdapter extends BaseAdapter {
    private Context context;
    private List<ThreeTextCard> cards;

    public ThreeTextCardAdapter(Context context, List<ThreeTextCard> cards) {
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
        // A card without a style falls back to NOMAL, so the type stays below getViewTypeCount.
        CardStyle style = cards.get(position).getCardStyle();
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
        // The style is read before the modified-card update, so a card first marked here keeps its
        // old view type for this bind.
        CardStyle style = CardStyle.valueOf(getItemViewType(position));
        ThreeTextCard card = cards.get(position);
        if (card.isModified()) {
            // Setting YELLOW changes the stored card, so later getItemViewType calls return
            // YELLOW's ordinal.
            card.setCardStyle(CardStyle.YELLOW);
        }
        // Styles other than NOMAL and YELLOW skip binding and return convertView untouched.
        switch (style) {
            case NOMAL:
            case YELLOW:
                if (convertView == null) {
                    convertView = View.inflate(context, 2130903283, null);
                }
                TextView txtTitle = (TextView) AppUtils.getView(convertView, R.id.txt_title);
                // Width, text size and bold style are applied on every bind, so recycled rows end
                // up with the same look as new ones.
                ViewGroup.LayoutParams lLP = txtTitle.getLayoutParams();
                lLP.width = ViewUtils.dipToPx(60);
                txtTitle.setLayoutParams(lLP);
                TextView txtMeta = (TextView) AppUtils.getView(convertView, R.id.txt_meta);
                txtMeta.setTextSize(16);
                ViewUtils.setBoldText(txtMeta);
                TextView txtSMeta = (TextView) AppUtils.getView(convertView, R.id.txt_smeta);
                txtTitle.setText(card.getTitle());
                txtMeta.setText(card.getContent());
                // Only modified cards get the highlight color here.
                if (card.isModified()) {
                    txtMeta.setTextColor(ViewUtils.getColor2(2131230778));
                }
                txtSMeta.setText(String.valueOf(card.getMore()));
                break;
        }
        return convertView;
    }

}
