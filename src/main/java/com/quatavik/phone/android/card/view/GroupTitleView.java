/*
 * Shows a GroupTitleCard as a title row of text, subtext and an icon. Each empty part is hidden,
 * and the whole row is hidden when all three are empty. There are no skip flags, so every update
 * reapplies the texts, the visibility and the icon.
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
import com.quatavik.phone.android.card.bean.GroupTitleCard;
import com.quatavik.phone.android.card.bean.ImageType;
import com.facebook.drawee.generic.RoundingParams;

import unnamed.AppUtils;

public class GroupTitleView extends BasicCardView {
    @Bind(R.id.ll_root)
    LinearLayout titleLl;
    @Bind(R.id.tv_text)
    TextView textTv;
    @Bind(R.id.tv_subtext)
    TextView subTv;
    @Bind(R.id.sdv_image)
    SimpleDraweeView iconSdv;

    public GroupTitleView(Context context) {
        super(context);
    }

    public GroupTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null until the first update has inflated and bound the layout.
     */
    public TextView getTextTv(){
        return textTv;
    }

    @Override
    protected int getLayoutId() {
        return 2130903100;
    }

    @Override
    public void update(BasicCard card) {
        super.update(card);
        if(card == null || !(card instanceof GroupTitleCard))
            return;

        GroupTitleCard groupTitleCard = (GroupTitleCard)card;

        String text = groupTitleCard.text;
        // When the text is empty, the earlier text stays set, but the view is hidden just below,
        // so it does not show.
        if (!TextUtils.isEmpty(text)) {
            textTv.setText(text);
        }
        textTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

        String subtext = groupTitleCard.subtext;
        if (!TextUtils.isEmpty(subtext)) {
            subTv.setText(subtext);
        }
        subTv.setVisibility(TextUtils.isEmpty(subtext) ? View.GONE : View.VISIBLE);

        String url = groupTitleCard.imageUrl;
        if (!TextUtils.isEmpty(url)) {
            // Uses the icon's measured size, which is 0 before the first layout pass.
            String resizedUrl = AppUtils.resizeImageUrl(url, 0, iconSdv.getMeasuredWidth(), iconSdv.getMeasuredHeight());
            iconSdv.setImageURI(Uri.parse(resizedUrl));
            // Rounding is touched only when a URL is present. With no URL the icon is hidden, so
            // rounding left from an earlier card is not seen.
            if (ImageType.valueOf(groupTitleCard.imageType) == ImageType.ROUND) {
                RoundingParams options = new RoundingParams();
                options.setRoundAsCircle(true);
                iconSdv.getHierarchy().setRoundingParams(options);
            } else {
                iconSdv.getHierarchy().setRoundingParams(null);
            }
        }
        iconSdv.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);

        // Example: text "A" with an empty subtext and an empty URL keeps the row visible, showing
        // only the text.
        if(TextUtils.isEmpty(url) && TextUtils.isEmpty(subtext) && TextUtils.isEmpty(text)) {
            titleLl.setVisibility(View.GONE);
        } else {
            titleLl.setVisibility(View.VISIBLE);
        }
    }
}
