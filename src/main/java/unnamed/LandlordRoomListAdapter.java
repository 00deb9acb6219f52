/*
 * Lists a landlord's rooms followed by one trailing add row, choosing a by-room or by-house layout
 * from the rentType given at construction. getCount adds the extra slot, getItemViewType maps each
 * position to a LandlordRoomItemType ordinal, and getView switches on that type to inflate and
 * bind the row. By-room rows split again on the room's RentStatus: open rooms show price, status,
 * type, area, orientation and a first photo, while closed rooms show type, status and a photo
 * grid.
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
import com.quatavik.phone.android.bean.LandlordRoomItem;
import com.quatavik.phone.android.bean.RentStatus;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.bean.RoomType;
import com.quatavik.phone.android.widget.NoTouchEventGridView;

import java.util.List;

public final class LandlordRoomListAdapter extends BaseAdapter {

    private Context context;

    private List<LandlordRoomItem> rooms;

    /**
     * Compared against RentType ordinals, so room rows are drawn only when it equals
     * RentType.BY_ROOM.ordinal() or RentType.BY_HOUSE.ordinal(). Any other value renders every row
     * as an add row.
     */
    private int rentType;

    public LandlordRoomListAdapter(Context context, List<LandlordRoomItem> rooms, int rentType) {
        this.context = context;
        this.rooms = rooms;
        this.rentType = rentType;
    }

    @Override
    public final int getCount() {
        // the last item is always the add button
        return rooms == null ? 1 : rooms.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * The last position is always ADD. For example, with three rooms and rentType BY_ROOM,
     * getCount is 4, positions 0 to 2 give BY_ROOM and position 3 gives ADD. With a null list,
     * only position 0 exists and it is ADD.
     */
    @Override
    public final int getItemViewType(int position) {
        return position == getCount() - 1 ?
                LandlordRoomItemType.ADD.ordinal() :
                rentType == RentType.BY_ROOM.ordinal() ?
                        LandlordRoomItemType.BY_ROOM.ordinal() :
                        rentType == RentType.BY_HOUSE.ordinal() ?
                                LandlordRoomItemType.BY_HOUSE.ordinal() :
                                LandlordRoomItemType.ADD.ordinal();
    }

    @Override
    public final int getViewTypeCount() {
        return LandlordRoomItemType.values().length;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LandlordRoomItemType itemType = LandlordRoomItemType.valueOf(getItemViewType(position));
        switch (itemType) {
            case BY_ROOM:
                // A new layout is inflated on every bind here instead of reusing convertView. Open
                // and closed rooms share the BY_ROOM view type but use different layouts, so a
                // recycled view could carry the other layout.
                LandlordRoomItem roomByRent = rooms.get(position);
                Integer statusInt = roomByRent.getStatus();
                // A null status is treated as CLOSED, so a room without a status gets the closed
                // layout.
                RentStatus status = RentStatus.valueOf(statusInt == null ? RentStatus.CLOSED.ordinal() : statusInt);
                switch (status) {
                    case OPEN:
                        view = View.inflate(context, R.layout.item_room_by_rent_open, null);
                        TextView price = AppUtils.findView(view, R.id.item_price);
                        TextView statusTV = AppUtils.findView(view, R.id.iroro_status);
                        TextView type = AppUtils.findView(view, R.id.iroro_type);
                        TextView area = AppUtils.findView(view, R.id.iroro_area);
                        TextView orientation = AppUtils.findView(view, R.id.iroro_orientation);
                        SimpleDraweeView photo = AppUtils.findView(view, R.id.item_photo_iv);

                        price.setText(TextHelper.formatIntegerSpan(roomByRent.getPrice()));
                        statusTV.setText(status.getDesc());
                        type.setText(RoomType.get(roomByRent.getType()));
                        area.setText(TextHelper.formatCountSpan(roomByRent.getArea()));
                        orientation.setText(roomByRent.getOrientation());

                        // The photos string is split by TextHelper.splitPipe and only the first
                        // entry is shown. An empty result gives an empty URI.
                        List<String> photos = TextHelper.splitPipe(roomByRent.getPhotos());
                        photo.setImageURI(Uri.parse(ListUtils.isEmpty(photos) ? "" : photos.get(0)));
                        break;
                    case CLOSED:
                        view = View.inflate(context, R.layout.item_room_by_rent_close, null);
                        TextView typeTV = AppUtils.findView(view, R.id.iroro_type);
                        TextView statusTV1 = AppUtils.findView(view, R.id.iroro_status);
                        NoTouchEventGridView gv = AppUtils.findView(view, R.id.item_room_lv_house_layout_lv_picture);

                        typeTV.setText(RoomType.get(roomByRent.getType()));
                        statusTV1.setText(status.getDesc());

                        List<String> pictures = TextHelper.splitPipe(roomByRent.getPhotos());
                        // The grid gets an adapter only when the layout has it and there are
                        // pictures. Since the layout was inflated just above, no earlier room's
                        // photos can remain in it.
                        if (gv != null && !ListUtils.isEmpty(pictures)) {
                            gv.setAdapter(new PhotoListAdapter(context, pictures));
                        }
                        break;
                }
                break;
            case BY_HOUSE:
                // By-house rows reuse convertView, because only one layout backs this view type.
                if (view == null) {
                    view = View.inflate(context, R.layout.item_room_by_house, null);
                }

                TextView type = AppUtils.findView(view, R.id.iroro_type);
                TextView area = AppUtils.findView(view, R.id.iroro_area);
                TextView orientation = AppUtils.findView(view, R.id.iroro_orientation);
                SimpleDraweeView photo = AppUtils.findView(view, R.id.item_photo_iv);

                LandlordRoomItem roomByHouse = rooms.get(position);

                type.setText(RoomType.get(roomByHouse.getType()));
                area.setText(TextHelper.formatCountSpan(roomByHouse.getArea()));
                orientation.setText(roomByHouse.getOrientation());
                List<String> photos = TextHelper.splitPipe(roomByHouse.getPhotos());
                photo.setImageURI(Uri.parse(ListUtils.isEmpty(photos) ? "" : photos.get(0)));
                break;
            case ADD:
                // The add row has no item data to bind, so a recycled view is returned as it is.
                if (view == null) {
                    view = View.inflate(context, R.layout.item_room_add, null);
                }
                break;

            default:
                break;
        }
        return view;
    }

}
