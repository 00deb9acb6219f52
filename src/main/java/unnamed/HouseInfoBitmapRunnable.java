/*
 * Defers adding an avatar marker on a house-info map. create() captures the fragment, avatar view,
 * bitmap, marker view and coordinates. run() later passes them unchanged to HouseInfoFragment's
 * static addAvatarMarker, so the values are fixed at creation time, not at execution time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.quatavik.phone.android.fragment.publish.HouseInfoFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HouseInfoBitmapRunnable implements Runnable {
    private final HouseInfoFragment fragment;

    private final CircleImageView   avatarView;
    private final Bitmap            bitmap;
    private final View              view;
    private final LatLng            latLng;

    private HouseInfoBitmapRunnable(HouseInfoFragment fragment, CircleImageView avatarView,
                                   Bitmap bitmap, View view, LatLng latLng) {
        this.fragment = fragment;
        this.avatarView = avatarView;
        this.bitmap = bitmap;
        this.view = view;
        this.latLng = latLng;
    }

    public static Runnable create(HouseInfoFragment fragment, CircleImageView avatarView,
                           Bitmap bitmap, View view, LatLng latLng) {
        return new HouseInfoBitmapRunnable(fragment, avatarView, bitmap, view, latLng);
    }

    @Override
    public final void run() {
        // All five arguments are the references captured at construction; nothing is re-read from
        // the fragment here.
        HouseInfoFragment.addAvatarMarker(fragment, avatarView, bitmap, view, latLng);
    }
}
