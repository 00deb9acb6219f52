/*
 * Renders an ImageThreeCard from the first entry of its images list: a heading, a subheading and a
 * full-width image, each shown only when its value is non-empty. It also sets click and long-click
 * handlers on the container. update runs after the superclass update and reads the views that the
 * paired binder assigned. The static onContainerClick and onContainerLongClick open a list of
 * scheme URLs through SchemeRouter one after another.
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
import com.quatavik.phone.android.card.bean.ImageThreeCard;
import com.quatavik.phone.android.card.bean.button.ImageTextButton;

import java.util.List;

import unnamed.AppUtils;
import unnamed.GlobalParams;
import unnamed.ImageThreeClickListener;
import unnamed.ImageThreeLongClickListener;
import unnamed.ListUtils;
import unnamed.SchemeRouter;
import unnamed.ViewUtils;

public class ImageThreeCardView extends BasicCardView {
    @Bind(R.id.imageThreeCd)
    LinearLayout container;
    @Bind(R.id.imageThreeText)
    TextView text;
    @Bind(R.id.imageThreeImage)
    SimpleDraweeView image;
    @Bind(R.id.imageThreeSubText)
    TextView subText;

    public ImageThreeCardView(Context context) {
        super(context);
    }

    public ImageThreeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageThreeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_imagethree;
    }

    @Override
    public void update(BasicCard bc) {
        super.update(bc);
        // Any other card type gets only the superclass update. An empty or missing images list
        // also leaves every view and listener as the previous card set them.
        if (bc instanceof ImageThreeCard) {
            List<ImageTextButton> images = ((ImageThreeCard) bc).images;
            if (!ListUtils.isEmpty(images)) {
                // Entries after the first are not shown by this view.
                ImageTextButton bT = images.get(0);
                if (!TextUtils.isEmpty(bT.text)) {
                    text.setText(bT.text);
                    text.setVisibility(View.VISIBLE);
                } else {
                    text.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bT.subtext)) {
                    subText.setText(bT.subtext);
                    subText.setVisibility(View.VISIBLE);
                } else {
                    subText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bT.imageUrl)) {
                    // The cast requires the image to sit in a LinearLayout; other layout params
                    // would throw ClassCastException here.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                    // screen width minus the padding on both sides
                    layoutParams.width = GlobalParams.screenWidth
                            - ViewUtils.getDimensionPixelSize(R.dimen.padding_app) * 2;
                    // keep the image's aspect ratio, 2:1 when not given
                    layoutParams.height = (int) AppUtils.getScaledHeight(bT.imageWidth == null ? 2 : bT.imageWidth,
                            bT.imageHeight == null ? 1 : bT.imageHeight,
                            layoutParams.width);
                    // With a 1080 px screen and 32 px padding the image is 1016 px wide; an entry
                    // without imageWidth or imageHeight takes its height from the 2 by 1 default.
                    image.setLayoutParams(layoutParams);
                    image.setImageURI(Uri.parse(bT.imageUrl));
                    image.setVisibility(View.VISIBLE);
                } else {
                    image.setVisibility(View.GONE);
                }

                List<String> targetUrls = bT.targetUrl;
                // Each update replaces the previous click listener with one built from this
                // entry's targetUrl list.
                container.setOnClickListener(ImageThreeClickListener.create(targetUrls));

                List<String> holdTargetUrl = bT.holdTargetUrl;
                // The click listener is always attached; a long-click listener only when there are
                // hold targets, else an earlier card's is dropped.
                if (!ListUtils.isEmpty(holdTargetUrl)) {
                    container.setOnLongClickListener(ImageThreeLongClickListener.create(holdTargetUrl));
                } else {
                    container.setOnLongClickListener(null);
                }
            }
        }
    }

    /**
     * Opens each URL in list order, skipping entries that are null or empty.
     */
    public static void onContainerClick(List<String> targetUrl, View v) {
        for (String url : targetUrl) {
            if (!TextUtils.isEmpty(url)) {
                SchemeRouter.openScheme(url);
            }
        }
    }

    /**
     * Opens every URL in list order, without the empty check that onContainerClick makes.
     */
    public static boolean onContainerLongClick(List<String> holdTarget, View v) {
        for (String url : holdTarget) {
            SchemeRouter.openScheme(url);
        }
        // The long press is consumed, so lifting the finger does not click as well.
        return true;
    }
}
