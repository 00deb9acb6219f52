/*
 * Fills a ListFourCard row from its image URL, image type, text, subtext and red-spot flag. The
 * image is hidden with GONE when its URL is empty, while empty texts become INVISIBLE and keep
 * their space. cleanReddie hides the spot after the superclass's own handling.
 */
package com.quatavik.phone.android.card.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.card.bean.ImageType;
import com.quatavik.phone.android.card.bean.ListFourCard;
import com.quatavik.phone.android.widget.RedSpotTextView;
import com.facebook.drawee.generic.RoundingParams;

public class ListFourCardView extends BasicCardView {
    @Bind(R.id.imageThreeCd)
    LinearLayout container;
    @Bind(R.id.imageThreeImage)
    SimpleDraweeView image;
    @Bind(R.id.imageThreeText)
    RedSpotTextView text;
    @Bind(R.id.imageThreeSubText)
    TextView subText;

    public ListFourCardView(Context context) {
        super(context);
    }

    public ListFourCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListFourCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_listfour;
    }

    @Override
    public void update(BasicCard bc) {
        super.update(bc);
        if (bc instanceof ListFourCard) {
            ListFourCard cardObj = (ListFourCard) bc;
            // Rounding is set only when there is an image: circular for ROUND, and cleared
            // otherwise so an earlier card's circle is not kept.
            if (!TextUtils.isEmpty(cardObj.imageUrl)) {
                image.setImageURI(Uri.parse(cardObj.imageUrl));
                ImageType imageType = ImageType.valueOf(cardObj.imageType);
                if (imageType == ImageType.ROUND) {
                    RoundingParams options = new RoundingParams();
                    options.setRoundAsCircle(true);
                    image.getHierarchy().setRoundingParams(options);
                } else {
                    image.getHierarchy().setRoundingParams(null);
                }
            }
            image.setVisibility(TextUtils.isEmpty(cardObj.imageUrl) ? View.GONE : View.VISIBLE);
            // The text is written only when it is non-empty; an empty one leaves the previous
            // string in place, hidden by the visibility call below.
            if (!TextUtils.isEmpty(cardObj.text)) {
                text.setText(cardObj.text);
            }
            text.setVisibility(TextUtils.isEmpty(cardObj.text) ? View.INVISIBLE : View.VISIBLE);
            // The spot is set on every update, so a card without reddie clears a spot left by an
            // earlier card.
            if (cardObj.reddie) {
                text.setSpotVisibility(View.VISIBLE);
            } else {
                text.setSpotVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(cardObj.subtext)) {
                subText.setText(cardObj.subtext);
            }
            subText.setVisibility(TextUtils.isEmpty(cardObj.subtext) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void cleanReddie() {
        super.cleanReddie();
        // Hides the spot at once; the next update shows it again if reddie is still true.
        text.setSpotVisibility(View.INVISIBLE);
    }
}
