/*
 * Shows one picture per PictureSource in a pager, each in a new fit-center SimpleDraweeView that
 * forwards clicks to the public pageClickListener. A local file path is preferred over a remote
 * URL, and POSITION_NONE makes notifyDataSetChanged rebuild every page from the current list.
 */
package com.quatavik.phone.android.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.bean.PictureSource;

import java.util.List;

import unnamed.PageClickListener;

public class PicsPagerAdapter extends PagerAdapter {

    public PageClickListener pageClickListener;

    private List<PictureSource> sources;

    private Context context;

    public PicsPagerAdapter(Context context, List<PictureSource> pictureSources) {
        this.context = context;
        this.sources = pictureSources;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The list is used by reference, so it must be non-null and any change to it needs
        // notifyDataSetChanged.
        return sources.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so the listener can be set after pages are created.
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(v);
                }
            }
        });
        PictureSource source = sources.get(position);
        // The path is turned into a file URI; with neither path nor URL the view stays empty.
        if (!TextUtils.isEmpty(source.getPath())) {
            imageView.setImageURI(Uri.parse("file://" + source.getPath()));
        } else if (!TextUtils.isEmpty(source.getUrl())) {
            imageView.setImageURI(Uri.parse(source.getUrl()));
        }

        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
