/*
 * Renders a ListTwoCard as an image beside a text carrying a red spot. update loads the image with
 * circular or plain rounding, fills the text and sets each child's visibility from whether its
 * string is empty; cleanReddie hides the spot. Both use fields filled by the binder.
 */
package com.quatavik.phone.android.card.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.card.bean.ImageType;
import com.quatavik.phone.android.card.bean.ListTwoCard;
import com.quatavik.phone.android.widget.RedSpotTextView;
import com.facebook.drawee.generic.RoundingParams;

public class ListTwoCardView extends BasicCardView
{
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.image)
    SimpleDraweeView image;
    @Bind(R.id.text)
    RedSpotTextView text;

    public ListTwoCardView(Context context)
    {
        super(context);
    }

    public ListTwoCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ListTwoCardView(Context context, AttributeSet attrs, int defStyle)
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
        return R.layout.card_listtwo;
    }

    @Override
    public void update(BasicCard basicCard)
    {
        super.update(basicCard);
        if (basicCard instanceof ListTwoCard)
        {
            ListTwoCard card = (ListTwoCard) basicCard;
            if (!TextUtils.isEmpty(card.imageUrl))
            {
                image.setImageURI(Uri.parse(card.imageUrl));

                // ROUND installs fresh params, while any other type reuses the existing params and
                // only turns circle rounding off, keeping their other settings; with no params set
                // nothing changes. valueOf throws on a null or unknown imageType.
                if (ImageType.valueOf(card.imageType) == ImageType.ROUND)
                {
                    RoundingParams options = new RoundingParams();
                    options.setRoundAsCircle(true);
                    image.getHierarchy().setRoundingParams(options);
                }
                else if (image.getHierarchy().getRoundingParams() != null)
                {
                    RoundingParams options = image.getHierarchy().getRoundingParams();
                    options.setRoundAsCircle(false);
                    image.getHierarchy().setRoundingParams(options);
                }
            }
            // An empty URL hides the image with GONE, freeing its space; the previous image isn't
            // cleared, only hidden.
            image.setVisibility(TextUtils.isEmpty(card.imageUrl) ? View.GONE : View.VISIBLE);

            if (!TextUtils.isEmpty(card.text))
                text.setText(card.text);
            text.setVisibility(TextUtils.isEmpty(card.text) ? GONE : VISIBLE);
            // The spot follows card.reddie on every update of a ListTwoCard, so a spot shown for
            // an earlier card is reset.
            if(card.reddie)
                text.setSpotVisibility(VISIBLE);
            else
                text.setSpotVisibility(INVISIBLE);
        }
    }
}
