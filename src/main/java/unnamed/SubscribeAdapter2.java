/*
 * Lists subscriptions, each as a location line plus a detail line. While fewer than five exist, a
 * trailing row for adding another is shown. The same limit check drives getCount, getItemViewType
 * and getView, so the add row appears and disappears as the list's size changes. Two view types
 * keep the add layout and the subscription layout in separate recycle pools.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.bean.GenderType;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.bean.Subscribe;

import java.util.List;

public final class SubscribeAdapter2 extends BaseAdapter {

    private List<Subscribe> subscribes;

    public SubscribeAdapter2(List<Subscribe> subscribes) {
        this.subscribes = subscribes;
    }

    private boolean canAddSubscribe() {
        // Five is the cap. With 5 or more entries, no add row is shown.
        return subscribes.size() < 5;
    }

    public final Subscribe getSubscribe(int position) {
        return subscribes.get(position);
    }

    // an extra "add" row is shown while fewer than 5 subscriptions exist
    @Override
    public final int getCount() {
        // With 3 subscriptions this returns 4, and the last row is the add row. With 5 it returns
        // 5, and every row is a subscription.
        return canAddSubscribe() ? subscribes.size() + 1 : subscribes.size();
    }

    @Override
    public final Object getItem(int position) {
        return getSubscribe(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // The add row exists only while the list is under the cap, and it is always the last
        // position.
        if (canAddSubscribe() && position == getCount() - 1) {
            return SubscribeViewType.ADD.ordinal();
        } else {
            return SubscribeViewType.ITEM.ordinal();
        }
    }

    @Override
    public final int getViewTypeCount() {
        return SubscribeViewType.values().length;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // SubscribeViewType.valueOf indexes values() directly, so only the two ordinals from
        // getItemViewType are valid here.
        SubscribeViewType viewType = SubscribeViewType.valueOf(getItemViewType(position));
        Logger.debug("SubscribeManageAdapter", position + viewType.toString());
        switch (viewType) {
            case ADD:
                View view = convertView;
                // The icon typeface is set only at inflation. Recycled add views already carry it
                // because each view type has its own pool.
                if (view == null) {
                    view = View.inflate(ViewUtils.getContext(), 2130903243, null);
                    ((TextView) AppUtils.findView(view, R.id.item_subscribe_add_icon)).setTypeface(ViewUtils.getIconTypeface());
                }
                return view;
            case ITEM:
                View v = convertView;
                if (v == null) {
                    v = View.inflate(ViewUtils.getContext(), 2130903242, null);
                }
                // Reached only for positions below the list size, since the add row takes the last
                // position.
                Subscribe subscribe = getSubscribe(position);
                TextView position_text = (TextView) AppUtils.findView(v, R.id.item_house_list_head);
                TextView detail_text = (TextView) AppUtils.findView(v, R.id.item_subscribe_list_position);
                position_text.setText(subscribe.getPosition());
                StringBuilder sb = new StringBuilder();
                // The detail text is gender, rent type, the price range as min-max, then the room
                // count, separated by spaces. Both prices go through TextHelper.formatIntegerSpan.
                sb.append(GenderType.valueOf(subscribe.getGender()).getSearchDes()).append(" ")
                        .append(RentType.valueOf(subscribe.getRentType()).getDes()).append(" ")
                        .append(TextHelper.formatIntegerSpan(subscribe.getMinPrice())).append("-")
                        .append(TextHelper.formatIntegerSpan(subscribe.getMaxPrice()))
                        .append(" ");
                int rn = subscribe.getRoomNumber();
                String roomNum;
                // A room count of 0 shows a fixed word. Counts 1 to 3 show the number with a room
                // suffix, 4 or more share one 4+ label, and negative values add nothing.
                if (rn == 0) {
                    roomNum = "不限";
                } else if (rn > 0 && rn <= 3) {
                    roomNum = String.valueOf(rn) + "室";
                } else if (rn >= 4) {
                    roomNum = "4+室";
                } else {
                    roomNum = "";
                }
                sb.append(roomNum);
                detail_text.setText(sb.toString());
                return v;
            default:
                return null;
        }
    }

}
