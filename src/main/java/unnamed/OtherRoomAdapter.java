/*
 * Shows other rooms as rows of a type label and one photo. getView inflates item_other_room when
 * no recycled view is given, then binds the room at that position.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.bean.OtherRoomItem;

import java.util.List;

public final class OtherRoomAdapter extends BaseAdapter {

    private Context context;

    private List<OtherRoomItem> rooms;

    public OtherRoomAdapter(Context context, List<OtherRoomItem> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    @Override
    public final int getCount() {
        return rooms.size();
    }

    /**
     * Hands back the index itself rather than the OtherRoomItem.
     */
    @Override
    public final Object getItem(int i) {
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.item_other_room, null);
        }

        TextView typeTV = AppUtils.findView(view, R.id.iorti_type);
        SimpleDraweeView photo = AppUtils.findView(view, R.id.item_photo_iv);

        OtherRoomItem room = rooms.get(position);
        typeTV.setText(room.getType());
        // Uri.parse throws NullPointerException on a null string, so each OtherRoomItem needs a
        // non-null photo.
        photo.setImageURI(Uri.parse(room.getPhoto()));

        return view;
    }

}
