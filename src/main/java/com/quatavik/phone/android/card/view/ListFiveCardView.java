/*
 * Fills a ListFiveCard row: an icon that is circular only for ROUND, a title with a red spot, a
 * subtitle and a head text. update writes every view on each call, so nothing carries over from an
 * earlier card. cleanReddie hides the spot after the superclass runs its own handling.
 */
package com.quatavik.phone.android.card.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.card.bean.ImageType;
import com.quatavik.phone.android.card.bean.ListFiveCard;
import com.quatavik.phone.android.widget.RedSpotTextView;
import com.facebook.drawee.generic.RoundingParams;

public class ListFiveCardView extends BasicCardView {
    @Bind(R.id.list5ImageView)
    SimpleDraweeView iconSdv;
    @Bind(R.id.imageTwoTextTv)
    RedSpotTextView tv;
    @Bind(R.id.imageTwoSubTv)
    TextView subTv;
    @Bind(R.id.listFiveHeadText)
    TextView headTv;

    public ListFiveCardView(Context context) {
        super(context);
    }

    public ListFiveCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListFiveCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_listfive;
    }

    @Override
    public void update(BasicCard bc) {
        super.update(bc);
        if (bc instanceof ListFiveCard) {
            ListFiveCard cardObj = (ListFiveCard) bc;
            iconSdv.setImageURI(Uri.parse(cardObj.imageUrl));
            ImageType imageType = ImageType.valueOf(cardObj.imageType);
            // Only ROUND applies extra options. Other types clear rounding left from an earlier card.
            if (imageType == ImageType.ROUND) {
                RoundingParams options = new RoundingParams();
                options.setRoundAsCircle(true);
                iconSdv.getHierarchy().setRoundingParams(options);
            } else {
                iconSdv.getHierarchy().setRoundingParams(null);
            }
            tv.setText(cardObj.text);
            tv.setSpotVisibility(cardObj.reddie ? View.VISIBLE : View.INVISIBLE);
            // Empty texts use INVISIBLE rather than GONE, so each text view keeps its space in the
            // layout whether or not its text is present.
            tv.setVisibility(TextUtils.isEmpty(cardObj.text) ? View.INVISIBLE : View.VISIBLE);
            subTv.setText(cardObj.subtext);
            subTv.setVisibility(TextUtils.isEmpty(cardObj.subtext) ? View.INVISIBLE : View.VISIBLE);

            headTv.setText(cardObj.headText);
            headTv.setVisibility(TextUtils.isEmpty(cardObj.headText) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void cleanReddie() {
        super.cleanReddie();
        // Hides the spot at once, without waiting for the next update; that update shows it again
        // if the card's reddie is still true.
        tv.setSpotVisibility(View.INVISIBLE);
    }
}
