/*
 * Supplies image views for an InfinitePagerAdapter that shows HomeAd entries. getView reuses the
 * recycled view when one is passed, otherwise creates a SimpleDraweeView, then gives it a
 * center-inside scale type, placeholder and failure images, a controller for the ad's image URL,
 * and a click handler that opens the ad's target scheme.
 */
package com.quatavik.phone.android.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.bean.HomeAd;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

import java.util.List;

import unnamed.AppUtils;
import unnamed.SchemeRouter;
import unnamed.ViewUtils;

public class PicsInfinitePagerAdapter extends InfinitePagerAdapter {

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A non-null convertView is reused and reconfigured, so every setting below is applied
        // again on each call.
        if (convertView == null) {
            convertView = new SimpleDraweeView(null);
        }
        SimpleDraweeView iv = (SimpleDraweeView) convertView;
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        GenericDraweeHierarchyBuilder hierarchyBuilder = null;
        GenericDraweeHierarchy hierarchy = hierarchyBuilder
                .setPlaceholderImage(ViewUtils.getDrawable2(2130837583))
                .setFailureImage(ViewUtils.getDrawable2(2130837553))
                .build();
        iv.setHierarchy(hierarchy);
        final List<HomeAd> ads = null;
        final HomeAd ad = ads.get(position);
        // With an empty image URL no controller is set, leaving whatever the view already had.
        if (!TextUtils.isEmpty(ad.getImageUrl())) {
            Uri uri = Uri.parse(ad.getImageUrl());
            // setAutoPlayAnimations starts animated images playing as soon as they load.
            iv.setController(((PipelineDraweeControllerBuilder) AppUtils.controllerBuilderSupplier.get()
                    .setUri(uri)
                    .setAutoPlayAnimations(true))
                    .build());
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String schema = ad.getTargetUrl();
                // An empty target makes the click a no-op.
                if (!TextUtils.isEmpty(schema)) {
                    SchemeRouter.openScheme(schema);
                }
            }
        });
        return convertView;
    }
}
