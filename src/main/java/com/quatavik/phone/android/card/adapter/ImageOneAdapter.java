/*
 * Supplies pages for an infinite view pager, one SimpleDraweeView per ImageButton in the list.
 * getView creates or reuses the view and rebuilds its hierarchy from the shared builder with
 * placeholder and failure images. When the button has a URL, it loads the image through
 * AppUtils.getImageUrl, and it always attaches a click listener built from the button. The static
 * openTargetUrls opens each non-empty target URL in order through SchemeRouter.
 */
package com.quatavik.phone.android.card.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.card.bean.button.ImageButton;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import java.util.List;

import unnamed.AppUtils;
import unnamed.ImageOneClickListener;
import unnamed.SchemeRouter;
import unnamed.ViewUtils;

public class ImageOneAdapter extends InfinitePagerAdapter {
    private List<ImageButton> mList;
    /**
     * One builder serves every page, and each getView call sets both images on it again before
     * building a fresh hierarchy.
     */
    private GenericDraweeHierarchyBuilder mBuilder;

    public ImageOneAdapter(List<ImageButton> list) {
        this.mList = list;
        this.mBuilder = new GenericDraweeHierarchyBuilder(ViewUtils.getResources());
    }

    public static void openTargetUrls(final ImageButton imageButton, View v) {
        // Null or empty entries are skipped, so a list holding one empty string and one scheme
        // opens only that scheme.
        for (String targetUrl : imageButton.targetUrl) {
            if (!TextUtils.isEmpty(targetUrl)) {
                SchemeRouter.openScheme(targetUrl);
            }
        }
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


        ImageButton imageButton = mList.get(position);
        if (!TextUtils.isEmpty(imageButton.imageUrl)) {
            // The measured width and height of a view that has not yet been measured are 0 by 0,
            // and those values go to getImageUrl unchanged.
            simpleDraweeView.setImageURI(Uri.parse(AppUtils.getImageUrl(imageButton.imageUrl,
                    0, simpleDraweeView.getMeasuredWidth(), simpleDraweeView.getMeasuredHeight())));
        }
        simpleDraweeView.setOnClickListener(ImageOneClickListener.create(imageButton));
        return convertView;
    }
}
