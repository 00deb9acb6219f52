/*
 * Backs an endless-looking zoomable picture pager: getCount is Integer.MAX_VALUE and each position
 * maps back onto the picture list by modulo. Each page builds a Fresco controller for a
 * PhotoDraweeView and, once the final image arrives, passes its size to the view's zoom attacher
 * so the base matrix follows the real image. Taps on the photo and on the page both go to the
 * public listener, and created views are cached by position until destroyItem removes them.
 */
package com.quatavik.phone.android.adapter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.Picture;
import com.quatavik.phone.android.widget.photoview.PhotoDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.ImageUrlOption;
import unnamed.GlobalParams;
import unnamed.ViewUtils;
import unnamed.PicsClickListener;
import unnamed.PhotoAttacher;
import unnamed.PhotoTapCallback;

public class PicsAdapter extends PagerAdapter {

    private ArrayList<Picture> pictures;

    public PicsAdapter(ArrayList<Picture> pictures) {
        super();
        this.pictures = pictures;
        // realCount is fixed at construction; the modulo in instantiateItem divides by it, so an
        // empty list throws ArithmeticException there.
        realCount = this.pictures.size();
    }

    private Map<Integer, View> viewCache = new HashMap<Integer, View>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Takes the view out of the cache by page position, which is the same key instantiateItem
        // uses when caching it.
        container.removeView(viewCache.remove(position));
    }

    public int realCount = 0;

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * Checked at tap time, so it may be set or replaced after pages already exist; when null, taps
     * do nothing.
     */
    public PicsClickListener listener;

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View contentView = View.inflate(ViewUtils.getContext(), R.layout.inflate_pics_item, null);
        final PhotoDraweeView iv = (PhotoDraweeView) contentView.findViewById(R.id.iv);
        // e.g. with 4 pictures, position 9 shows index 1.
        final Picture picture = pictures.get(position % realCount);
        if (picture != null) {
            iv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The URL is built with twice the screen width and height as its size arguments.
            String uriStr = AppUtils.buildImageUrl(picture.getUrl(), 2130837626,
                    GlobalParams.screenWidth*2, GlobalParams.screenHeight*2, ImageUrlOption.DEFAULT);

            PipelineDraweeControllerBuilder controllerBuilder = AppUtils.controllerBuilderSupplier.get();
            controllerBuilder.setUri(Uri.parse(uriStr));
            // Handing over the view's current controller lets the builder reuse it rather than
            // replace it outright.
            controllerBuilder.setOldController(iv.getController());
            controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    if (imageInfo != null) {
                        // hand the loaded image size to the zoom attacher and refresh its matrix
                        PhotoAttacher attacher = iv.attacher;
                        attacher.imageWidth = ((ImageInfo) imageInfo).getWidth();
                        attacher.imageHeight = ((ImageInfo) imageInfo).getHeight();
                        // Runs unless both sizes are -1; the attacher's matrix is reset,
                        // updateBaseMatrix runs with the new size, and the drawee view, if any, is
                        // invalidated to redraw.
                        if (attacher.imageWidth != -1 || attacher.imageHeight != -1) {
                            attacher.matrix.reset();
                            attacher.updateBaseMatrix();
                            DraweeView<GenericDraweeHierarchy> draweeView = attacher.getDraweeView();
                            if (draweeView != null) {
                                draweeView.invalidate();
                            }
                        }
                    }
                }
            });

            // The photo view gets its own tap callback as well as the page click listener below,
            // and both lead to the same onPicClick.
            iv.setOnPhotoTapListener(new PhotoTapCallback() {
                @Override
                public void onTap() {
                    if (listener != null) {
                        listener.onPicClick();
                    }
                }
            });
            iv.setController(controllerBuilder.build());

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPicClick();
                    }
                }
            });
            viewCache.put(position, contentView);
            container.addView(contentView);
        }
        return contentView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
