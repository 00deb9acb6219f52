/*
 * Renders a ListThreeCard as a row with an image, a main text carrying a red spot, a subtext, a
 * coloured head label and a tail text. update fills each bound child from the card and sets its
 * visibility from whether the matching string is empty, while cleanReddie hides the spot again.
 * Both methods use fields filled by the binder, and getLayoutId names the layout holding those
 * children.
 */
package com.quatavik.phone.android.card.view;

import android.content.Context;
import android.graphics.Color;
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
import com.quatavik.phone.android.card.bean.ListThreeCard;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.RedSpotTextView;
import com.facebook.drawee.generic.RoundingParams;

public class ListThreeCardView extends BasicCardView
{
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.image)
    SimpleDraweeView image;
    @Bind(R.id.text)
    RedSpotTextView text;
    @Bind(R.id.subtext)
    TextView subtext;
    @Bind(R.id.head_text)
    FancyButton headText;
    @Bind(R.id.tail_text)
    TextView tailText;

    public ListThreeCardView(Context context)
    {
        super(context);
    }

    public ListThreeCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ListThreeCardView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void cleanReddie()
    {
        super.cleanReddie();
        text.setSpotVisibility(INVISIBLE);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.card_listthree;
    }

    @Override
    public void update(BasicCard basicCard)
    {
        super.update(basicCard);
        // Cards of any other type pass through super.update only and leave every child as it was.
        if (basicCard instanceof ListThreeCard)
        {
            ListThreeCard card = (ListThreeCard) basicCard;
            if (!TextUtils.isEmpty(card.imageUrl))
            {
                image.setImageURI(Uri.parse(card.imageUrl));

                RoundingParams options = new RoundingParams();
                // ImageType.valueOf throws if imageType is null or names no constant. A fresh
                // RoundingParams is set for each non-empty URL, so a non-ROUND card replaces
                // circular rounding left from an earlier card.
                options.setRoundAsCircle(ImageType.valueOf(card.imageType) == ImageType.ROUND);
                image.getHierarchy().setRoundingParams(options);
            }
            image.setVisibility(TextUtils.isEmpty(card.imageUrl) ? View.GONE : View.VISIBLE);

            // The text is set only when non-empty, so an earlier string can remain, but it is then
            // hidden; INVISIBLE rather than GONE keeps the view's space in the row.
            if (!TextUtils.isEmpty(card.text))
                text.setText(card.text);

            text.setVisibility(TextUtils.isEmpty(card.text) ? INVISIBLE : VISIBLE);
            if(card.reddie)
                text.setSpotVisibility(VISIBLE);
            else
                text.setSpotVisibility(INVISIBLE);

            if (!TextUtils.isEmpty(card.subtext))
                subtext.setText(card.subtext);
            subtext.setVisibility(TextUtils.isEmpty(card.subtext) ? INVISIBLE : VISIBLE);

            if (!TextUtils.isEmpty(card.headText))
            {
                headText.setText(card.headText);
                if (!TextUtils.isEmpty(card.headColor))
                {
                    // headColor comes without the leading #, so "FF0000" becomes "#FF0000";
                    // Color.parseColor throws on a string it can't read. An empty headColor keeps
                    // the earlier background.
                    headText.setBackgroundColor(Color.parseColor("#" + card.headColor));
                    headText.setFocusBackgroundColor(Color.parseColor("#" + card.headColor));
                }
            }
            headText.setVisibility(TextUtils.isEmpty(card.headText) ? INVISIBLE : VISIBLE);

            if (!TextUtils.isEmpty(card.tailText))
                tailText.setText(card.tailText);
            tailText.setVisibility(TextUtils.isEmpty(card.tailText) ? INVISIBLE : VISIBLE);
        }
    }
}
