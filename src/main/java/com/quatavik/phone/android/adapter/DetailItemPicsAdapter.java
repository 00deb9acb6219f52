/*
 * Shows pictures in a pager that seems endless: the count is Integer.MAX_VALUE and each position
 * maps back onto the picture list by modulo. Each page loads a URL built by AppUtils with screen
 * width and half of it as the size arguments. Tapping a page opens the picture viewer route with
 * the whole list and the tapped index, unless the picture is a bundled resource. Created views are
 * kept in a map by page position so destroyItem can find and remove them.
 */
package com.quatavik.phone.android.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.Picture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.ImageUrlOption;
import unnamed.GlobalParams;
import unnamed.SchemeRouter;
import unnamed.ViewUtils;

public class DetailItemPicsAdapter extends PagerAdapter {

    ArrayList<Picture> pictures;

    public DetailItemPicsAdapter(ArrayList<Picture> pictures) {
        super();
        this.pictures = pictures;
        // realCount is taken once here, so the modulo in instantiateItem keeps using this size; an
        // empty list makes that modulo throw ArithmeticException.
        realCount = this.pictures.size();
    }

    private Map<Integer, View> viewCache = new HashMap<Integer, View>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewCache.remove(position));
    }

    public int realCount = 0;

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View contentView = View.inflate(ViewUtils.getContext(), R.layout.inflate_detail_item_pics_item, null);
        SimpleDraweeView iv = (SimpleDraweeView) contentView.findViewById(R.id.iv);
        // Maps the virtual position onto the list, e.g. with 3 pictures position 7 gives index 1.
        final Picture picture = pictures.get(position % realCount);
        if (picture != null) {
            iv.setImageURI(Uri.parse(AppUtils.buildImageUrl(picture.getUrl(), R.drawable.default_image,
                    GlobalParams.screenWidth, GlobalParams.screenWidth / 2, ImageUrlOption.DEFAULT)));

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(picture.getUrl())) {
                        String imgSchame = Uri.parse(picture.getUrl()).getScheme();
                        // A res scheme means the URL points at a bundled drawable, so only a toast
                        // is shown instead of opening the viewer.
                        if ("res".equals(imgSchame)) {
                            ViewUtils.showCustomToast(ViewUtils.getString4(R.string.default_image));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("pic_urls", pictures);
                            // The real index, not the virtual position, so the viewer opens on the
                            // same picture.
                            bundle.putInt("pic_index", position % realCount);
                            SchemeRouter.openScheme("room107://pics", bundle);
                        }
                    }
                }
            });
            viewCache.put(position, contentView);
            container.addView(contentView, 0);
        }
        return contentView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
