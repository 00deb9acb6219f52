/*
 * Binds message items to rows with a title that carries a red spot marker, plus a content line,
 * one row per message. getView reuses or inflates item_message and sets the title, spot and
 * content on every call.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.bean.message.MessageListItem;
import com.quatavik.phone.android.widget.RedSpotTextView;

import java.util.List;

public final class MessageListAdapter extends BaseAdapter {

    private Context context;

    private List<MessageListItem> messages;

    public MessageListAdapter(Context context, List<MessageListItem> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public final int getCount() {
        return messages.size();
    }

    /**
     * Returns the position as an Integer, not the MessageListItem, so a caller of getItem gets the
     * index.
     */
    @Override
    public final Object getItem(int position) {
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
            view = View.inflate(context, R.layout.item_message, null);
        }

        RedSpotTextView title = AppUtils.findView(view, R.id.item_message_tv_title);
        TextView content = AppUtils.findView(view, R.id.item_message_tv_content);

        MessageListItem message = messages.get(position);
        title.setText(message.getTitle());
        // Both branches set the spot, so a recycled row never keeps the previous message's marker.
        // INVISIBLE keeps the spot's space in the layout, unlike GONE.
        if (message.isNewUpdate()) {
            title.setSpotVisibility(View.VISIBLE);
        } else {
            title.setSpotVisibility(View.INVISIBLE);
        }
        content.setText(message.getContent());

        return view;
    }
}
