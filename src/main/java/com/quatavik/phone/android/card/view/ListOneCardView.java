/*
 * Fills a ListOneCard row with a leading image, a title with a red spot, a subtitle, and a
 * trailing text and image. Each part is hidden with GONE when its value is empty, so the row
 * closes up around the parts that are present. Each image is circular only when its type is ROUND.
 * cleanReddie hides the spot after the superclass runs.
 */
package com.quatavik.phone.android.card.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.card.bean.ImageType;
import com.quatavik.phone.android.card.bean.ListOneCard;
import com.quatavik.phone.android.widget.RedSpotTextView;
import com.facebook.drawee.generic.RoundingParams;

public class ListOneCardView extends BasicCardView {
    @Bind(R.id.imageThreeCd)
    RelativeLayout container;
    @Bind(R.id.imageThreeImage)
    SimpleDraweeView image;
    @Bind(R.id.imageThreeText)
    RedSpotTextView text;
    @Bind(R.id.imageThreeSubText)
    TextView subtext;
    @Bind(R.id.list1TailImageView)
    SimpleDraweeView tailImage;
    @Bind(R.id.list1TailTv)
    TextView tailText;

    public ListOneCardView(Context context) {
        super(context);
    }

    public ListOneCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListOneCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_listone;
    }

    @Override
    public void update(BasicCard bc) {
        super.update(bc);
        if (bc instanceof ListOneCard) {
            ListOneCard cardObj = (ListOneCard) bc;
            // Type and rounding are applied only when there is a URL; with an empty URL the image
            // is just hidden.
            if (!TextUtils.isEmpty(cardObj.imageUrl)) {
                image.setImageURI(Uri.parse(cardObj.imageUrl));
                ImageType imageType = ImageType.valueOf(cardObj.imageType);
                // Rounding is cleared for non-ROUND types, so an earlier card's circle is dropped.
                if (imageType == ImageType.ROUND) {
                    RoundingParams options = new RoundingParams();
                    options.setRoundAsCircle(true);
                    image.getHierarchy().setRoundingParams(options);
                } else {
                    image.getHierarchy().setRoundingParams(null);
                }
            }
            image.setVisibility(TextUtils.isEmpty(cardObj.imageUrl) ? View.GONE : View.VISIBLE);
            // An empty string leaves the earlier text in place, but the view is then GONE, so it
            // is not drawn.
            if (!TextUtils.isEmpty(cardObj.text)) {
                text.setText(cardObj.text);
            }
            // GONE rather than INVISIBLE lets the layout reclaim the space of an empty title.
            text.setVisibility(TextUtils.isEmpty(cardObj.text) ? View.GONE : View.VISIBLE);
            // The spot is written on every update, so a card without reddie clears a spot set for
            // an earlier card.
            if (cardObj.reddie) {
                text.setSpotVisibility(View.VISIBLE);
            } else {
                text.setSpotVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(cardObj.subtext)) {
                subtext.setText(cardObj.subtext);
            }
            subtext.setVisibility(TextUtils.isEmpty(cardObj.subtext) ? View.GONE : View.VISIBLE);

            if (!TextUtils.isEmpty(cardObj.tailText)) {
                tailText.setText(cardObj.tailText);
            }
            tailText.setVisibility(TextUtils.isEmpty(cardObj.tailText) ? View.GONE : View.VISIBLE);

            // The tail image follows the same rules as the leading image, using tailImageType for
            // its rounding.
            if (!TextUtils.isEmpty(cardObj.tailImageUrl)) {
                tailImage.setImageURI(Uri.parse(cardObj.tailImageUrl));
                ImageType imageType = ImageType.valueOf(cardObj.tailImageType);
                if (imageType == ImageType.ROUND) {
                    RoundingParams options = new RoundingParams();
                    options.setRoundAsCircle(true);
                    tailImage.getHierarchy().setRoundingParams(options);
                } else {
                    tailImage.getHierarchy().setRoundingParams(null);
                }
            }
            tailImage.setVisibility(TextUtils.isEmpty(cardObj.tailImageUrl) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void cleanReddie() {
        super.cleanReddie();
        // Hides the spot at once; a later update shows it again if reddie is still true.
        text.setSpotVisibility(View.INVISIBLE);
    }
}
