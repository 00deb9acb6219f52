package unnamed;

import com.quatavik.phone.android.bean.MenuItem;

/**
 * Receives the item tapped in a PopupMenu.
 */
public interface OnMenuItemClickListener {
    void onMenuItemClick(MenuItem item);
}
