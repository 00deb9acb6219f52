/*
 * Turns a list of photo URL strings into image cells, one per entry. LandlordRoomListAdapter uses
 * it to fill the photo grid of closed rooms. Each bind parses the string at that position into a
 * Uri for the drawee view.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public final class PhotoListAdapter extends BaseAdapter {

    private Context context;

    private List<String> photoUrls;

    public PhotoListAdapter(Context context, List<String> photoUrls) {
        this.context = context;
        this.photoUrls = photoUrls;
    }

    @Override
    public final int getCount() {
        return photoUrls.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position rather than the URL string.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.item_photo, null);
        }

        SimpleDraweeView iv = AppUtils.findView(view, R.id.item_photo_iv);
        // The string is parsed exactly as given, so a null entry makes Uri.parse throw.
        iv.setImageURI(Uri.parse(photoUrls.get(position)));

        return view;
    }
}
