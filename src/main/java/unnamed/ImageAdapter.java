/*
 * Grid adapter over image URL strings that marks one selected cell with a check icon. Views are
 * recycled through convertView, and selectedPosition decides which cell shows the check.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public final class ImageAdapter extends BaseAdapter {
    private List<String> imageUrls;
    /**
     * -1 selects no cell, because positions start at 0.
     */
    public int selectedPosition = -1;

    public ImageAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    private String getUrl(int position) {
        return imageUrls.get(position);
    }

    @Override
    public final int getCount() {
        return imageUrls.size();
    }

    @Override
    public final Object getItem(int position) {
        return getUrl(position);
    }

    @Override
    public final long getItemId(int id) {
        // Uses the position itself as the id.
        return id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = View.inflate(ViewUtils.getContext(), R.layout.item_grid_image, null);
        }
        SimpleDraweeView draweeView = (SimpleDraweeView) AppUtils.findViewById(convertView, R.id.item_grid_image);
        ImageView checkView = (ImageView) AppUtils.findViewById(convertView, R.id.check_image);
        // Requests an image one third of the screen width on each side; for example, a width of
        // 1080 gives 360 by 360.
        draweeView.setImageURI(Uri.parse(AppUtils.getImageUrl(getUrl(position), 0,
                GlobalParams.screenWidth / 3,
                GlobalParams.screenWidth / 3)));
        if (selectedPosition == position) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check view's space, so cells keep the same layout whether or not
            // they are selected.
            checkView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
