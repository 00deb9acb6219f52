package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quatavik.phone.android.bean.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏弹出菜单: items are added with an id and a title, show() drops the list below the anchor
 * at its right edge, and a tap closes the menu and reports the item to onMenuItemClickListener.
 */
public final class PopupMenu implements AdapterView.OnItemClickListener {
    private Context context;
    private List<MenuItem> items = new ArrayList<>();
    private PopupWindow window;
    public OnMenuItemClickListener onMenuItemClickListener;

    public PopupMenu(Context context) {
        this.context = context;
    }

    public void addItem(int itemId, int titleRes) {
        addItem(itemId, context.getString(titleRes));
    }

    public void addItem(int itemId, String title) {
        items.add(new MenuItem(itemId, title, null, null));
    }

    public void show(View anchor) {
        List<String> titles = new ArrayList<>();
        for (MenuItem item : items) {
            titles.add(item.getTitle());
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(this);
        window = new PopupWindow(listView, ViewUtils.dipToPx(160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor, anchor.getWidth() - ViewUtils.dipToPx(160), 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        window.dismiss();
        if (onMenuItemClickListener != null) {
            onMenuItemClickListener.onMenuItemClick(items.get(position));
        }
    }
}
