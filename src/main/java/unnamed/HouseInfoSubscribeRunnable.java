/*
 * Defers adding a subscription-hit marker on a house-info map. create() captures the fragment, the
 * SubscribeHit, the avatar view, the marker view and the coordinates. run() hands them to
 * HouseInfoFragment's static addHitMarker exactly as captured, so later changes to those
 * references have no effect.
 */
package unnamed;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.quatavik.phone.android.bean.SubscribeHit;
import com.quatavik.phone.android.fragment.publish.HouseInfoFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HouseInfoSubscribeRunnable implements Runnable {
    private final HouseInfoFragment fragment;

    private final SubscribeHit     hit;
    private final CircleImageView  avatarView;
    private final View             view;
    private final LatLng           latLng;

    private HouseInfoSubscribeRunnable(HouseInfoFragment fragment, SubscribeHit hit,
                               CircleImageView avatarView, View view, LatLng latLng) {
        this.fragment = fragment;
        this.hit = hit;
        this.avatarView = avatarView;
        this.view = view;
        this.latLng = latLng;
    }

    public static Runnable create(HouseInfoFragment fragment, SubscribeHit hit,
                                  CircleImageView avatarView, View view, LatLng latLng) {
        return new HouseInfoSubscribeRunnable(fragment, hit, avatarView, view, latLng);
    }

    @Override
    public final void run() {
        HouseInfoFragment.addHitMarker(fragment, hit, avatarView, view, latLng);
    }
}
