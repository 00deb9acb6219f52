/*
 * Backs a list of text-and-image buttons and inflates one item layout per TextButton. getView
 * fills the title, the image and the subtext, and sets the red-spot indicator. The image is drawn
 * as a circle when the button's image type is ROUND, and each part whose data is empty is hidden.
 * The item's LinearLayout gets a click listener built from the button's target URLs and the
 * subtext view. The static openTargetUrls hides that view's spot and opens each non-empty URL
 * through SchemeRouter. getItem and getItemId both return the position.
 */
package com.quatavik.phone.android.card.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.card.bean.ImageType;
import com.quatavik.phone.android.card.bean.button.TextButton;
import com.quatavik.phone.android.widget.RedSpotTextView;
import com.facebook.drawee.generic.RoundingParams;

import java.util.List;

import unnamed.AppUtils;
import unnamed.ListUtils;
import unnamed.PortalOneClickListener;
import unnamed.SchemeRouter;
import unnamed.ViewUtils;

/**
 * 图文按钮Adapter
 */
public class PortalOneAdapter extends BaseAdapter {

    /**
     * The constructor keeps the caller's list itself, so later changes to that list appear on the
     * next getView.
     */
    List<TextButton> mButtons;

    public PortalOneAdapter(List<TextButton> buttons) {
        this.mButtons = buttons;
    }

    public static void openTargetUrls(final List<String> targetUrls, final RedSpotTextView subTextView, final View view) {
        for (String targetUrl : targetUrls) {
            // The spot is hidden on every pass, so it goes invisible even when all URLs are empty.
            // With an empty list the loop never runs and the spot is left as it was.
            subTextView.setSpotVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(targetUrl)) {
                SchemeRouter.openScheme(targetUrl);
            }
        }
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(mButtons) ? 0 : mButtons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the TextButton at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(ViewUtils.getContext(), 2130903190, null);
        }
        LinearLayout linearLayout = AppUtils.findView(convertView, 2131362227);
        TextView textView = AppUtils.findView(convertView, 2131362010);
        SimpleDraweeView imageView = AppUtils.findView(convertView, 2131362011);
        RedSpotTextView subtextView = AppUtils.findView(convertView, 2131362012);

        TextButton textButton = mButtons.get(position);
        if (!TextUtils.isEmpty(textButton.text)) {
            textView.setText(textButton.text);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(textButton.imageUrl)) {
            imageView.setImageURI(Uri.parse(textButton.imageUrl));
            // Only ROUND gets rounding params, and any other type leaves the hierarchy's rounding
            // unchanged.
            if (ImageType.valueOf(textButton.imageType) == ImageType.ROUND) {
                RoundingParams options = new RoundingParams();
                options.setRoundAsCircle(true);
                imageView.getHierarchy().setRoundingParams(options);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(textButton.subtext)) {
            subtextView.setText(textButton.subtext);
        } else {
            // A GONE view draws nothing, so a button without subtext shows no red spot even when
            // reddie is true.
            subtextView.setVisibility(View.GONE);
        }

        // reddie is a Boolean, and the null check keeps unboxing from throwing, so a null value
        // counts as false.
        if (textButton.reddie != null && textButton.reddie) {
            subtextView.setSpotVisibility(View.VISIBLE);
        } else {
            subtextView.setSpotVisibility(View.INVISIBLE);
        }
        // The subtext view is passed along because it carries the spot, the same pairing
        // openTargetUrls takes.
        linearLayout.setOnClickListener(PortalOneClickListener.create(textButton.targetUrl, subtextView));
        return convertView;
    }
}
