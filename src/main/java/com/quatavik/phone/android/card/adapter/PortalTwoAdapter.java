/*
 * Backs a list of buttons laid out image-left, text-right, and inflates one item layout per
 * TextButton. getView binds the title, the image and the subtext, and sets the red spot, hiding
 * any part that is empty. The image is drawn as a circle for ROUND. Unlike PortalOneAdapter, the
 * red spot sits on the title view, and an empty subtext is made INVISIBLE so that it keeps its
 * space. Clicks on the item's LinearLayout go through a listener built from the target URLs and
 * the title view. The static openTargetUrls clears that view's spot while opening each non-empty
 * URL through SchemeRouter.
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
import unnamed.PortalTwoClickListener;
import unnamed.SchemeRouter;
import unnamed.ViewUtils;

/**
 * 图左文右按钮Adapter
 */
public class PortalTwoAdapter extends BaseAdapter {

    /**
     * The caller's list is kept as passed, so changes to it show on the next getView.
     */
    List<TextButton> mButtons;

    public PortalTwoAdapter(List<TextButton> buttons) {
        this.mButtons = buttons;
    }

    public static void openTargetUrls(final List<String> targetUrls, final RedSpotTextView subTextView, final View view) {
        for (String targetUrl : targetUrls) {
            // The spot is hidden once per URL, whether or not that URL is empty. An empty list
            // leaves the spot as it was.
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so the id of a button changes when its place in the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(ViewUtils.getContext(), 2130903191, null);
        }
        LinearLayout linearLayout = AppUtils.findView(convertView, 2131362227);
        // In this layout the title is the RedSpotTextView, and it carries the spot.
        RedSpotTextView textView = AppUtils.findView(convertView, 2131362010);
        SimpleDraweeView imageView = AppUtils.findView(convertView, 2131362011);
        TextView subtextView = AppUtils.findView(convertView, 2131362012);

        TextButton textButton = mButtons.get(position);
        if (!TextUtils.isEmpty(textButton.text)) {
            textView.setText(textButton.text);
        } else {
            // An INVISIBLE view draws nothing, so an empty title also hides any spot set on it
            // below.
            textView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(textButton.imageUrl)) {
            imageView.setImageURI(Uri.parse(textButton.imageUrl));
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
            // INVISIBLE rather than GONE, so the row keeps the subtext's space.
            subtextView.setVisibility(View.INVISIBLE);
        }
        // A null reddie counts as false, and the null check prevents a NullPointerException when
        // it is unboxed.
        if (textButton.reddie != null && textButton.reddie) {
            textView.setSpotVisibility(View.VISIBLE);
        } else {
            textView.setSpotVisibility(View.INVISIBLE);
        }
        // The title view goes to the listener because it holds the spot that openTargetUrls
        // clears.
        linearLayout.setOnClickListener(PortalTwoClickListener.create(textButton.targetUrl, textView));
        return convertView;
    }
}
