/*
 * Supplies pages for an infinite view pager, each a SimpleDraweeView showing the image of one
 * ImageTextButton. getView creates or reuses the view and rebuilds its hierarchy from the shared
 * builder with placeholder and failure images. When the button has an image URL, it sets a
 * controller from AppUtils.controllerBuilderSupplier so that animated images play. No click
 * listener is attached to these pages.
 */
package com.quatavik.phone.android.card.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.card.bean.button.ImageTextButton;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import java.util.List;

import unnamed.AppUtils;
import unnamed.ViewUtils;

public class ImageTwoAdapter extends InfinitePagerAdapter {
    private List<ImageTextButton> mList;
    /**
     * Shared by all pages, and each getView call sets its placeholder and failure images again
     * before building.
     */
    private GenericDraweeHierarchyBuilder mBuilder;

    public ImageTwoAdapter(List<ImageTextButton> list) {
        this.mList = list;
        this.mBuilder = new GenericDraweeHierarchyBuilder(ViewUtils.getResources());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the pager gets zero items.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new SimpleDraweeView(ViewUtils.getContext());
        }
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) convertView;
        simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        simpleDraweeView.setHierarchy(mBuilder
                // 占位图
                .setPlaceholderImage(ViewUtils.getDrawable(2130837583))
                // 错误占位图
                .setFailureImage(ViewUtils.getDrawable(2130837553))
                .build());


        ImageTextButton imageTextButton = mList.get(position);
        if (!TextUtils.isEmpty(imageTextButton.imageUrl)) {
            // The raw URL is parsed as given, while ImageOneAdapter first passes its URL through
            // AppUtils.getImageUrl.
            Uri uri = Uri.parse(imageTextButton.imageUrl);
            // The cast requires the supplier's builder to be a PipelineDraweeControllerBuilder. Auto-play starts
            // animated images as soon as they load.
            PipelineDraweeControllerBuilder controller= (PipelineDraweeControllerBuilder) AppUtils.controllerBuilderSupplier.get().setUri(uri).setAutoPlayAnimations(true);
            // setController replaces whatever controller a reused page had, so the page switches
            // to this button's image request.
            simpleDraweeView.setController(controller.build());
        }
        return convertView;
    }
}
